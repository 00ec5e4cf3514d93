/*
 * Decides whether a column is a key column by a marker placed in its null-value slot: "PK" for
 * character JDBC types and "-999999" for numeric ones, each compared exactly and case-sensitively.
 */
package com.zenrevan.component.sql.internal.sqlmap;

public class PrimaryKeyRule {
	/**
	 * Row 0 holds character type names and row 1 numeric ones; getJdbcType returns the row index.
	 */
	private static String[][] JDBC_TYPE_MAPPING ={{"VARCHAR", "CHAR", "LONGVARCHAR"}, {"NUMERIC", "INTEGER", "TINYINT", "FLOAT", "DECIMAL", "BIGINT", "SMALLINT", "DOUBLE"}};
	/**
	 * 
	 * @param columnName
	 * @param jdbcType
	 * @param nullValue
	 * @return true : isPrimaryKeyColumn<br>false : it doesn't be 
	 */
	public static boolean isPrimaryKeyColumn(String columnName,String jdbcType, String nullValue){
		if(jdbcType == null || jdbcType.trim().equals("")) return false;
		if(nullValue == null || nullValue.trim().equals("")) return false;
		
		int idx = getJdbcType(jdbcType);
		if(idx == 0){ // VARCHAR, CHAR, LONGVARCHAR
			if(nullValue.equals("PK"))
				return true;
		}else if(idx == 1){
			if(nullValue.equals("-999999"))
				return true;
		}
		return false;
	}
	
	private static int getJdbcType(String jdbcType){
		for (int i = 0; i < JDBC_TYPE_MAPPING.length; i++) {
			for (int j = 0; j < JDBC_TYPE_MAPPING[i].length; j++) {
				if(JDBC_TYPE_MAPPING[i][j].equals(jdbcType))
					return i;
			}
		}
		// An unknown type name gives 2, which matches neither marker branch, so the column is
		// never a key.
		return JDBC_TYPE_MAPPING.length;
	}
}

/*
 * Turns an UPDATE statement with #property:jdbcType:nullValue# placeholders into JDBC SQL with ?
 * marks, collecting one ParameterMap per placeholder in the order the marks appear. The
 * constructor does all the work: it copies text up to SET, splits the SET list with parseUnits,
 * then walks the WHERE text placeholder by placeholder, flagging SET parameters as non-key and
 * WHERE parameters as key. For UPDATE T SET A = #a:CLOB#, B = #b# WHERE ID = #id# the SQL becomes
 * UPDATE T SET A = ?, B = ? WHERE ID = ?.
 */
package com.zenrevan.component.sql.internal.sqlmap;

import java.util.ArrayList;
import java.util.List;

public class UpdateStatement implements ISqlStatement {
	private String sql = null;
	private List params = null;
	private String rawSql = null;

	public UpdateStatement(String mapStatement) {
		this.rawSql = mapStatement;
		this.params = new ArrayList();
		// The first SET and the first WHERE, in any case and as words of their own, are used, so
		// the statement must contain SET before WHERE, or the substrings throw.
		int setIdx = InsertStatement.indexOfKeyword(mapStatement, "SET");
		int whereIdx = InsertStatement.indexOfKeyword(mapStatement, "WHERE");
		// setIdx + 4 keeps "SET" and the one character after it.
		sql = mapStatement.substring(0, setIdx + 4);

		String[] units = parseUnits(mapStatement.substring(setIdx + 4, whereIdx - 1));
		for(int i = 0; i< units.length; i++) {
			if(i != 0) sql += ',';
			if(units[i].indexOf('#') != units[i].lastIndexOf('#')) {
				int delimiterIndex = units[i].indexOf('=');
				// The column name is the raw text before '=', surrounding spaces included.
				String columnName = units[i].substring(0, delimiterIndex);
				String paramExp = units[i].substring(units[i].indexOf('#') + 1, units[i].lastIndexOf('#'));
				String[] pUnits = paramExp.split(":");
				String[] cUnits = new String[3];
				// Up to three colon parts fill cUnits and missing ones stay null; more than three
				// make arraycopy throw.
				System.arraycopy(pUnits, 0, cUnits, 0, pUnits.length);
				ParameterMap paramMap = new ParameterMap(cUnits[0], cUnits[1], cUnits[2], columnName, false /*TODO update문에서 PK 판단로직 필요함*/);
				params.add(paramMap);
				sql += units[i].substring(0, units[i].indexOf('#')); // "column ="
				sql += "?";
				sql += units[i].substring(units[i].lastIndexOf('#') + 1);
			} else {
				sql += units[i];
			}
		}

		sql += " WHERE ";

		String rearSql = mapStatement.substring(whereIdx + 6).trim();

		int sharpIdx = 0;
		while((sharpIdx = rearSql.indexOf('#')) >= 0) {
			String paramDef = rearSql.substring(sharpIdx + 1, rearSql.indexOf('#', sharpIdx + 1));
			String[] pUnits = paramDef.split(":");
			String[] cUnits = new String[3];
			System.arraycopy(pUnits, 0, cUnits, 0, pUnits.length);
			// The column is the last word before the placeholder once spaces and '=' are split
			// away; for "SKAA = ? AND SK_ID =" that is SK_ID.
			String[] temps = rearSql.substring(0, sharpIdx).split("[\\s=]+");
			ParameterMap paramMap = new ParameterMap(cUnits[0], cUnits[1], cUnits[2], temps[temps.length - 1], true);
			params.add(paramMap);

			sql += rearSql.substring(0, sharpIdx);
			sql += "?";

			rearSql = rearSql.substring(rearSql.indexOf('#', sharpIdx + 1) + 1);				
		}

		sql += rearSql;
	}

	public String getSql() {
		return this.sql;
	}

	public List getParams() {
		return this.params;
	}

	public ISqlStatement getBase() {
		return null;
	}

	public String getRawSql() {
		return this.rawSql;
	}

	/**
	 * Splits on commas, then rejoins pieces while a parenthesis or a single quote is still open,
	 * so "NVL(#x#, 0), 'a,b'" yields two units; text still open at the end is not returned.
	 */
	public static String[] parseUnits(String unitStatement) {
		String[] values = unitStatement.split(",");
		List valueList = new ArrayList();
		int parenthesisCnt = 0;
		boolean inQuotation = false;

		String temp = "";
		for(int i = 0; i < values.length; i++){
			for(int j = 0; j < values[i].length(); j++){
				char c = values[i].charAt(j);
				if(!inQuotation && c == '(') 
					parenthesisCnt ++;
				else if(!inQuotation && c == ')')
					parenthesisCnt--;
				else if(c == '\'')
					inQuotation = !inQuotation;
			}

			if(!inQuotation && parenthesisCnt == 0) {
				temp += (temp.equals("") ? "" : ",");
				temp += values[i];
				valueList.add(temp);
				temp = "";
			} else {
				temp += (temp.equals("") ? "" : ",");
				temp += values[i];
			}
		}

		String[] result = new String[valueList.size()];
		for(int i = 0; i < valueList.size(); i++)
			result[i] = (String)valueList.get(i);

		return result;
	}

	public static void main(String[] args) {
		String[] temps = "SKAA = ? AND SK_ID =".split("[\\s=]+");
		for(int i = 0; i < temps.length; i++) {
			System.out.println( i + " : " + temps[i]);
		}
		UpdateStatement stmt = new UpdateStatement("UPDATE SK_TEST_CLOB_TBL SET SK_CONTENTS = #contents:CLOB#, SK_NAME = #name# WHERE SK_ID = #id#");
		System.out.println(stmt.getRawSql());
		System.out.println(stmt.getSql());
	}
}

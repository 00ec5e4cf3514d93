package com.zenrevan.component.sql.internal.sqlmap;

import com.zenrevan.base.SystemException;

import java.util.List;

/** 
 * <pre>
 *  UPDATE1 SET A=#A:CLOB#, B=#B#, A=#A:CLOB#  WHERE A = #A#를 UPDATE1 SET A=empty_clob(), B=#B#, A=empty_clob()  WHERE A = #A# 이런 구문으로 변경
 * </pre>
 * 
 */
public class OracleLobUpdateStatement implements ISqlStatement {
    private String sql = null;
    private ISqlStatement statement = null;

    /**
     * SET and WHERE are found at their first occurrence as words, ignoring case, and a WHERE clause is
     * required. Each "col = ?" unit whose parameter has a registered handler becomes "col = empty
     * value", and that ParameterMap is marked managed.
     */
    public OracleLobUpdateStatement(ISqlStatement statement) {
        this.statement = statement;
        LobHandlerFactory factory = LobHandlerFactory.getInstance();
        String updateSql = statement.getSql().trim();
        if (!updateSql.toUpperCase().startsWith("UPDATE")) {
		    throw new SystemException("not update statement.");
        }
        /* WHERE 조건 */
        int setIdx = InsertStatement.indexOfKeyword(updateSql, "SET");
        int whereIdx = InsertStatement.indexOfKeyword(updateSql, "WHERE");
        // The +4 keeps "SET" and the one character after it.
        sql = updateSql.substring(0, setIdx + 4);
		/* unit 문으로 분석한다. */
        String [] units = UpdateStatement.parseUnits(updateSql.substring(setIdx + 4, whereIdx-1));
        int paramIndex = 0;
        for (int i = 0; i < units.length; i++) {
        	if (i != 0) {
	            sql += ',';
	        }
	        // Every unit with a "?" (one per unit, as UpdateStatement makes them) advances paramIndex,
	        // matching the parameter order; only a right side of exactly "?" can take an empty LOB.
	        if (units[i].split("=")[1].trim().equals("?")) {
	            ParameterMap map = (ParameterMap)statement.getParams().get(paramIndex); 
	            ILobHandler handler = factory.getHandler(map.getJdbcType());
	            if (handler != null) {
	            	map.setManagedType(true);
	            	// The text up to and including '=' is kept, so "A = ?" becomes "A =
	            	// empty_clob()".
	            	sql += units[i].substring(0, units[i].indexOf('=')+1);
		            sql += ' ';
		            sql += handler.getEmptyValue();
	            } else {
	            	sql += units[i];
	            }
	            paramIndex++;
	        } else {
	        	sql += units[i];
	        	if (units[i].indexOf('?') >= 0) {
	        		paramIndex++;
	        	}
	        }
        }
        sql += ' ';
        sql += updateSql.substring(whereIdx);
    }
    
    public List getParams() {
        return statement.getParams();
    }

    public String getSql() {
        return sql;
    }

    public ISqlStatement getBase() {
        return statement;
    }
    
	/**
	 * @see com.zenrevan.component.sql.internal.sqlmap.ISqlStatement#getRawSql()
	 */
	public String getRawSql() {
		return statement.getRawSql();
	}
    
    /** test */
    public static void main(String[] args) {
        String sql = "UPDATE SK_TEST_CLOB_TBL SET SK_CONTENTS = #contents:CLOB#, SK_IMG = #image:BLOB# WHERE SK_ID = #id#";
        LobHandlerFactory factory = LobHandlerFactory.getInstance();
        factory.register("CLOB", new OracleClobHandler());
        factory.register("BLOB", new OracleBlobHandler());
        UpdateStatement stmt = new UpdateStatement(sql);
        System.out.println(stmt.getSql());
        System.out.println(new OracleLobUpdateStatement(stmt).getSql());
    }
}

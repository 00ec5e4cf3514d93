package com.zenrevan.component.sql.internal.sqlmap;

import com.zenrevan.base.SystemException;

import java.util.List;

/**
 * Wraps an insert statement. Each bare ? whose parameter jdbcType has a registered handler is
 * replaced with that handler's empty-LOB SQL.
 */
public class OracleLobInsertStatement  implements ISqlStatement {
    private String sql = null;
    private ISqlStatement statement = null;
    
    /**
     * <pre>
     *  LOB 데이터를 오라클에 Insert 할때 SQL구문에 empty_clob(), 또는 empty_blob() 을 삽입
     * </pre>
     */
    public OracleLobInsertStatement(ISqlStatement statement) {
        this.statement = statement;
        LobHandlerFactory handlerFactory = LobHandlerFactory.getInstance();
		/* Sql 구문 Key 변환.  ( TABLE_NAME ( col1, col2 ...) VALUES ( #val:VARCHAR#, ...) )*/
		String mapStatement = statement.getSql();
		/* param 정보 */
		List paramMaps = statement.getParams();
		/* split */
		int valueIdx = InsertStatement.indexOfKeyword(mapStatement, "VALUES");
		String front = mapStatement.substring(0, valueIdx);
		String rear = mapStatement.substring(valueIdx+6);
		String [] colums = front.substring(front.indexOf('(') + 1, front.lastIndexOf(')')).split(",");
		String [] params = InsertStatement.parseValues(rear.substring(rear.indexOf('(') + 1, rear.lastIndexOf(')')));
		if (colums.length != params.length) {
		    throw new SystemException(new StringBuffer("Invalid SQL Statement or Can't parsing  : ").append(mapStatement).toString());
		}
		/* parsing target SQL */
		sql = front.substring(0, front.indexOf('('));
		sql += " ( ";
		String sqlRear = " VALUES (";
		// paramIndex advances on every value with a "?" (one per value, as InsertStatement makes
		// them), in step with the order of the base ParameterMaps; only a bare "?" takes an empty
		// LOB. With CLOB and BLOB registered, the sample in main becomes "VALUES ( ?,
		// ?,empty_clob(),empty_clob(),empty_blob(), ?)".
		int paramIndex = 0;
		for (int i = 0; i < colums.length; i++) {
		    if (i != 0) {
		        sql += ',';
		        sqlRear += ',';
		    }
		    sql += colums[i];
			String param = params[i];
			if (param.trim().equals("?")) {
				ParameterMap paramMap = (ParameterMap) paramMaps.get(paramIndex);
				ILobHandler handler = handlerFactory.getHandler(paramMap.getJdbcType());
				if (handler != null) {
				    // This sets the flag on the base statement's own ParameterMap.
				    paramMap.setManagedType(true);
				    sqlRear += handler.getEmptyValue();
				} else {
				    sqlRear += param;
				}
				paramIndex++;
			} else {
			    sqlRear += param;
			    if (param.indexOf('?') >= 0) {
			        paramIndex++;
			    }
			}
		}
		sql += ')';
		sql += sqlRear;
		sql += ')';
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
    
    public String getRawSql() {
        return statement.getRawSql();
    }

	public static void main(String[] args) {
	    LobHandlerFactory factory = LobHandlerFactory.getInstance();
	    factory.register("CLOB", new OracleClobHandler());
	    factory.register("BLOB", new OracleBlobHandler());
		String sql = "INSERT INTO CLOB_TLB (ID, NAME, CONTENTS, CONTENTS2, IMAGE, DESCRIPTION) VALUES ( #id#, #name#, #contents:CLOB#, #contents2:CLOB#, #image:BLOB#, #description#)";
		InsertStatement stmt = new InsertStatement(sql);
		OracleLobInsertStatement ois = new OracleLobInsertStatement(stmt);
		System.out.println(stmt.getRawSql());
		System.out.println(stmt.getSql());
		System.out.println(ois.getSql());
	}
}

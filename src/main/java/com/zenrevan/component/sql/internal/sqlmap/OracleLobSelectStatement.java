package com.zenrevan.component.sql.internal.sqlmap;

import java.util.List;

/**
 * <p>
 * SQL 구분의 Insert, Update 구문에서 LOB 부분은 특수처리가 필요함으로 처리.
 * </p>
 * 
 */
public class OracleLobSelectStatement implements ISqlStatement {
    /** parsed sql */
    private String sql = null;
    /** base statement. */
    private ISqlStatement statement = null;

    /**
     * Builds "SELECT lob columns FROM table WHERE ... FOR UPDATE" from a rewritten insert or
     * update statement. Only parameters with a registered handler are listed, in parameter order.
     */
    public OracleLobSelectStatement(ISqlStatement statement) {
        this.statement = statement;
        /* Sql 구문 Key 변환. */
		String mapStatement = statement.getSql();
		/* select column 식 */
		sql = "SELECT ";
		LobHandlerFactory handlerFactory = LobHandlerFactory.getInstance();
		List paramMaps = statement.getParams();
		boolean paramStartFlag = false;
		for (int i = 0; i < paramMaps.size(); i++) {
		    ParameterMap paramMap = (ParameterMap) paramMaps.get(i);
		    ILobHandler handler = handlerFactory.getHandler(paramMap.getJdbcType());
		    if (handler == null) {
		        continue;
		    }
		    if (paramStartFlag) {
		    	sql += ", ";
		    }
		    sql += paramMap.getColumnName();
		    paramStartFlag = true;
		}
		sql += " FROM ";
		/* INSERT, UPDATE를 처리한다. */
		if (mapStatement.toUpperCase().trim().startsWith("INSERT")) {
		    /*  INSERT 구문  */
		    parseInsertStatement(mapStatement);
		} else if (mapStatement.toUpperCase().trim().startsWith("UPDATE")) {
		    /*  UPDATE 구문 */
		    parseUpdateStatement(mapStatement);
		}
		/* LOCK IS NEEDED. */
		sql += " FOR UPDATE";
    }
    
    /**
     * <pre>
     * 	UPDATE테이블의 업데이트 가능여부 LOCK을 위해 실질적으로 변경가능한 LOB컬럼의 값을 조회한다.
     * INSERT TLBNAME ( col1, ... ) VALUES ( ?, ... )를  
     * LOCK LOB컬럼 조회구문 SELEECT col-A, col-B FROM TBLNAME WHERE UNIQUE_KEY = value 로 변환한다.
     * </pre>
     *
     * @param mapStatement
     */
    private void parseInsertStatement(String mapStatement) {
        /* split by whitespace. */
        String [] units = mapStatement.trim().split("\\s+");
        // Any run of whitespace separates words, so units[2] is the table name in "INSERT INTO T
        // (...)".
        sql += units[2];
        sql += " WHERE ";
        /* set primary key */
		List paramMaps = statement.getParams();
		// The WHERE clause uses every parameter flagged PK, joined with AND. For example,
		// "#id:NUMBER::PK#" splits into four parts and adds "ID = ? ".
		boolean isStarted = false;
		for (int i = 0; i < paramMaps.size(); i++) {
		    ParameterMap paramMap = (ParameterMap) paramMaps.get(i);
		    if (!paramMap.isPrimaryKey()) { continue; }
		    if (isStarted) {
		        sql += " AND ";
		    }
		    sql += paramMap.getColumnName();
		    sql += " = ? ";
		    isStarted = true;
		}
    }
    
    /**
     * <pre>
     * 	UPDATE테이블의 UPDATE 구문이 그대로 Select구문으로 변환될 수 있도록 LOCK을 위해 변환한다.
     * UPDATE TLBNAME SET  col = ?, ... WHERE key = ...
     * </pre>
     *
     * @param mapStatement
     */
    private void parseUpdateStatement(String mapStatement) {
        /* split by whitespace. */
        String [] units = mapStatement.trim().split("\\s+");
        // units[1] is the table in "UPDATE T SET ...". The original WHERE clause is appended from
        // the character before it, so its ? markers keep their order. For example, "... WHERE K =
        // ?" gives "FROM T WHERE K = ?".
        sql += units[1];
        sql += mapStatement.substring(InsertStatement.indexOfKeyword(mapStatement, "WHERE")-1);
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
}

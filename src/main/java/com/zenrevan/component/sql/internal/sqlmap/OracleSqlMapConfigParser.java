/*
 * Builds the Oracle LOB statement chain for each sql map element that passes the filter. The
 * parsed insert or update is wrapped in an Oracle insert or update decorator that swaps LOB
 * placeholders for empty values. That decorator is wrapped in turn by a select decorator that
 * reads the LOB columns FOR UPDATE.
 */
package com.zenrevan.component.sql.internal.sqlmap;

import com.zenrevan.component.sql.internal.OracleLobManagement;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class OracleSqlMapConfigParser extends AbstractSqlMapConfigParser {
	private Log log;
    
    /**
     * @param filter LOB TYPE에 해당하는 Statement만 필터링한다.
     * @param configFiles configuration xml file paths.
     */
    public OracleSqlMapConfigParser(ISqlStatementFilter filter, List configFiles) {
        super(filter, configFiles);      
        // Debug output goes under the OracleLobManagement log category.
        log = LogFactory.getLog(OracleLobManagement.class);
    }
    
    protected ISqlStatement createStatement(String statementType, String mapStatement) {
        ISqlStatement statement = null ;
        if (statementType.equals("insert")) {
            statement = new InsertStatement(mapStatement);
            statement = new OracleLobInsertStatement(statement);
        } else if (statementType.equals("update")) {
            statement = new UpdateStatement(mapStatement);
	        statement = new OracleLobUpdateStatement(statement);
        }
        // select. :
        statement = new OracleLobSelectStatement(statement);
        /* debug. */
        if (log.isDebugEnabled()) {
            log.debug(new StringBuffer("ORIGIN SQL  :").append(statement.getRawSql()).toString());
            // Two getBase steps reach the InsertStatement or UpdateStatement, whose SQL has a "?"
            // for each #...# parameter.
            log.debug(new StringBuffer("PARSED SQL  :").append(statement.getBase().getBase().getSql()).toString());
            log.debug(new StringBuffer("ORACLE SQL-1:").append(statement.getBase().getSql()).toString());
            log.debug(new StringBuffer("ORACLE SQL-2:").append(statement.getSql()).toString());
        }
        return statement;
    }
}

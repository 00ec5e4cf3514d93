/*
 * SqlManagement whose init loads its SqlMapClient from configFile through an injected
 * ISqlMapLoader, defaulting paging to the Oracle executor.
 */
package com.zenrevan.component.sql.internal;

import com.zenrevan.base.SystemException;
import com.zenrevan.component.sql.ISqlMapLoader;

public class JdbcSqlManagement extends SqlManagement {

	protected ISqlMapLoader sqlLoader;

	public JdbcSqlManagement() {

	}
	
	public void init() {
		
		
		try {
			sqlMap = this.sqlLoader.getSqlMap(configFile);
			if(this.optimalQuery == null) {
				optimalQuery = new OracleOptimalQueryExcecutor();
			}
			
		} catch(Exception ex) {
			// On failure, sqlMap becomes a FailedSqlMapClient that retries init on its next call;
			// the error is still rethrown.
			sqlMap = new FailedSqlMapClient(this);
			throw new SystemException(ex);
		}
		
	}
	
	public void setSqlLoader(ISqlMapLoader sqlLoader) {
		this.sqlLoader = sqlLoader;
	}
	
}

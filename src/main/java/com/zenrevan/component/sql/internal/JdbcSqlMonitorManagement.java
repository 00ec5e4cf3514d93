/*
 * Monitor management backed by its own JdbcSqlManagement; setSqlLoader forwards the loader to that
 * instance.
 */
package com.zenrevan.component.sql.internal;

import com.zenrevan.component.sql.ISqlMapLoader;

public class JdbcSqlMonitorManagement extends SqlMonitorManagement {

	public JdbcSqlMonitorManagement() {
		this.sm = new JdbcSqlManagement();
	}
	
	public void setSqlLoader(ISqlMapLoader sqlLoader) {
		((JdbcSqlManagement)sm).setSqlLoader(sqlLoader);
	}

}

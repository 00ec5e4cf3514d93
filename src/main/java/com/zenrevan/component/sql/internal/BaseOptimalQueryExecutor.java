/*
 * Default paging strategy that delegates straight to getPageList; subclasses can add a total count
 * from a companion statement.
 */
package com.zenrevan.component.sql.internal;

import com.zenrevan.component.sql.IOptimalQueryExecutor;
import com.zenrevan.component.sql.ISqlManagement;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

public class BaseOptimalQueryExecutor implements IOptimalQueryExecutor {

	@SuppressWarnings("unchecked")
	public List getOptimalPageList(ISqlManagement sm, String mapStmtName, Map query, int pageNo, int listSize) {
		return sm.getPageList(mapStmtName, query, pageNo, listSize);
	}

	/**
	 * Runs the statement named mapStmtName plus Count, for example listUsers becomes
	 * listUsersCount, and expects an Integer result.
	 */
	protected int getTotalCount(ISqlManagement sm, String mapStmtName, Object query) throws SQLException {
		return ((Integer)sm.getItem(mapStmtName + "Count", query)).intValue();
	}
	
}

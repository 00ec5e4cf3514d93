/*
 * Offset-style paging: puts page bounds into the query map, then wraps the page rows and a total
 * count in a PageList.
 */
package com.zenrevan.component.sql.internal;

import com.zenrevan.base.SystemException;
import com.zenrevan.component.navigation.PageList;
import com.zenrevan.component.sql.ISqlManagement;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

public class MssqlOptimalQueryExecutor extends BaseOptimalQueryExecutor {

	public List getOptimalPageList(ISqlManagement sm, String mapStmtName, Map query, int pageNo, int listSize) {
		pageNo = pageNo < 1 ? 1: pageNo;
		
		// Mutates the caller's map, and the same map, keys included, is also passed to the Count
		// statement.
		query.put("listSize", new Integer(listSize));
		// Rows to skip: page 3 with listSize 20 gives 40, and page numbers below 1 are treated as
		// 1.
		query.put("lastRowIndex", new Integer((pageNo - 1) * listSize));
		
		try {
			return new PageList(sm.getList(mapStmtName, query), getTotalCount(sm, mapStmtName, query), pageNo, listSize);
		} catch (SQLException e) {
			throw new SystemException(e);
		}
	}
	
}

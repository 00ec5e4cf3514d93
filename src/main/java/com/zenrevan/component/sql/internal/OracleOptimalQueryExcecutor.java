/*
 * Puts Oracle ROWNUM paging bounds into the query map, runs the statement through the given
 * ISqlManagement, and wraps the rows and the total count in a PageList.
 */
package com.zenrevan.component.sql.internal;

import com.zenrevan.base.SystemException;
import com.zenrevan.component.navigation.PageList;
import com.zenrevan.component.sql.ISqlManagement;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

/**
 * Oracle ROWNUM 페이징: 문장은 firstRowIndex ~ lastRowIndex 번째 행을 읽는다.
 */
public class OracleOptimalQueryExcecutor extends BaseOptimalQueryExecutor {

	public List getOptimalPageList(ISqlManagement sm, String mapStmtName, Map query, int pageNo, int listSize) {
		pageNo = pageNo < 1 ? 1 : pageNo;
		// For page 3 with 10 rows per page, firstRowIndex is 21 and lastRowIndex is 30. The
		// caller's map itself is modified.
		query.put("firstRowIndex", new Integer((pageNo - 1) * listSize + 1));
		query.put("lastRowIndex", new Integer(pageNo * listSize));
		query.put("listSize", new Integer(listSize));
		try {
			return new PageList(sm.getList(mapStmtName, query), getTotalCount(sm, mapStmtName, query), pageNo, listSize);
		} catch (SQLException e) {
			throw new SystemException(e);
		}
	}
}

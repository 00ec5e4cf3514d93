/*
 * Declares one paging strategy that fetches a page through a given ISqlManagement.
 */
package com.zenrevan.component.sql;

import java.util.List;
import java.util.Map;

public interface IOptimalQueryExecutor {
	
	public List getOptimalPageList(ISqlManagement sm, String mapStmtName, Map query, int pageNo, int listSize);
	
}

/*
 * Handles the SQL cache admin pages. onLoad prepares either a paged list or one record. create,
 * update and delete each run one named statement and redirect to SqlCacheList.jsp. The redirect
 * URL carries no query string.
 */
package com.zenrevan.aladdin.sql;

import com.zenrevan.aladdin.base.BaseBehind;
import com.zenrevan.framework.core.IRequest;
import com.zenrevan.framework.core.IResponse;

import java.util.List;
import java.util.Map;

public class SqlCacheBehind extends BaseBehind {
    public SqlCacheBehind() {
    }

    public IResponse onLoad(IRequest request) throws Exception {
        if (request.getPath().endsWith("List.jsp")) {
            Map map = getAuditableMap(request);
            List list = getPageList("aladdin.sqlCache.getSqlCacheList", map, request.getPageNo());            
            request.addRequestObject("sqlCaches", list);
        } else if (request.hasParameter("p_id")) {
            // p_id is passed as the whole key. A path not ending in List.jsp with no p_id loads
            // nothing.
            request.addRequestObject("sqlCache", getItem("aladdin.sqlCache.getSqlCache", request.getStringParam("p_id")));
        }
        return null;
    }

    public IResponse create(IRequest request) {
        createObject("aladdin.sqlCache.createSqlCache", getAuditableMap(request));
        return sendRedirect("SqlCacheList.jsp");
    }

    public IResponse update(IRequest request) {
        updateObject("aladdin.sqlCache.updateSqlCache", getAuditableMap(request));
        return sendRedirect("SqlCacheList.jsp");
    }

    public IResponse delete(IRequest request) {
        String[] keys = request.getStringParams("id");
        // Each selected id is deleted in its own call. When nothing is selected, keys is null and
        // the loop is skipped.
        for (int i = 0; keys != null && i < keys.length; i++) {
            deleteObject("aladdin.sqlCache.deleteSqlCache", keys[i]);
        }
        return sendRedirect("SqlCacheList.jsp");
    }

}

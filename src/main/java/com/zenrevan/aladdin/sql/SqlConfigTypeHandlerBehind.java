/*
 * Handles the links between SQL configs and type handlers, each keyed by configId and javaType.
 * onLoad serves three views: an assignment page with the handlers linked and not linked to one
 * config, a paged list of links, and a single link. addItems and dropItems create or delete one
 * link per selected Java type and return null. create, update and delete redirect to
 * SqlConfigTypeHandlerList.jsp, keeping the query string.
 */
package com.zenrevan.aladdin.sql;

import com.zenrevan.aladdin.base.BaseBehind;
import com.zenrevan.framework.core.IRequest;
import com.zenrevan.framework.core.IResponse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SqlConfigTypeHandlerBehind extends BaseBehind {
    public SqlConfigTypeHandlerBehind() {
    }

    public IResponse onLoad(IRequest request) throws Exception {
        // A path with '_' after its first character is the assignment page. It is tested before
        // List.jsp, so a path matching both is handled here. p_id is stored under both configId
        // and q_id, so the assigned and not-assigned statements get the same config.
        if (request.getPath().indexOf("_") > 0) {
            Map map = getAuditableMap(request);
            map.put("configId", request.getStringParam("p_id"));
            map.put("q_id", request.getStringParam("p_id"));
            List assignedHandlers = getList("aladdin.sqlConfigTypeHandler.getSqlConfigTypeHandlerList", map);    
            List notAssignedHandlers = getList("aladdin.sqlTypeHandler.getNotAssignedHandlerList", map);
            request.addRequestObject("assignedHandlers", assignedHandlers);
            request.addRequestObject("notAssignedHandlers", notAssignedHandlers);
        } else if (request.getPath().endsWith("List.jsp")) {
            Map map = getAuditableMap(request);
            List list = getPageList("aladdin.sqlConfigTypeHandler.getSqlConfigTypeHandlerList", map, request.getPageNo());            
            request.addRequestObject("sqlConfigTypeHandlers", list);
        } else if (request.hasParameter("p_id1") && request.hasParameter("p_id2")) {
            Map param = new HashMap();
            param.put("configId", request.getStringParam("p_id1"));
            param.put("javaType", request.getStringParam("p_id2"));
            request.addRequestObject("sqlConfigTypeHandler", getItem("aladdin.sqlConfigTypeHandler.getSqlConfigTypeHandler", param));
        }
        return null;
    }

    public IResponse addItems(IRequest request) {
        Map map = getAuditableMap(request);
        
        String[] javaTypes = request.getStringParams("itemPool");
        // One map is reused, and only javaType changes per row. The other request entries are
        // shared by every created link, and a null itemPool creates none.
        for (int i = 0; javaTypes != null && i < javaTypes.length; i++) {
           map.put("javaType", javaTypes[i]);
           createObject("aladdin.sqlConfigTypeHandler.createSqlConfigTypeHandler", map);
        }
        return null;
    }
    
    public IResponse dropItems(IRequest request) {
        Map map = getAuditableMap(request);
        
        String[] javaTypes = request.getStringParams("itemsAssigned");
        for (int i = 0; javaTypes != null && i < javaTypes.length; i++) {
           // Each delete gets the request entries plus the current javaType from itemsAssigned,
           // the same way addItems builds its rows.
           map.put("javaType", javaTypes[i]);
           deleteObject("aladdin.sqlConfigTypeHandler.deleteSqlConfigTypeHandler", map);
        }
        return null;
    }

    public IResponse create(IRequest request) {
        createObject("aladdin.sqlConfigTypeHandler.createSqlConfigTypeHandler", getAuditableMap(request));
        return sendRedirect(new StringBuffer("SqlConfigTypeHandlerList.jsp?").append(getQueryString(request)).toString());
    }

    public IResponse update(IRequest request) {
        updateObject("aladdin.sqlConfigTypeHandler.updateSqlConfigTypeHandler", getAuditableMap(request));
        return sendRedirect(new StringBuffer("SqlConfigTypeHandlerList.jsp?").append(getQueryString(request)).toString());
    }

    public IResponse delete(IRequest request) {
        String[] keys = request.getStringParams("id");
        Map map = new HashMap();
        for (int i = 0; keys != null && i < keys.length; i++) {
            // id는 "configId|javaType" 형식으로 넘어온다 (dropItems 와 같은 키 맵)
            int idx = keys[i].indexOf('|');
            map.put("configId", keys[i].substring(0, idx));
            map.put("javaType", keys[i].substring(idx + 1));
            deleteObject("aladdin.sqlConfigTypeHandler.deleteSqlConfigTypeHandler", map);
        }
        return sendRedirect(new StringBuffer("SqlConfigTypeHandlerList.jsp?").append(getQueryString(request)).toString());
    }
}

/*
 * Handles the links between SQL configs and SQL maps, each keyed by configId and mapNs. onLoad
 * serves three views: an assignment page with the maps linked and not linked to one config, a
 * paged list of links, and a single link. addItems and dropItems create or delete one link per
 * selected map namespace and return null. create, update and delete redirect to
 * SqlConfigMapList.jsp, keeping the query string.
 */
package com.zenrevan.aladdin.sql;

import com.zenrevan.aladdin.base.BaseBehind;
import com.zenrevan.framework.core.IRequest;
import com.zenrevan.framework.core.IResponse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SqlConfigMapBehind extends BaseBehind {
    public SqlConfigMapBehind() {
    }

    public IResponse onLoad(IRequest request) throws Exception {
        // A path with '_' after its first character is the assignment page. This test comes first,
        // so such a path is handled here even when it also ends in List.jsp. p_id is stored under
        // both configId and q_id, and both list statements get the same map.
        if (request.getPath().indexOf("_") > 0) {
            Map map = getAuditableMap(request);
            map.put("configId", request.getStringParam("p_id"));
            map.put("q_id", request.getStringParam("p_id"));
            List assignedMaps = getList("aladdin.sqlConfigMap.getSqlConfigMapList", map);    
            List notAssignedMaps = getList("aladdin.sqlMap.getNotAssignedSqlMapList", map);
            request.addRequestObject("assignedMaps", assignedMaps);
            request.addRequestObject("notAssignedMaps", notAssignedMaps);
        } else if (request.getPath().endsWith("List.jsp")) {
            Map map = getAuditableMap(request);
            List list = getPageList("aladdin.sqlConfigMap.getSqlConfigMapList", map, request.getPageNo());            
            request.addRequestObject("sqlConfigMaps", list);
        } else if (request.hasParameter("p_id1") && request.hasParameter("p_id2")) {
            Map param = new HashMap();
            param.put("configId", request.getStringParam("p_id1"));
            param.put("mapNs", request.getStringParam("p_id2"));
            request.addRequestObject("sqlConfigMap", getItem("aladdin.sqlConfigMap.getSqlConfigMap", param));
        }
        return null;
    }

    public IResponse addItems(IRequest request) {
        Map map = getAuditableMap(request);
        
        String[] mapNs = request.getStringParams("itemPool");
        // One map is reused for every row, and only mapNs changes. Every other entry read from the
        // request stays the same for each created link, and a null array creates nothing.
        for (int i = 0; mapNs != null && i < mapNs.length; i++) {
           map.put("mapNs", mapNs[i]);
           createObject("aladdin.sqlConfigMap.createSqlConfigMap", map);
        }
        return null;
    }
    
    public IResponse dropItems(IRequest request) {
        Map map = getAuditableMap(request);
        
        String[] mapNs = request.getStringParams("itemsAssigned");
        for (int i = 0; mapNs != null && i < mapNs.length; i++) {
           // Like addItems, each delete gets the request entries plus the current mapNs from
           // itemsAssigned.
           map.put("mapNs", mapNs[i]);
           deleteObject("aladdin.sqlConfigMap.deleteSqlConfigMap", map);
        }
        return null;
    }

    public IResponse create(IRequest request) {
        createObject("aladdin.sqlConfigMap.createSqlConfigMap", getAuditableMap(request));
        return sendRedirect(new StringBuffer("SqlConfigMapList.jsp?").append(getQueryString(request)).toString());
    }

    public IResponse update(IRequest request) {
        updateObject("aladdin.sqlConfigMap.updateSqlConfigMap", getAuditableMap(request));
        return sendRedirect(new StringBuffer("SqlConfigMapList.jsp?").append(getQueryString(request)).toString());
    }

    public IResponse delete(IRequest request) {
        String[] keys = request.getStringParams("id");
        Map map = new HashMap();
        for (int i = 0; keys != null && i < keys.length; i++) {
            // id는 "configId|mapNs" 형식으로 넘어온다 (dropItems 와 같은 키 맵)
            int idx = keys[i].indexOf('|');
            map.put("configId", keys[i].substring(0, idx));
            map.put("mapNs", keys[i].substring(idx + 1));
            deleteObject("aladdin.sqlConfigMap.deleteSqlConfigMap", map);
        }
        return sendRedirect(new StringBuffer("SqlConfigMapList.jsp?").append(getQueryString(request)).toString());
    }
}

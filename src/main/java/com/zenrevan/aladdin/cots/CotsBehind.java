/*
 * Request handler for COTS records. onLoad either fills a list page with a paged query or loads a
 * single item by p_id for a detail page. ajaxList re-renders only the table fragment with the same
 * paged query. create and update pass the request through AladdinUtils.getAuditableMap to the
 * named statements and then forward to the list page.
 */
package com.zenrevan.aladdin.cots;

import com.zenrevan.aladdin.util.AladdinUtils;
import com.zenrevan.framework.core.Behind;
import com.zenrevan.framework.core.IRequest;
import com.zenrevan.framework.core.IResponse;

import java.util.List;

/**
 * COTS Backend Class
 *
 */
public class CotsBehind extends Behind {

    /**
     * A path ending in List.jsp takes priority over p_id, and a non-list page without p_id gets no
     * object at all.
     */
    public IResponse onLoad(IRequest request) throws Exception {
        if (request.getPath().endsWith("List.jsp")) {
            List cotss = getPageList("aladdin.cots.getCotss", request.getMap(),request.getPageNo());
            request.addRequestObject("cotss", cotss);
        } else if (request.hasParameter("p_id")) {
            Object cots = getItem("aladdin.cots.getCots", request.getStringParam("p_id"));
            request.addRequestObject("cots", cots);
        }
        return null;
    }

    public IResponse ajaxList(IRequest request) {
        List cotss = getPageList("aladdin.cots.getCotss", request.getMap(),request.getPageNo());
        request.addRequestObject("cotss", cotss);
        return include("_CotsTable.jsp");
    }

    public IResponse create(IRequest request) {
        createObject("aladdin.cots.createCots", AladdinUtils.getAuditableMap(request));
        return forward("CotsList.jsp");
    }

    public IResponse update(IRequest request) {
        updateObject("aladdin.cots.updateCots", AladdinUtils.getAuditableMap(request));
        return forward("CotsList.jsp");
    }

    public void delete(IRequest request) {
        String[] ids = request.getStringParams("id");
        // A null id array deletes nothing, and each id is deleted by its own statement call.
        for(int i = 0;ids != null && i < ids.length;i++)
            deleteObject("aladdin.cots.deleteCots", ids[i]);
    }
}

/*
 * Page handler for error records: onLoad puts a paged error list or a single error into the
 * request, update saves the audited request map and forwards to ErrorList.jsp, and delete removes
 * each selected id. All data access goes through named statements passed to the inherited Behind
 * helpers.
 */
package com.zenrevan.aladdin.monitor;

import com.zenrevan.aladdin.util.AladdinUtils;
import com.zenrevan.framework.core.Behind;
import com.zenrevan.framework.core.IRequest;
import com.zenrevan.framework.core.IResponse;

public class ErrorBehind extends Behind
{
    public IResponse onLoad(IRequest request) throws Exception
    {
        // List pages run the paged query with the request map as filter; other pages load one
        // error only when p_id is present.
        if (request.getPath().endsWith("List.jsp")) {
            request.addRequestObject("errors", getPageList("aladdin.error.getErrors", request.getMap(), request.getPageNo()));
        }
        else if (request.hasParameter("p_id")) {
            request.addRequestObject("error", getItem("aladdin.error.getError", request.getStringParam("p_id")));
        }
        
        return null;
    }
    
    public IResponse update(IRequest request)
    {
        updateObject("aladdin.error.updateError", AladdinUtils.getAuditableMap(request));
        return forward("ErrorList.jsp");
    }
    
    public void delete(IRequest request)
    {
        String[] ids = request.getStringParams("id");
        // When there is no id parameter, nothing is deleted.
        for (int i = 0; ids != null && i < ids.length; i++) {
            deleteObject("aladdin.error.deleteError", ids[i]);
        }
    }
}

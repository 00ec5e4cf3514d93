/*
 * Handles list, detail, create, update and delete requests for button records by passing named
 * aladdin.button statements to the inherited Behind helpers. Create and update save the request
 * map with audit fields from AladdinUtils added, then forward to ButtonList.jsp.
 */
package com.zenrevan.aladdin.button;

import com.zenrevan.aladdin.util.AladdinUtils;
import com.zenrevan.framework.core.Behind;
import com.zenrevan.framework.core.IRequest;
import com.zenrevan.framework.core.IResponse;

public class ButtonBehind extends Behind {

    /**
     * A path ending in List.jsp takes priority over p_id. The method always returns null.
     */
    public IResponse onLoad(IRequest request) throws Exception {
        if (request.getPath().endsWith("List.jsp")) {
            request.addRequestObject("buttons",
                                     getPageList("aladdin.button.getButtons",
                                                 request.getMap(),
                                                 request.getPageNo()));
        } else if (request.hasParameter("p_id")) {
            request.addRequestObject("button",
                                     getItem("aladdin.button.getButton",
                                               request.getStringParam("p_id")));
                                                   
        }
        return null;
    }

    public IResponse create(IRequest request) {
        createObject("aladdin.button.createButton", 
                     AladdinUtils.getAuditableMap(request));
        return forward("ButtonList.jsp");
    }

    public IResponse update(IRequest request) {
        updateObject("aladdin.button.updateButton", 
                     AladdinUtils.getAuditableMap(request));
        return forward("ButtonList.jsp");
    }

    /**
     * Each selected id is deleted with its own statement call. A null id array deletes nothing.
     */
    public void delete(IRequest request) {
        String[] ids = request.getStringParams("id");
        for(int i=0; ids != null && i<ids.length ; i++) {
            deleteObject("aladdin.button.deleteButton", ids[i]);
        }
    }
}

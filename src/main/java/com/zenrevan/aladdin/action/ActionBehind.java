/*
 * Handles list, detail, create, update and delete requests for action records, each by passing a
 * named aladdin.action SQL statement to the inherited Behind helpers. Create and update first
 * check that the submitted class name can be loaded as a bean, so a stored record never names a
 * class that fails to load. Create also requires the id to start with a slash. After saving, both
 * forward to ActionList.jsp.
 */
package com.zenrevan.aladdin.action;

import com.zenrevan.aladdin.util.AladdinUtils;
import com.zenrevan.base.SystemException;
import com.zenrevan.component.bean.IBeanManagement;
import com.zenrevan.framework.core.Behind;
import com.zenrevan.framework.core.IRequest;
import com.zenrevan.framework.core.IResponse;

import java.util.List;

public class ActionBehind extends Behind {

    /**
     * List pages take priority: a path ending in List.jsp gets a paged list even when p_id is also
     * present, and only otherwise does p_id select one record. The method always returns null.
     */
    public IResponse onLoad(IRequest request) throws Exception {
        if (request.getPath().endsWith("List.jsp")) {
            List actions = getPageList("aladdin.action.getActions",
                                       request.getMap(),
                                       request.getPageNo());
            request.addRequestObject("actions", actions);
        } else if (request.hasParameter("p_id")) {
            Object action = getItem("aladdin.action.getAction",
                                      request.getStringParam("p_id"));
            request.addRequestObject("action", action);
        }
        return null;
    }

    public IResponse create(IRequest request) {
        // The slash check runs before the class check, so a bad id is reported even when the class
        // is also invalid.
        if (!request.getStringParam("id").startsWith("/"))
            throw new IllegalArgumentException("SKCC_1010");
        checkActionKlass(request);                
        createObject("aladdin.action.createAction",
                     AladdinUtils.getAuditableMap(request));
        return forward("ActionList.jsp");
    }

    public IResponse update(IRequest request) {
        checkActionKlass(request);
        updateObject("aladdin.action.updateAction",
                     AladdinUtils.getAuditableMap(request));
        return forward("ActionList.jsp");
    }

    /**
     * Only a ClassNotFoundException cause is mapped to the SKCC_1011 code; any other load failure
     * is rethrown unchanged.
     */
    private void checkActionKlass(IRequest request) {
        IBeanManagement bm = (IBeanManagement)getComponent(IBeanManagement.class);
        try {
            bm.load(request.getStringParam("klass"));
        } catch (SystemException e) {
            if (e.getCause() instanceof ClassNotFoundException)
                throw new SystemException("SKCC_1011");
            else
                throw e;
        }
    }

    public void delete(IRequest request) {
        String[] keys = request.getStringParams("id");
        for (int i = 0; keys != null && i < keys.length; i++) {
            deleteObject("aladdin.action.deleteAction", keys[i]);
        }
    }
}

/*
 * Reloads a registered component, either in this instance or across cluster members. execute picks
 * the mode from request parameters: a web-service call or a popup call with mode refreshes
 * locally, while a plain call optionally pushes the refresh to chosen targets through the refresh
 * manager and then shows the member list popup. local and remote both identify the component by
 * c_interface and moduleId.
 */
package com.zenrevan.aladdin.component;

import com.zenrevan.base.ComponentRegistry;
import com.zenrevan.base.SystemException;
import com.zenrevan.component.bean.IBeanManagement;
import com.zenrevan.component.cache.IRefreshManagement;
import com.zenrevan.framework.core.Action;
import com.zenrevan.framework.core.IRequest;
import com.zenrevan.framework.core.IResponse;

import java.io.IOException;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.List;

public class RefreshComponentAction extends Action {
    
    protected IRefreshManagement sync;
    protected IBeanManagement bm;
    
    public RefreshComponentAction() {
        sync = (IRefreshManagement) getComponent(IRefreshManagement.class);
        bm = (IBeanManagement) getComponent(IBeanManagement.class);
    }
    
    public IResponse execute(IRequest request) throws Exception {
        // An instance calling in gets a plain "OK" body once the local refresh has finished.
        if (request.getBooleanParam("j_ws_request")) {
            local(request);
            return write("OK");
        } else if (request.hasParameter("mode")) {
            local(request);
            return closePopupWindow(getMessage("SKCC_1015"));
        } else {
            // Each selected target arrives as a repeated target parameter; without one the popup
            // only lists members.
            if (request.hasParameter("target")) {
                request.addMessage(remote(request));
            }
            IRefreshManagement mgmt = (IRefreshManagement) ComponentRegistry.lookup(IRefreshManagement.class);
            List members = mgmt.getMembers();
            request.addRequestObject("members", members);
            return forward("popup/InstancePopup.jsp");
        }
    }

    /**
     * Resolves the interface name through bean management and refreshes that component in this
     * instance's registry only.
     */
    private void local(IRequest request) {
        String interfaceName = request.getStringParam("c_interface");
        Class klass = bm.loadClass(interfaceName);
        String moduleId = request.getStringParam("moduleId");
        ComponentRegistry.refresh(klass, moduleId);
    }

    private String remote(IRequest request) throws MalformedURLException, IOException {
        String[] targets = request.getStringParams("target");
        List destinations = new ArrayList();
        for (int i = 0; i < targets.length; i++) {
            destinations.add(targets[i]);
        }
        String interfaceName = request.getStringParam("c_interface");
        String moduleId = request.getStringParam("moduleId");
        List results = null;
        try {
            results = sync.synchronize(interfaceName, moduleId, destinations);
        } catch (Exception e) {
            // An exception whose message is a known message key is shown to the user and yields
            // null; any other failure, including one without a message, is rethrown wrapped in
            // SystemException.
            String errorCode = e.getMessage();
            if (errorCode != null) {
                String message = getMessage(errorCode);
                if (message != null) {
                    request.addExceptionMessage(message);
                    return null;
                }
            }
            throw new SystemException(e);
        }

        StringBuffer message = new StringBuffer(512);
        message.append("<ul>");
        // Each result is an address and outcome pair, rendered as one list item such as "Address :
        // a Result: b".
        for (int i = 0; i < results.size(); i++) {
            String[] result = (String[]) results.get(i);
            message.append("<li>");
            message.append("Address : ");
            message.append(result[0]);
            message.append(" Result: ");
            message.append(result[1]);
            message.append("</li>");
        }
        message.append("</ul>");

        return message.toString();
    }
}

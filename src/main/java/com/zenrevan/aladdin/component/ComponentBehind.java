/*
 * Backs the component administration page: it lists service-point definitions read from the
 * application's component descriptor, ten per page, and can reload one component in this instance.
 * onLoad and ajaxGetComponents share getComponents(IRequest), which finds the descriptor through
 * the servlet init parameter "component-config", filters by q_id and slices the requested page.
 * ajaxGetClusterMembers reports the members known to the refresh manager.
 */
package com.zenrevan.aladdin.component;

import com.zenrevan.base.ComponentRegistry;
import com.zenrevan.component.ajax.IAjaxItem;
import com.zenrevan.component.ajax.IAjaxList;
import com.zenrevan.component.ajax.IAjaxResponse;
import com.zenrevan.component.bean.IBeanManagement;
import com.zenrevan.component.cache.IRefreshManagement;
import com.zenrevan.component.navigation.PageList;
import com.zenrevan.framework.core.Behind;
import com.zenrevan.framework.core.IRequest;
import com.zenrevan.framework.core.IResponse;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.servlet.ServletContext;

public class ComponentBehind extends Behind {
    
    protected IBeanManagement bm;
    /**
     * Looked up directly in ComponentRegistry rather than through getComponent; used only for the
     * cluster member list.
     */
    protected IRefreshManagement rm;
    
    public ComponentBehind() {
        bm = (IBeanManagement) getComponent(IBeanManagement.class);
        rm = (IRefreshManagement) ComponentRegistry.lookup(IRefreshManagement.class);
    }
    
    public IResponse onLoad(IRequest request) throws Exception {
        request.addRequestObject("components", getComponents(request));
        return null;
    }

    protected PageList getComponents(IRequest request) {
        int pageNo = request.getPageNo();
        // Page numbers below 1 become 1; page 2, for example, covers definitions 10 to 19 of the
        // filtered, sorted list.
        if (pageNo < 1) {
            pageNo = 1;
        }
        int listSize = 10;
        ServletContext context = (ServletContext) request.getAdapter(ServletContext.class);
        String componentConfigFile = context.getInitParameter("component-config");
        List result = new ArrayList();
        // The cast holds because XmlComponentLoader returns a List.
        List components = (List) getComponents(componentConfigFile, request.getStringParam("q_id"));
        for (int i = (pageNo - 1) * listSize; i < components.size() && i < (pageNo * listSize); i++) {
            result.add(components.get(i));
        }
        return new PageList(result, components.size(), pageNo, listSize);
    }

    public void refresh(IRequest request) {
        // Without c_interface nothing is refreshed and no message is added.
        if (request.hasParameter("c_interface")) {
            String interfaceName = request.getStringParam("c_interface");
            // The interface name is resolved to a Class through bean management, and the refresh
            // is applied only to this instance's registry.
            Class klass = bm.loadClass(interfaceName);
            String moduleId = request.getStringParam("moduleId");
            ComponentRegistry.refresh(klass, moduleId);
            request.addMessage("SKCC_1015");
        }
    }

    protected Collection getComponents(String componentConfigFile, String id) {
        return new XmlComponentLoader().getComponent(componentConfigFile, id);
    }

    /**
     * ajax methods
     */
    public IResponse ajaxGetComponents(IRequest request) {
        PageList components = getComponents(request);
        IAjaxResponse response = ajaxResponse();
        // Totals go out as strings; items are indexed by position within the current page, not
        // within the full list.
        response.setAttribute("totalSize", new Integer(components.getTotalSize()).toString());
        response.setAttribute("listSize", new Integer(components.getListSize()).toString());
        IAjaxList list = response.createList();
        for (int i = 0; i < components.size(); i++) {
            ComponentDefinition component = (ComponentDefinition) components.get(i);
            IAjaxItem item = list.createItem(i);
            item.addProperty("moduleId", component.getModuleId());
            item.addProperty("id", component.getId());
            item.addProperty("interfaceName", component.getInterfaceName());
        }
        return response;
    }

    public IResponse ajaxGetClusterMembers(IRequest request) {
        IAjaxResponse response = ajaxResponse();
        IAjaxList list = response.createList();
        List members = rm.getMembers();
        // size is the full member count; each item's address is the member object as getMembers
        // returned it, one item per member.
        list.addAttribute("size", String.valueOf(members.size()));
        for (int i = 0; i < members.size(); i++) {
            IAjaxItem item = list.createItem(i);
            item.addProperty("address", members.get(i));
        }
        return response;
    }
}

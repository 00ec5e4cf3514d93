/*
 * Manages resources, keyed by URL, and the roles allowed on each resource and on its buttons,
 * modes and regions. onLoad fills either the paged resource list or one resource's detail page,
 * which shows its assigned items and the roles and buttons still free. create, update and delete
 * work on the resource rows, and the ajax methods add or drop mappings through the role management
 * component. Each read method returns two lists so a page can move roles between the unassigned
 * pool and the assigned side.
 */
package com.zenrevan.aladdin.resource;

import com.zenrevan.aladdin.util.AladdinUtils;
import com.zenrevan.component.ajax.IAjaxItem;
import com.zenrevan.component.ajax.IAjaxList;
import com.zenrevan.component.ajax.IAjaxResponse;
import com.zenrevan.component.button.internal.Button;
import com.zenrevan.component.role.IRoleManagement;
import com.zenrevan.framework.core.Behind;
import com.zenrevan.framework.core.IRequest;
import com.zenrevan.framework.core.IResponse;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * ResourceBehind
 * 
 */
public class ResourceBehind extends Behind {

	/**
	 * Role management component resolved in the constructor; every mapping read and write in this
	 * class goes through it.
	 */
	protected IRoleManagement rm;
	
	/**
	 * Constructor.
	 */
	public ResourceBehind() {
		rm = (IRoleManagement)getComponent(IRoleManagement.class);
	}

	public IResponse onLoad(IRequest request) throws Exception {
		if (request.getPath().endsWith("List.jsp")) {
		    // The list query takes the audited request map as its parameters rather than the plain
		    // request map.
		    request.addRequestObject("resources", getPageList("aladdin.resource.getResources", AladdinUtils.getAuditableMap(request), request.getPageNo()));
		} else if (request.hasParameter("p_id")) {
			List assignedRoles = null;
			List assignedButtons = null;
			// URL이 넘어오면, 해당 Resource에 Mapping된 것으로부터 Role을 빼고,
			// Button을 빼서 System의 Button으로부터 없애야함.
			String url = request.getStringParam("p_id");
			// p_id carries the resource URL, which is also the key for the role, button, mode and
			// region lookups below.
			request.addRequestObject("resource", getItem("aladdin.resource.getResource", url));

			assignedRoles = rm.getResourceMappings(url);
			request.addRequestObject("assignedRoles", assignedRoles);
			
			assignedButtons = rm.getButtons(url);
			request.addRequestObject("assignedButtons", assignedButtons);
			
			// The roles left after the assigned ones are removed feed the choice list. removeAll
			// uses each element's equals, so only entries equal to an assigned one are dropped.
			List roles = rm.getRoles();
			if (assignedRoles != null) 
				roles.removeAll(assignedRoles);
			request.addRequestObject("roles", roles);
			
			// Button List
			List buttonRows = getList("aladdin.button.getButtons");
			// Each button row is wrapped in a Button before the assigned buttons are removed, so
			// what remains depends on how Button compares with the entries from rm.getButtons.
			List buttons = new ArrayList();
			Iterator all = buttonRows.iterator();
			while(all.hasNext()) {
			    Map each = (Map)all.next();
			    buttons.add(new Button(each));
			}
			if (assignedButtons != null)
			    buttons.removeAll(assignedButtons);
			request.addRequestObject("buttons", buttons);

			// Modes and regions are only listed as assigned; no free pool is built for them here.
			List assignedModes = rm.getModes(request.getStringParam("p_id"));
			request.addRequestObject("modes", assignedModes);
			
			List assignedRegions = rm.getRegions(request.getStringParam("p_id"));
			request.addRequestObject("regions", assignedRegions);
		}

		return null;
	}

	public IResponse create(IRequest request) {
	    this.createObject("aladdin.resource.createResource", AladdinUtils.getAuditableMap(request));
		return this.forward("ResourceList.jsp");
	}
	
	public IResponse update(IRequest request) {
		this.updateObject("aladdin.resource.updateResource", AladdinUtils.getAuditableMap(request));
		return this.forward("ResourceList.jsp");
	}
	
	public void delete(IRequest request) { 
        String[] urls = request.getStringParams("id");
		// For each URL the role mappings are deleted, with null as the role, before the resource
		// row itself. A missing id parameter deletes nothing.
		for (int i = 0; urls != null && i < urls.length; i++) {
			rm.deleteResourceMapping(null, urls[i]);
			this.deleteObject("aladdin.resource.deleteResource", urls[i]);
		}
	}
	
	/**
	 * Adds one mapping per submitted role for the given url and passes the request's audit map
	 * each time. With no role parameter nothing changes, and the call returns skip().
	 */
	public IResponse ajaxAddRoles(IRequest request) {
        String[] roles = request.getStringParams("role");
        String url = request.getStringParam("url");
		for (int i = 0; roles != null && i < roles.length; i++) {
			rm.createResourceMapping(roles[i], url, AladdinUtils.getAuditableMap(request));
		}
		return this.skip();
	}
	
	/**
	 * Removes each submitted role's mapping from the url; like the add, it does nothing when no
	 * role is sent.
	 */
	public IResponse ajaxDropRoles(IRequest request) {
        String[] roles = request.getStringParams("role");
        String url = request.getStringParam("url");
		for (int i = 0; roles != null && i < roles.length; i++) {
			rm.deleteResourceMapping(roles[i], url);
		}
		return this.skip();
	}


	/**
	 * Calls deleteButtonMapping with a null role for each listed button, whereas
	 * ajaxDropButtonRoles passes specific roles.
	 */
	public IResponse ajaxDropButtons(IRequest request) {
        String[] buttons = request.getStringParams("button");
        String url = request.getStringParam("url");
		for (int i = 0; buttons != null && i < buttons.length; i++) {
			rm.deleteButtonMapping(null, url, buttons[i]);
		}
		return this.skip();
	}
	
	/**
	 * The pool is the roles mapped to the url minus those mapped to the button. With A, B and C on
	 * the url and B on the button, the pool is A, C and the assigned list is B.
	 */
	public IResponse ajaxReadButtonRoles(IRequest request) {
	    String url = request.getStringParam("url");
	    String button = request.getStringParam("button");
	    List rolePool = rm.getResourceMappings(url);
	    List roleAssigned = rm.getButtonMappings(url, button);
	    // With no button mappings, the whole url role list becomes the pool and the assigned list
	    // is sent empty.
	    if (roleAssigned != null)
	        rolePool.removeAll(roleAssigned);
	    IAjaxResponse response = this.ajaxResponse();
	    IAjaxList ajaxPool = response.createList("pool");
	    // Items are indexed from 0 in list order and carry the ID and NAME columns as id and name.
	    for (int i = 0; i < rolePool.size(); i++) {
	        Map role = (Map)rolePool.get(i);
	        IAjaxItem item = ajaxPool.createItem(i);
	        item.addProperty("id", role.get("ID"));
	        item.addProperty("name", role.get("NAME"));
	    }
        IAjaxList ajaxAssigned = response.createList("assigned");
        for (int i = 0; roleAssigned != null && i < roleAssigned.size(); i++) {
            Map role = (Map)roleAssigned.get(i);
            IAjaxItem item = ajaxAssigned.createItem(i);
            item.addProperty("id", role.get("ID"));
            item.addProperty("name", role.get("NAME"));
        }
	    return response;
	}
	
	/**
	 * Creates one button mapping per submitted role for the url and button, each with the
	 * request's audit map.
	 */
	public IResponse ajaxAddButtonRoles(IRequest request) {
        String[] roles = request.getStringParams("role");
        String url = request.getStringParam("url");
        String button = request.getStringParam("button");
		for (int i = 0; roles != null && i < roles.length; i++) {
			rm.createButtonMapping(roles[i], url, button, AladdinUtils.getAuditableMap(request));
		}
		return this.skip();
	}
	
	public IResponse ajaxDropButtonRoles(IRequest request) {
        String[] roles = request.getStringParams("role");
        String url = request.getStringParam("url");
        String button = request.getStringParam("button");
		for (int i = 0; roles != null && i < roles.length; i++) {
			rm.deleteButtonMapping(roles[i], url, button);
		}
		return this.skip();
	}
	
	/**
	 * Calls deleteModeMapping with a null role for each listed mode text; modeText is the mode key
	 * in every mode method.
	 */
	public IResponse ajaxDropModes(IRequest request) {
        String[] modeTexts = request.getStringParams("modeText");
        String url = request.getStringParam("url");
		for (int i = 0; modeTexts != null && i < modeTexts.length; i++) {
			rm.deleteModeMapping(null, url, modeTexts[i]);
		}
		return this.skip();
	}

	/**
	 * Same pool and assigned split as ajaxReadButtonRoles, with the mode text in place of the
	 * button.
	 */
	public IResponse ajaxReadModeRoles(IRequest request) {
	    String url = request.getStringParam("url");
	    String modeId = request.getStringParam("modeText");
	    List rolePool = rm.getResourceMappings(url);
	    List roleAssigned = rm.getModeMappings(url, modeId);
	    if (roleAssigned != null)
	        rolePool.removeAll(roleAssigned);
	    IAjaxResponse response = this.ajaxResponse();
	    IAjaxList ajaxPool = response.createList("pool");
	    for (int i = 0; i < rolePool.size(); i++) {
	        Map role = (Map)rolePool.get(i);
	        IAjaxItem item = ajaxPool.createItem(i);
	        item.addProperty("id", role.get("ID"));
	        item.addProperty("name", role.get("NAME"));
	    }
        IAjaxList ajaxAssigned = response.createList("assigned");
        for (int i = 0; roleAssigned != null && i < roleAssigned.size(); i++) {
            Map role = (Map)roleAssigned.get(i);
            IAjaxItem item = ajaxAssigned.createItem(i);
            item.addProperty("id", role.get("ID"));
            item.addProperty("name", role.get("NAME"));
        }
	    return response;
	}
	
	/**
	 * Adds one mode mapping per role for the given url and mode text; ajaxDropModeRoles removes
	 * them by the same keys.
	 */
	public IResponse ajaxAddModeRoles(IRequest request) {
        String[] roles = request.getStringParams("role");
        String url = request.getStringParam("url");
        String modeId = request.getStringParam("modeText");
		for (int i = 0; roles != null && i < roles.length; i++) {
			rm.createModeMapping(roles[i], url, modeId, AladdinUtils.getAuditableMap(request));
		}
		return this.skip();
	}
	
	public IResponse ajaxDropModeRoles(IRequest request) {
        String[] roles = request.getStringParams("role");
        String url = request.getStringParam("url");
        String modeId = request.getStringParam("modeText");
		for (int i = 0; roles != null && i < roles.length; i++) {
			rm.deleteModeMapping(roles[i], url, modeId);
		}
		return this.skip();
	}

	/**
	 * Calls deleteRegionMapping with a null role for each listed region on the url.
	 */
	public IResponse ajaxDropRegions(IRequest request) {
        String[] regions = request.getStringParams("region");
        String url = request.getStringParam("url");
		for (int i = 0; regions != null && i < regions.length; i++) {
			rm.deleteRegionMapping(null, url, regions[i]);
		}
		return this.skip();
	}

	/**
	 * Same split again, keyed by region: the url's roles that are not on the region form the pool.
	 */
	public IResponse ajaxReadRegionRoles(IRequest request) {
	    String url = request.getStringParam("url");
	    String region = request.getStringParam("region");
	    List rolePool = rm.getResourceMappings(url);
	    List roleAssigned = rm.getRegionMappings(url, region);
	    if (roleAssigned != null)
	        rolePool.removeAll(roleAssigned);
	    IAjaxResponse response = this.ajaxResponse();
	    IAjaxList ajaxPool = response.createList("pool");
	    for (int i = 0; i < rolePool.size(); i++) {
	        Map role = (Map)rolePool.get(i);
	        IAjaxItem item = ajaxPool.createItem(i);
	        item.addProperty("id", role.get("ID"));
	        item.addProperty("name", role.get("NAME"));
	    }
        IAjaxList ajaxAssigned = response.createList("assigned");
        for (int i = 0; roleAssigned != null && i < roleAssigned.size(); i++) {
            Map role = (Map)roleAssigned.get(i);
            IAjaxItem item = ajaxAssigned.createItem(i);
            item.addProperty("id", role.get("ID"));
            item.addProperty("name", role.get("NAME"));
        }
	    return response;
	}

	/**
	 * Creates one region mapping per submitted role with the request's audit map; with no role
	 * parameter nothing changes.
	 */
	public IResponse ajaxAddRegionRoles(IRequest request) {
        String[] roles = request.getStringParams("role");
        String url = request.getStringParam("url");
        String region = request.getStringParam("region");
		for (int i = 0; roles != null && i < roles.length; i++) {
			rm.createRegionMapping(roles[i], url, region, AladdinUtils.getAuditableMap(request));
		}
		return this.skip();
	}
	
	/**
	 * Reverse of ajaxAddRegionRoles for the same url and region.
	 */
	public IResponse ajaxDropRegionRoles(IRequest request) {
        String[] roles = request.getStringParams("role");
        String url = request.getStringParam("url");
        String region = request.getStringParam("region");
		for (int i = 0; roles != null && i < roles.length; i++) {
			rm.deleteRegionMapping(roles[i], url, region);
		}
		return this.skip();
	}
}

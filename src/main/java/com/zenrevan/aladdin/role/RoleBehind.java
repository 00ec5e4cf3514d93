/*
 * Handles the role administration pages. onLoad fills either a paged role list or a single role
 * with its paged user mappings. create, update and delete change role rows. The ajax actions add
 * or remove user mappings for the role in p_id, then redraw the user table through ajaxList. Role
 * rows go through named statements in the inherited helpers, while user mappings go through the
 * role management component.
 */
package com.zenrevan.aladdin.role;

import com.zenrevan.aladdin.util.AladdinUtils;
import com.zenrevan.component.role.IRoleManagement;
import com.zenrevan.component.sql.DuplicationException;
import com.zenrevan.framework.core.Behind;
import com.zenrevan.framework.core.IRequest;
import com.zenrevan.framework.core.IResponse;

import java.util.List;

public class RoleBehind extends Behind {
	/**
	 * Looked up once in the constructor and used only by the ajax mapping actions.
	 */
	protected IRoleManagement rm;
			
    public RoleBehind() {
        rm = (IRoleManagement)getComponent(IRoleManagement.class);
    }

    public IResponse onLoad(IRequest request) throws Exception {
        if (request.getPath().endsWith("List.jsp")) {
        	// Any path ending in List.jsp is treated as the list page; other pages load a role
        	// only when p_id is present.
        	request.addRequestObject("roles", getPageList("aladdin.role.getRoles", AladdinUtils.getAuditableMap(request), request.getPageNo()));
        } else if (request.hasParameter("p_id")) {
        	request.addRequestObject("role", getItem("aladdin.role.getRole", request.getStringParam("p_id")));
        	loadList(request);
        }
        return null;
    }

    public IResponse create(IRequest request) {
    	createObject("aladdin.role.createRole", AladdinUtils.getAuditableMap(request));
        return forward("RoleList.jsp");
    }
    
    public IResponse update(IRequest request) {
    	updateObject("aladdin.role.updateRole", AladdinUtils.getAuditableMap(request));
        return forward("RoleList.jsp");
    }

    public void delete(IRequest request) {
    	String[] ids = request.getStringParams("id");
    	for (int i = 0; i < ids.length; i++) {
        	// Each id's mappings are deleted before the role itself, so no mapping rows are left
        	// for a removed role.
        	deleteObject("aladdin.role.deleteRoleMapping", ids[i]);
        	deleteObject("aladdin.role.deleteRole", ids[i]);
    	}    	
    }

    public IResponse ajaxList(IRequest request) {
        loadList(request);
        return include("_RoleTable.jsp");
    }

    private void loadList(IRequest request) {
    	List users = getPageList("aladdin.role.getUsersMapping", request.getMap(), request.getPageNo());
    	request.addRequestObject("users", users);
    }
    
    public IResponse ajaxCreate(IRequest request) {
    	String[] ids = request.getStringParams("id");
    	String role = request.getStringParam("p_id");
    	for (int i = 0; i < ids.length; i++) {
    		rm.createUserMapping(role, ids[i], AladdinUtils.getAuditableMap(request));
    	}
    	return ajaxList(request);
    }
    
    public IResponse ajaxDelete(IRequest request) {
    	String[] ids = request.getStringParams("id");
    	String role = request.getStringParam("p_id");
    	for (int i = 0; i < ids.length; i++) {
    		rm.deleteUserMapping(role, ids[i]);
    	}
    	return ajaxList(request);
    }
    
    public IResponse handleException(IRequest request, Throwable cause) throws Throwable {
    	if (cause instanceof DuplicationException) {
    		// A duplication error is answered with the message for key SKCC_1045 written back;
    		// every other error goes to the default handler.
    		return write(getMessage("SKCC_1045"));
    	}
    	return super.handleException(request, cause);
    }
}

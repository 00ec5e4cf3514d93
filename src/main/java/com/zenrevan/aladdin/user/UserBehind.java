/*
 * Backs the user administration pages. onLoad fills either the paged user list or, given p_id, one
 * user's detail with assigned and unassigned roles and organization history. create and update
 * save the form, MD5-encoding the password when the encrypted parameter is on, and delete removes
 * each user's role mappings before the user. The ajax methods add or drop role mappings and
 * create, update or delete organization links, the organization ones then re-rendering the mapping
 * fragment. A DuplicationException is answered with a message written to the response.
 */
package com.zenrevan.aladdin.user;

import com.zenrevan.aladdin.util.AladdinUtils;
import com.zenrevan.component.crypto.ICryptoFactoryManagement;
import com.zenrevan.component.organization.IOrganizationManagement;
import com.zenrevan.component.parameter.IParameterManagement;
import com.zenrevan.component.role.IRoleManagement;
import com.zenrevan.component.sql.DuplicationException;
import com.zenrevan.framework.core.Behind;
import com.zenrevan.framework.core.IRequest;
import com.zenrevan.framework.core.IResponse;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class UserBehind extends Behind {
    protected IRoleManagement rm;
    protected IOrganizationManagement om;
    protected ICryptoFactoryManagement cm;
    protected IParameterManagement pm;

    public UserBehind() {
        rm = (IRoleManagement) getComponent(IRoleManagement.class);
        om = (IOrganizationManagement) getComponent(IOrganizationManagement.class);
        cm = (ICryptoFactoryManagement) getComponent(ICryptoFactoryManagement.class);
        pm = (IParameterManagement) getComponent(IParameterManagement.class);
    }
    
	/**
	 * @see com.zenrevan.framework.core.Behind#onLoad(IRequest)
	 */
	public IResponse onLoad(IRequest request) throws Exception {
		if(request.getPath().endsWith("List.jsp")) {
			request.addRequestObject("users", 
            getPageList("aladdin.user.getUsers", AladdinUtils.getAuditableMap(request), request.getPageNo()));
        } else if(request.hasParameter("p_id")) {
            String userId = request.getStringParam("p_id");
            request.addRequestObject("user", getItem("aladdin.user.getUser", request.getStringParam("p_id")));

            // removeAll matches role rows by equals, so rows from getRoles and getUserMappings
            // must be equal maps for a role to drop out; the list getRoles returned is itself
            // changed.
            List rolePool = rm.getRoles();
            List roleAssigned = rm.getUserMappings(userId);
            // When no mapping list comes back, assignedRoles is not set and every role stays in
            // the offered pool.
            if(roleAssigned != null) {
                rolePool.removeAll(roleAssigned);
                request.addRequestObject("assignedRoles", roleAssigned);
            }
            request.addRequestObject("roles", rolePool);
            
            // Organization
            loadOrganization(request);
        }	
		return null;
	}
    
    /**
     * 사용자의 Organization을 현재(STATUS = Y)와 이력으로 나누어 request에 담는다.
     */
    private void loadOrganization(IRequest request) {
        // p_id wins when both are present; otherwise userId is read.
        String userId = request.hasParameter("p_id") ? 
                request.getStringParam("p_id") : 
                request.getStringParam("userId");
                
        List orgAssigned = getList("aladdin.user.getOrganizationsByUser", userId);
        List orgs = new ArrayList();
        List orgHistory = new ArrayList();

        for(Iterator all = orgAssigned.iterator(); all.hasNext();) {
            Map each = (Map) all.next();
            // Only rows with STATUS Y count as current; any other value, null included, goes to
            // history.
            if("Y".equals(each.get("STATUS"))) {
                orgs.add(each);
            } else {
                orgHistory.add(each);
            }
        }
        
        request.addRequestObject("orgs", orgs);
        request.addRequestObject("orgHistory", orgHistory);
        request.addRequestObject("allOrgs", om.getAllOrganizations());
    }
	/**
	 * @see com.zenrevan.framework.core.Behind#create(IRequest)
	 */
	public IResponse create(IRequest request) {
        boolean encrypted = pm.getBoolean("component.signon.password.encrypted");
        Map map = AladdinUtils.getAuditableMap(request);
        // Without encryption the password is stored as submitted.
        if(encrypted) {
            map.put("password", cm.encode("md5", request.getStringParam("password")));
        }

        createObject("aladdin.user.createUser", map);
		return forward("UserList.jsp");
	}

	/**
	 * @see com.zenrevan.framework.core.Behind#update(IRequest)
	 */
	public IResponse update(IRequest request) {
        boolean encrypted = pm.getBoolean("component.signon.password.encrypted");
        Map map = AladdinUtils.getAuditableMap(request);

        if(encrypted) {
            //password를 변경하지 않는 user포함하여 저장했으므로, encrypt하게 되면 문제가 된다.
            //password를 비교하여 변경된 것만 encrypt해야 한다.
            Map storedUser = (Map) getItem("aladdin.user.getUser", request.getStringParam("id"));
            String pwd = (String) storedUser.get("PASSWORD");
            // For example, if the form returns the stored hash unchanged, equals is true and the
            // map keeps that hash as is; a newly typed plaintext differs and is encoded.
            if(!request.getStringParam("password").equals(pwd)) {
                map.put("password", cm.encode("md5", request.getStringParam("password")));
            }
        }

		updateObject("aladdin.user.updateUser", map);
		return forward("UserList.jsp");
	}

	/**
	 * @see com.zenrevan.framework.core.Behind#delete(IRequest)
	 */
	public void delete(IRequest request) {
        String[] ids = request.getStringParams("id");
        // A null id array deletes nothing; for each id the role mappings go before the user row.
        for(int i = 0; ids != null && i < ids.length; i++) {
            rm.deleteUserMapping(null, ids[i]);
            deleteObject("aladdin.user.deleteUser", ids[i]);
        }
	}

	public IResponse ajaxAddRoles(IRequest request) {
		String[] roles = request.getStringParams("role");
		String user = request.getStringParam("user");
		for(int i = 0; roles != null && i < roles.length; i++) {
			// A fresh auditable map is built for each role mapping.
			rm.createUserMapping(roles[i], user, AladdinUtils.getAuditableMap(request));
		}
		return skip();
	}

	public IResponse ajaxDropRoles(IRequest request) {
		String[] roles = request.getStringParams("role");
		String user = request.getStringParam("user");
		for(int i = 0; roles != null && i < roles.length; i++) {
			rm.deleteUserMapping(roles[i], user);
		}
		return skip();
	}
    
    public IResponse ajaxCreateOrg(IRequest request) {
        createObject("aladdin.user.createOrganization", AladdinUtils.getAuditableMap(request));
        // After each organization change the lists are reloaded and the fragment re-rendered, so
        // the caller gets the updated state in the same response.
        return ajaxGetOrg(request);
    }
    
    public IResponse ajaxUpdateOrg(IRequest request) {
        updateObject("aladdin.user.updateOrganization", AladdinUtils.getAuditableMap(request));
        return ajaxGetOrg(request);
    }
    
    public IResponse ajaxDeleteOrg(IRequest request) {
        deleteObject("aladdin.user.deleteOrganization", AladdinUtils.getAuditableMap(request));
        return ajaxGetOrg(request);
    }

    public IResponse ajaxGetOrg(IRequest request) {
        loadOrganization(request);
        return include("_UserOrgMapping.jsp");
    }
    
    /**
     * @see com.zenrevan.framework.core.Behind#handleException(IRequest, Throwable)
     */
    public IResponse handleException(IRequest request, Throwable cause) throws Throwable {
        if(cause instanceof DuplicationException) {
            // A duplicate from any write here is answered with the message text instead of a page.
            return write(getMessage("SKCC_1038"));
        }
        return super.handleException(request, cause);
    }
}

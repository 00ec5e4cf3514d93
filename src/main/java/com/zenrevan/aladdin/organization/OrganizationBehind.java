/*
 * Page handler for the organization tree and its role assignments. List pages show one
 * organization, its parent, its siblings (or only the root) and a paged list of its children;
 * other pages show an organization's assigned roles beside the roles not yet assigned. The role
 * component fetched in the constructor serves the role frames, deletion and the ajax add and drop
 * actions, while organization records go through named statements passed to the inherited Behind
 * helpers.
 */
package com.zenrevan.aladdin.organization;

import com.zenrevan.aladdin.util.AladdinUtils;
import com.zenrevan.component.role.IRoleManagement;
import com.zenrevan.framework.core.Behind;
import com.zenrevan.framework.core.IRequest;
import com.zenrevan.framework.core.IResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrganizationBehind extends Behind
{
    protected IRoleManagement rm;
    
    public OrganizationBehind()
    {
        // Looked up once per instance; every role operation in this class uses this field.
        rm = (IRoleManagement)getComponent(IRoleManagement.class);

    }

    
    public IResponse onLoad(IRequest request) throws Exception
    {
        /* list frame */
        if (request.getPath().endsWith("List.jsp")) {
            // pageLevel defaults to 0 and selects which page-number parameter getPageNo reads; for
            // example, level 2 reads q_pageNo2.
            String pageLevel = (request.hasParameter("q_pageLevel"))? request.getStringParam("q_pageLevel") : "0";
            request.addRequestObject("pageLevel", pageLevel);
            
            // Without q_id the root organization O_ROOT is shown.
            String id = (request.hasParameter("q_id"))? request.getStringParam("q_id") : "O_ROOT";
            Map organization = (Map)getItem("aladdin.organization.getOrganization", id);
            request.addRequestObject("organization", organization);
            
            String parentId = "O_ROOT";
            // An organization with no PARENT_ID keeps O_ROOT as parentId and adds no parent object
            // to the request.
            if (organization.get("PARENT_ID") != null) {
                parentId = (String)organization.get("PARENT_ID");                
                Map parent = (Map)getItem("aladdin.organization.getOrganization", parentId);
                request.addRequestObject("parent", parent);
            }
            
            Map param = new HashMap();
            param.put("p_parent_id", parentId);            
            List organizations = null;
            
            // For the root, the sibling list holds only the root itself; otherwise it holds the
            // organizations whose parent is parentId.
            if ("O_ROOT".equals(id)) {
                organizations = new ArrayList();
                organizations.add(organization);
            }
            else {
                organizations = getList("aladdin.organization.getOrganizations", param);
            }
            request.addRequestObject("organizations", organizations);
            request.addRequestObject("children", getPageList("aladdin.organization.getChildren", id, getPageNo(request, pageLevel)));
        }
        else {
            /* roles assigned frame */
            List assignedRoles = null;
            if (request.hasParameter("id")) {
                String id = request.getStringParam("id");
                request.addRequestObject("organization", getItem("aladdin.organization.getOrganization", id));
                assignedRoles = rm.getOrganizationMappings(id);
                request.addRequestObject("assignedRoles", assignedRoles);
            }
            
            /* roles un-assigned frame */
            List roles = rm.getRoles();
            // Without an id no roles count as assigned, so the full role list is shown as
            // unassigned.
            if (assignedRoles != null) roles.removeAll(assignedRoles);
            request.addRequestObject("roles", roles);
        }
                
        return null;
    }
    
    private int getPageNo(IRequest request, String pageLevel)
    {
        // A search always restarts at page 1. When q_pageLevel is present, the page number comes
        // from q_pageNo plus the level; otherwise the request's own page number is used.
        if (request.getBooleanParam("isSearch")) return 1;
        return (request.hasParameter("q_pageLevel"))? request.getIntParam("q_pageNo" + pageLevel) : request.getPageNo();
    }
    
    public IResponse create(IRequest request)
    {
        createObject("aladdin.organization.create", AladdinUtils.getAuditableMap(request));
        return forward("OrganizationList.jsp");
    }
    
    public IResponse update(IRequest request)
    {
        updateObject("aladdin.organization.update", AladdinUtils.getAuditableMap(request));
        return forward("OrganizationList.jsp");
    }
    
    public void delete(IRequest request) 
    {
        if (!request.hasParameter("id")) return;
        
        String id = request.getStringParam("id");

        // Deletion goes ahead only for an organization with no children; otherwise SKCC_1013 is
        // thrown and nothing is removed.
        Integer countOfChildren = (Integer)getItem("aladdin.organization.getChildrenCount", id);        
        if (countOfChildren.intValue() == 0) {
            // The organization's role mappings are removed before the organization row.
            rm.deleteOrganizationMapping(null, id);
            deleteObject("aladdin.organization.delete", id);
        }
        else {
            throw new IllegalStateException("SKCC_1013");
        }
    }
    
    public IResponse ajaxAddRoles(IRequest request)
    {
        String[] roles = request.getStringParams("role");
        String organization = request.getStringParam("organization");
        
        // Each role gets its own mapping to the organization with the same audit map, and a
        // missing role parameter adds nothing; the response comes from skip() rather than a
        // forward.
        for (int i = 0; roles != null && i < roles.length; i++) {
            rm.createOrganizationMapping(roles[i], organization, AladdinUtils.getAuditableMap(request));
        }

        return skip();
    }

    public IResponse ajaxDropRoles(IRequest request)
    {
        String[] roles = request.getStringParams("role");
        String organization = request.getStringParam("organization");
        
        // Each listed role's mapping to the organization is removed; if there is no role
        // parameter, nothing changes.
        for (int i = 0; roles != null && i < roles.length; i++) {
            rm.deleteOrganizationMapping(roles[i], organization);
        }

        return skip();
    }

}

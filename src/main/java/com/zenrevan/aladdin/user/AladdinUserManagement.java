/*
 * Builds users for sign-on. getUser hands the lookup to the injected loader, and loadProfile fills
 * the returned user with roles. All five collaborators come in through setters and must be set
 * before either method runs. loadProfile adds the user's directly mapped roles, then, unless the
 * noOrganization parameter is true, attaches each active organization and adds that organization's
 * roles the user does not already hold. refresh does nothing.
 */
package com.zenrevan.aladdin.user;

import com.zenrevan.component.organization.IOrganizationManagement;
import com.zenrevan.component.organization.internal.Organization;
import com.zenrevan.component.parameter.IParameterManagement;
import com.zenrevan.component.role.IRoleManagement;
import com.zenrevan.component.sql.ISqlManagement;
import com.zenrevan.component.user.IUser;
import com.zenrevan.component.user.IUserManagement;
import com.zenrevan.component.user.internal.User;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class AladdinUserManagement implements IUserManagement {
    protected ISqlManagement sm;
    protected IRoleManagement rm;
    protected IParameterManagement pm;
    protected IOrganizationManagement om;
    protected IUserLoader userLoader;

    public void setSqlManagement(ISqlManagement sm) {
        this.sm = sm;
    }

    public void setRoleManagement(IRoleManagement rm) {
        this.rm = rm;
    }

    public void setParameterManagement(IParameterManagement pm) {
        this.pm = pm;
    }

    public void setOrganizationManagement(IOrganizationManagement om) {
        this.om = om;
    }

    public void setUserLoader(IUserLoader userLoader) {
        this.userLoader = userLoader;
    }
    
    /**
     * @see com.zenrevan.component.user.IUserManagement#getUser(String)
     */
    public IUser getUser(String id) {
        // The configured loader decides the query and result type; MapUserLoader, for one, returns
        // null when no row matches.
        return userLoader.load(id, sm);
    }

    /**
     * @see com.zenrevan.component.user.IUserManagement#loadProfile(IUser)
     */
    public IUser loadProfile(IUser user) {
        //default 역할 정보를 담는다.
        List roles = rm.getUserMappings(user.getId());
        // Each mapping row is a map whose ID entry is the role id; the cast means the user passed
        // in must be a User instance.
        Iterator all = roles.iterator();
        while(all.hasNext()) {
            Map map = (Map)all.next();
            ((User)user).addRole((String)map.get("ID"));
        }
        
        // With this parameter set, the profile holds only the directly mapped roles and no
        // organizations.
        if(pm.getBoolean("component.signon.noOrganization")) return user;

        //Organization을 부여하고, Organization에 매핑된 역할 정보를 추가로 담는다.
        List orgs = sm.getList("aladdin.user.getActiveOrganizationsByUser", user.getId());
        for(int i = 0; i < orgs.size(); i++) {
            Map map = (Map) orgs.get(i);
            // toString accepts a numeric or text ID column.
            String orgId = map.get("ID").toString();
            Organization org = (Organization)om.getOrganization(orgId);
            ((User)user).addOrganization(org);
            
            List orgRoles = org.getRoles();
            Iterator iter = orgRoles.iterator();
            while(iter.hasNext()) {
                // Organization role lists hold plain role id strings, unlike the maps returned for
                // direct mappings.
                String orgRoleId = (String) iter.next();
                // org에 매핑된 역할정보가 기본 역할 정보에 담지 않은 것만 새롭게 추가한다.
                if(user.isNotUserInRole(orgRoleId)) {
                    ((User)user).addRole(orgRoleId);
                }
            }           
        }

        // The same instance passed in is returned, changed in place.
        return user;
    }

    /**
     * @see com.zenrevan.component.user.IUserManagement#refresh()
     */
    public void refresh() {
    }
}

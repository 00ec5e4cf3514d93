/*
 * Builds an in-memory organization tree keyed by ID. A first pass wraps each getOrganizations row
 * in an Organization, a second links each one to its parent, and a third attaches role ids from
 * the role component. Because parents are linked only after every row is wrapped, a child row may
 * come before its parent's row.
 */
package com.zenrevan.aladdin.organization;

import com.zenrevan.base.ComponentRegistry;
import com.zenrevan.base.ILoader;
import com.zenrevan.component.organization.internal.Organization;
import com.zenrevan.component.role.IRoleManagement;
import com.zenrevan.component.sql.ISqlManagement;
import com.zenrevan.component.util.BaseUtils;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SqlOrganizationLoader implements ILoader
{
    public Map loadMap()
    {
        IRoleManagement rm = (IRoleManagement)ComponentRegistry.lookup(IRoleManagement.class);
        
        ISqlManagement sm = BaseUtils.getDefaultSqlManagement();
        List list = sm.getList("aladdin.organization.getOrganizations");
        
        Map organizations = new HashMap();
        for (Iterator all = list.iterator(); all.hasNext(); ) {
            Organization each = new Organization((Map)all.next());
            organizations.put(each.getId(), each);
        }
        
        for (Iterator all = list.iterator(); all.hasNext(); ) {
            Map each = (Map)all.next();            
            if (each.get("PARENT_ID") != null) {
                // A PARENT_ID that matches no loaded row yields a null parent.
                Organization parent = (Organization)organizations.get(each.get("PARENT_ID"));
                ((Organization)organizations.get(each.get("ID"))).setParent(parent);
            }
        }
        
        List roleList = rm.getAllOrganizationMappings();
        for (Iterator all = roleList.iterator(); all.hasNext(); ) {
            Map each = (Map)all.next();
            String orgId = (String)each.get("ORG_ID");
            Organization org = (Organization)organizations.get(orgId);
            // Mappings whose ORG_ID matches no loaded organization are skipped.
            if (org != null) org.addRole((String)each.get("ROLE_ID"));
        }
        
        return organizations;
    }

    public Collection loadCollection()
    {
        ISqlManagement sm = BaseUtils.getDefaultSqlManagement();
        // Unlike loadMap, this returns the plain rows of the getAllOrganizations statement.
        return sm.getList("aladdin.organization.getAllOrganizations");
    }
}

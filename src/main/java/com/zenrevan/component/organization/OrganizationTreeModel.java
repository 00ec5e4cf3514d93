/*
 * Adapts the organization hierarchy to the tree component. The root is the organization whose id
 * is the request parameter, and the children of each node come straight from that organization's
 * child list.
 */
package com.zenrevan.component.organization;

import com.zenrevan.base.ComponentRegistry;
import com.zenrevan.component.tree.ITreeModel;

import java.util.Collection;

public class OrganizationTreeModel implements ITreeModel
{
    private IOrganizationManagement om;
    
    public Object getRoot(String parameter)
    {
        return getOrganizationManagement().getOrganization(parameter);
    }

    public Collection getChildren(Object node)
    {
        return ((IOrganization)node).getChildren();
    }
    
    protected IOrganizationManagement getOrganizationManagement()
    {
        // The registry is consulted only on first use, and the result is cached afterwards.
        if (om == null)
            om = (IOrganizationManagement)ComponentRegistry.lookup(IOrganizationManagement.class);
        return om;
    }
}

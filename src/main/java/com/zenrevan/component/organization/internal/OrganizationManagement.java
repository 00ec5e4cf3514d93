/*
 * Keeps organizations in an id-keyed map that init loads eagerly, and loads the full list lazily
 * on first request. init must run before getOrganization, because the map starts out null; refresh
 * simply reruns init.
 */
package com.zenrevan.component.organization.internal;

import com.zenrevan.base.ILoader;
import com.zenrevan.component.organization.IOrganization;
import com.zenrevan.component.organization.IOrganizationManagement;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrganizationManagement implements IOrganizationManagement
{
    protected Map organizations;
    protected List allOrganizationList = Collections.EMPTY_LIST;
    protected ILoader organizationLoader;

    public void setOrganizationLoader(ILoader organizationLoader)
    {
        this.organizationLoader = organizationLoader;
    }

    public void init()
    {
        organizations = new HashMap();
        organizations = organizationLoader.loadMap();
        // Resetting to the sentinel makes the next getAllOrganizations call reload from the
        // loader.
        if (allOrganizationList != Collections.EMPTY_LIST)
            allOrganizationList = Collections.EMPTY_LIST;
    }

    public void refresh()
    {
        init();
    }

    public IOrganization getOrganization(String id)
    {
        return (IOrganization)organizations.get(id);
    }

    public List getAllOrganizations()
    {
        // The list is loaded once per init, and later calls reuse the cached list.
        if (allOrganizationList == Collections.EMPTY_LIST)
            allOrganizationList = (List)organizationLoader.loadCollection();
        return allOrganizationList;
    }
}

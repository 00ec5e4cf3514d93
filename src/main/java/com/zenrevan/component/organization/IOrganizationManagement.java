/*
 * Provides organizations by id and as one full list for consumers.
 */
package com.zenrevan.component.organization;

import com.zenrevan.base.IRefreshable;

import java.util.List;

public interface IOrganizationManagement extends IRefreshable
{
    public IOrganization getOrganization(String id);
    public List getAllOrganizations();
}

/*
 * Fills the popup's request with a paged list of all organizations, filtered by the request map at
 * the request's page number; onLoad returns null instead of forwarding.
 */
package com.zenrevan.aladdin.organization;

import com.zenrevan.framework.core.Behind;
import com.zenrevan.framework.core.IRequest;
import com.zenrevan.framework.core.IResponse;

import java.util.List;

public class OrganizationPopupBehind extends Behind
{
    public IResponse onLoad(IRequest request)
    {
        List organizations = getPageList("aladdin.organization.getAllOrganizations", request.getMap(), request.getPageNo());
        request.addRequestObject("organizations", organizations);
        
        return null;
    }
}

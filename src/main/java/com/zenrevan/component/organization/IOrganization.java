/*
 * Describes one node of an organization hierarchy, reachable upward through its parent and
 * downward through its children, with localized names and roles.
 */
package com.zenrevan.component.organization;

import com.zenrevan.base.IExtensible;

import java.io.Serializable;
import java.util.List;
import java.util.Locale;

public interface IOrganization extends IExtensible, Serializable
{
    public String getId();
    public String getName();
    public String getName(Locale locale);
    public IOrganization getParent();
    public List getChildren();
    public List getRoles();
}

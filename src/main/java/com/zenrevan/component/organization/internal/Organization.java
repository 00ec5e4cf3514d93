/*
 * Holds an organization as a property map with keys such as ID, NAME and NAME_ plus a locale
 * suffix, keeping its parent, children and roles alongside. Children are never set directly:
 * setParent links both ways by appending this node to the parent's list. The lists start as shared
 * immutable empty lists and are replaced by ArrayLists on the first add, so getChildren and
 * getRoles hand out the live lists.
 */
package com.zenrevan.component.organization.internal;

import com.zenrevan.component.organization.IOrganization;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class Organization implements IOrganization
{
    private static final long serialVersionUID = 3749596732417122963L;
    
    private Map properties = Collections.EMPTY_MAP;
    private IOrganization parent;
    private List children = Collections.EMPTY_LIST;
    private List roles;

    public Organization(Map properties)
    {
        this.properties = properties;
    }

    public String getId()
    {
        return (String)getProperty("ID");
    }

    public String getName()
    {
        return (String)getProperty("NAME");
    }

    public String getName(Locale locale)
    {
        if (locale != null)
        {
            // For locale ko_KR the lookup tries NAME_KO_KR, then NAME_KO, then plain NAME.
            String key = new StringBuffer("NAME_").append(locale.toString().toUpperCase()).toString();
            if (properties.containsKey(key))
                return (String)getProperty(key);
            if (locale.getCountry() != null)
            {
                key = new StringBuffer("NAME_").append(locale.getLanguage().toUpperCase()).toString();
                if (properties.containsKey(key))
                    return (String)getProperty(key);
            }
        }
        return getName();
    }

    public IOrganization getParent()
    {
        return parent;
    }

    public List getChildren()
    {
        return children;
    }

    public void setParent(IOrganization parent)
    {
        this.parent = parent;
        // The parent must be an Organization, or this cast throws. Each call appends to the
        // parent's list, and the list of any earlier parent is left as it was.
        if (parent != null)
            ((Organization)parent).addChild(this);
    }

    private void addChild(IOrganization organization)
    {
        // This is an identity test against the immutable sentinel, which would reject add.
        if (children == Collections.EMPTY_LIST)
            children = new ArrayList();
        children.add(organization);
    }

    public Map getProperties()
    {
        return properties;
    }

    public Object getProperty(String key)
    {
        return properties.get(key);
    }

    public void setProperty(String key, Object property)
    {
        // Writes go into the map that was given to the constructor.
        properties.put(key, property);
    }
    
    public void addRole(String role)
    {
        if (roles == null)
            roles = new ArrayList();
        roles.add(role);
    }
    
    public String toString()
    {
        return getName();
    }

    public List getRoles()
    {
        if (roles == null)
            return Collections.EMPTY_LIST;
        return roles;
    }
}

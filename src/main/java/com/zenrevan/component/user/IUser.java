/*
 * Describes a user: identity, a changeable locale, named properties, password checking, role tests
 * in single, any-of, all-of, excluding and negated forms, and organization membership as a list.
 */
package com.zenrevan.component.user;

import com.zenrevan.base.IExtensible;

import java.io.Serializable;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

public interface IUser extends IExtensible, Serializable {
	
	public String getId();
	public String getName();
	
	public Locale getLocale();
	public void setLocale(Locale locale);
	
	public Object getProperty(String propertyName);
	
	public boolean checkPassword(String password);
	
	public boolean isUserInRole(String role);
	public boolean isUserInRole(String roles[]);
	public boolean isUserInRole(Collection roles);
	public boolean isUserInRole(String role, Collection exceptRoles);
	public boolean isUserInAllRole(Collection roles);
	
	public boolean isNotUserInRole(String role);
	public boolean isNotUserInRole(Collection roles);
	public boolean isNotUserInAllRole(Collection roles);
	
	public List getOrganization();
	
}

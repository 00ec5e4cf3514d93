/*
 * Formatter "org" turns an organization id into the organization's localized name. The
 * organization service is looked up once, at construction, and only the view direction is
 * supported.
 */
package com.zenrevan.component.format.internal;

import com.zenrevan.base.ComponentRegistry;
import com.zenrevan.component.format.IFormatter;
import com.zenrevan.component.organization.IOrganizationManagement;

import java.util.Locale;

public class OrganizationFormatter implements IFormatter{
	private IOrganizationManagement om;
	public OrganizationFormatter() {
		om =(IOrganizationManagement)ComponentRegistry.lookup(IOrganizationManagement.class);
	}
	
	public String getName() {
		return "org";
	}
	
	public Object formatToView(Object value, String[] param, Locale locale) {
		return om.getOrganization((String)value).getName(locale);
	}
	
	
	public String formatFromView(Object value, String[] param) {
		throw new UnsupportedOperationException();
	}

	
}

/*
 * Button backed by a property map with upper-case keys such as ID, NAME, IMAGE, ONCLICK and
 * NAME_<locale>, as filled by the XML loader; equality and hashing use only the ID.
 */
package com.zenrevan.component.button.internal;

import com.zenrevan.component.button.IButton;

import java.util.Locale;
import java.util.Map;

public class Button implements IButton {
	
	private Map properties;
	
	public Button() {
		
	}

	public Button(Map properties) {
		this.properties = properties;
	}

	public String getId() {
		return (String) getProperty("ID");
	}

	public String getName() {
		return (String) getProperty("NAME");
	}

	/**
	 * Tries the full locale key first, then the language alone, then the plain name: for ko_KR it
	 * looks up NAME_KO_KR, then NAME_KO, then NAME; a null locale goes straight to NAME.
	 */
	public String getName(Locale locale) {
		if (locale != null) {
			// 1. en_US
			String key = new StringBuffer()
			.append("NAME_")
			.append(locale.toString().toUpperCase())
			.toString();
			
			if (properties.containsKey(key)) {
				return (String) getProperty(key);
			} else {
				if (locale.getCountry() != null) {
					// 2. en
					key = new StringBuffer()
					.append("NAME_")
					.append(locale.getLanguage().toUpperCase())
					.toString();
					
					if (properties.containsKey(key)) {
						return (String) getProperty(key);
					}
				}
			}
		}
		
		return getName();
	}

	public String getImage() {
		return (String) getProperty("IMAGE");
	}

	public String getOnclick() {
		return (String) getProperty("ONCLICK");
	}

	public Map getProperties() {
		return properties;
	}
	
	public Object getProperty(String name) {
		return properties.get(name);
	}
	
	public void setProperty(String name, Object value) {
		properties.put(name, value);
	}
	
	/**
	 * Requires a non-null ID; two buttons with the same ID are equal whatever their other
	 * properties are.
	 */
	@Override
	public int hashCode() {
		return getId().hashCode();
	}

	@Override
	public boolean equals(Object obj) {
		if (obj instanceof Button) {
			Button other = (Button) obj;
			return this.getId().equals(other.getId());
		}
		return false;
	}
	
}

/*
 * Builds one item element for an AJAX XML reply. Properties are kept in the order they are added.
 * The code, date, number and format helpers first turn the value into text through the shared
 * format manager, using the item's locale, and then store it like any other property. Rendering
 * writes the item tag with an optional escaped id, then lets each property append itself inside
 * that tag.
 */
package com.zenrevan.component.ajax.internal;

import com.zenrevan.base.ComponentRegistry;
import com.zenrevan.component.ajax.IAjaxItem;
import com.zenrevan.component.format.IFormatManagement;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.commons.lang.StringEscapeUtils;

public class AjaxItem implements IAjaxItem {
	/**
	 * Null when the item is built without an id; integer ids are stored as their decimal text, so
	 * 7 becomes "7".
	 */
	private String id;
	private List properties = new ArrayList();
	/**
	 * Stays null unless a constructor takes a locale; the formatting helpers pass it on unchanged.
	 */
	private Locale locale;
	/**
	 * Looked up once from the component registry when the class loads, and shared by every item.
	 */
	private static IFormatManagement fm = (IFormatManagement) ComponentRegistry.lookup(IFormatManagement.class);
	
	public AjaxItem() {
		super();
	}
	public AjaxItem(String id) {
		this.id = id;
	}
	public AjaxItem(Locale locale) {
		this.locale = locale;
	}
	public AjaxItem(String id, Locale locale) {
		this.id = id;
		this.locale = locale;
	}
	public AjaxItem(int id) {
		this.id = new Integer(id).toString();
	}
	public AjaxItem(int id, Locale locale) {
		this.id = new Integer(id).toString();
		this.locale = locale;
	}
	
	public void addProperty(String name, Object value) {
		this.properties.add(new AjaxProperty(name, value));
	}
	public void addProperty(String name, int value) {
		// Stored as text, so 42 is added as the string "42".
		this.addProperty(name, new Integer(value).toString());
	}
	public void addProperty(String name, Object value,Object param) {
	}
	public void addCodeProperty(String name, Object value) {
		this.addProperty(name, fm.format("code", value, this.locale));
	}
	public void addDateProperty(String name, Object value) {
		this.addProperty(name, fm.format("date", value, this.locale));
	}
	public void addNumberProperty(String name, Object value) {
		this.addProperty(name, fm.format("number", value, this.locale));
	}
	public void addFormatProperty(String name, Object value, String[] parameters, String formatType) {
		this.addProperty(name, fm.format(formatType, value, this.locale, parameters));
	}
	
	public String toXml() {
		StringBuffer xml = new StringBuffer(256);
		
		this.appendXml(xml);
		
		return xml.toString();
	}
	public void appendXml(StringBuffer xml) {
		// With no id, the element has no id attribute. The id is XML-escaped because it sits in a
		// single-quoted attribute, so a'b becomes a&apos;b.
		if (this.id == null) {
			xml.append("<item>");
		} else {
			xml.append("<item id='").append(StringEscapeUtils.escapeXml(this.id)).append("'>");
		}
		
		for (int i=0; i<this.properties.size(); i++) {
			 ((AjaxProperty) properties.get(i)).appendXml(xml);
		}
		
		xml.append("</item>");
	}
}

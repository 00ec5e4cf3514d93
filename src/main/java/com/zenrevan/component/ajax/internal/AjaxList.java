/*
 * Builds a list element that holds items. Items created through it get their integer id as text
 * and are kept in creation order. Attributes go into a map that only exists after the first one is
 * added. Rendering writes the list tag with any attributes, then asks each item to append itself
 * to the same buffer.
 */
package com.zenrevan.component.ajax.internal;

import com.zenrevan.component.ajax.IAjaxItem;
import com.zenrevan.component.ajax.IAjaxList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.lang.StringEscapeUtils;

/**
 * Ajax로 작성될 수 있는 List 정보
 */
public class AjaxList implements IAjaxList {
	private List items = new ArrayList();
	/**
	 * Created on the first addAttribute call, so null means no attributes have been added.
	 */
	private Map attributes = null;
	
	public AjaxList() {
		super();
	}
	public AjaxList(String id) {
		this.addAttribute("id", id);
	}
	
	public IAjaxItem createItem(int id) {
		IAjaxItem item = new AjaxItem(new Integer(id).toString());	
		this.addItem(item);
		
		return item;
	}
	public IAjaxItem createItem(int id, Locale locale) {
		IAjaxItem item = new AjaxItem(new Integer(id).toString(), locale);	
		this.addItem(item);
		
		return item;
	}
	protected void addItem(IAjaxItem item) {
		this.items.add(item);
	}
	public void addAttribute(String name, String value) {
		if (this.attributes == null) {
			this.attributes = new HashMap();
		}
		// A repeated name replaces the earlier value.
		this.attributes.put(name, value);
	}
	
	public String toXml() {
		StringBuffer xml = new StringBuffer(1024);
		
		IAjaxItem item;
		
		// With no attributes the bare tag is written. Otherwise each pair is written in the map's
		// iteration order, followed by a space, so an id of "a" gives <list id='a' >.
		if (this.attributes == null || this.attributes.isEmpty()) {
			xml.append("<list>");
		} else if (this.attributes != null) {
			xml.append("<list ");
			
			Object key;
			
			for (Iterator i = this.attributes.keySet().iterator(); i.hasNext(); ) {
				key = i.next();
				xml.append(key).append("='").append(StringEscapeUtils.escapeXml((String) this.attributes.get(key))).append("' ");
			}
			
			xml.append(">");
		}
		
		for (int i=0; i<this.items.size(); i++) {
			item = (IAjaxItem) this.items.get(i);
			item.appendXml(xml);
		}
		
		xml.append("</list>");
		
		return xml.toString();
	}
}

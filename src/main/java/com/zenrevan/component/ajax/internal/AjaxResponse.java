/*
 * Assembles the whole AJAX reply as one XML document and writes it to the output as text/xml. The
 * factory methods register each item or list here as they create it, so a caller fills them in
 * after creation and before response is called. Rendering writes an optional XML declaration, then
 * the response tag with code, message and attributes, then every item followed by every list.
 */
package com.zenrevan.component.ajax.internal;

import com.zenrevan.base.ComponentRegistry;
import com.zenrevan.component.ajax.IAjaxItem;
import com.zenrevan.component.ajax.IAjaxList;
import com.zenrevan.component.ajax.IAjaxResponse;
import com.zenrevan.component.parameter.IParameterManagement;
import com.zenrevan.framework.core.IOutput;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.commons.lang.StringUtils;

/**
 * Ajax로 응답 정보를 작성하기 위한 클래스
 */
public class AjaxResponse implements IAjaxResponse {
	private String code;
	private String message;
	/**
	 * Filled on the first call to getEncoding and reused after that.
	 */
	private String encoding = null;
	
	/**
	 * Shared empty collections mark the unused state. The add methods compare against them by
	 * identity and swap in a real collection on first use, because adding to the shared empty ones
	 * throws.
	 */
	private Map attributes = Collections.EMPTY_MAP;
	private List items = Collections.EMPTY_LIST;
	private List lists = Collections.EMPTY_LIST;
	
	public AjaxResponse() {
		super();
	}
	public AjaxResponse(String code, String message) {
		super();
		
		this.code = code;
		this.message = message;
	}
	
	public IAjaxItem createItem() {
		IAjaxItem item = new AjaxItem();
		
		this.addItem(item);
		
		return item;
	}
	public IAjaxItem createItem(Locale locale) {
		IAjaxItem item = new AjaxItem(locale);
		
		this.addItem(item);
		
		return item;
	}
	public IAjaxItem createItem(String id) {
		IAjaxItem item = new AjaxItem(id);
		
		this.addItem(item);
		
		return item;
	}
	public IAjaxItem createItem(String id, Locale locale) {
		IAjaxItem item = new AjaxItem(id, locale);
		
		this.addItem(item);
		
		return item;
	}
	public IAjaxList createList() {
		IAjaxList list = new AjaxList();
		
		this.addList(list);
		
		return list;
	}
	public IAjaxList createList(String id) {
		IAjaxList list = new AjaxList(id);
		
		this.addList(list);
		
		return list;
	}
	public void setAttribute(String name, String value) {
		if (this.attributes == Collections.EMPTY_MAP) {
			this.attributes = new HashMap();
		}
		
		this.attributes.put(name, value);
	}
	
	protected void addItem(IAjaxItem item) {
		if (this.items == Collections.EMPTY_LIST) {
			this.items = new ArrayList();
		}
		
		this.items.add(item);
	}
	protected void addList(IAjaxList list) {
		if (this.lists == Collections.EMPTY_LIST) {
			this.lists = new ArrayList();
		}
		
		this.lists.add(list);
	}
	
	protected String getEncoding() {
		if (this.encoding == null) {
			IParameterManagement pm = (IParameterManagement) ComponentRegistry.lookup(IParameterManagement.class);
			// Read from the parameter manager under the default-encoding key, at most once per
			// response object.
			this.encoding = pm.getString("framework.config.defaultEncoding");
		}
		
		return this.encoding;
	}
	
	public void response(IOutput output) throws Exception {
		StringBuffer xml = new StringBuffer();
		
		HttpServletRequest request = (HttpServletRequest) output.getAdapter(HttpServletRequest.class);
		String userAgent = request.getHeader("User-Agent");
		
		// The declaration is written only when the user agent contains MSIE; a missing header
		// counts as no match.
		if (StringUtils.contains(userAgent, "MSIE")) {
			xml.append("<?xml version='1.0' encoding='" + this.getEncoding() + "' standalone='yes'?>");
		}
		
		xml.append("<response");
		
		if (this.code != null) {
			xml.append(" code='").append(StringEscapeUtils.escapeXml(this.code)).append("'");
		}
		if (this.message != null) {
			xml.append(" message='").append(StringEscapeUtils.escapeXml(this.message)).append("'");
		}
		
		// Attribute order follows the hash map and is not fixed.
		Iterator ai = this.attributes.keySet().iterator();
		String name;
		
		for ( ; ai.hasNext(); ) {
			name = (String) ai.next();
			xml.append(" ").append(name).append("='").append(StringEscapeUtils.escapeXml((String) this.attributes.get(name))).append("'");
		}
		
		xml.append(">");
		
		// Items always come before lists, whatever order they were created in. For example, one
		// item and one list give <response code='0'><item>…</item><list>…</list></response>.
		for (int i=0; i<this.items.size(); i++) {
			xml.append(((IAjaxItem) this.items.get(i)).toXml());
		}
		
		for (int i=0; i<this.lists.size(); i++) {
			xml.append(((IAjaxList) this.lists.get(i)).toXml());
		}
		
		xml.append("</response>");
		
		output.write(xml.toString(), "text/xml");
	}
}

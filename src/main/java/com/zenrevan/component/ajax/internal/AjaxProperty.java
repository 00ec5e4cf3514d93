package com.zenrevan.component.ajax.internal;

import org.apache.commons.lang.StringEscapeUtils;

/**
 * 항목의 속성 하나. &lt;name&gt;값&lt;/name&gt; 자식 요소로 쓰이며, null 값은 빈 요소가 된다.
 */
class AjaxProperty {
	private String name;
	private Object value;

	AjaxProperty(String name, Object value) {
		this.name = name;
		this.value = value;
	}

	void appendXml(StringBuffer xml) {
		xml.append("<").append(name).append(">");
		if (value != null)
			xml.append(StringEscapeUtils.escapeXml(value.toString()));
		xml.append("</").append(name).append(">");
	}
}

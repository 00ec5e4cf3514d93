/*
 * Contract for one XML item: callers add named properties, either raw or formatted by a type, then
 * render the item as a new string or append it into a shared buffer.
 */
package com.zenrevan.component.ajax;

/**
 * AJAX에 의해서 전달되는 정보를 작성하기 위한 항목 정보
 */
public interface IAjaxItem {
	public void addProperty(String name, Object value);
	public void addProperty(String name, int value);
	public void addCodeProperty(String name, Object value);
	public void addDateProperty(String name, Object value);
	public void addNumberProperty(String name, Object value);
	public void addFormatProperty(String name, Object value, String[] parameters, String formatType);
	public String toXml();
	public void appendXml(StringBuffer xml);
	public void addProperty(String name, Object value,Object param);
}

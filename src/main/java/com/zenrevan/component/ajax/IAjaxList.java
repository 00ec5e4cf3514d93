package com.zenrevan.component.ajax;

/**
 * AJAX에 의해서 전달되는 정보를 작성하기 위한 List 정보
 */
public interface IAjaxList {
	/**
	 * The given number is written as the new item's id attribute.
	 */
	public IAjaxItem createItem(int id);
	public void addAttribute(String name, String value);
	public String toXml();
}

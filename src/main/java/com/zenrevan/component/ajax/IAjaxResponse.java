/*
 * Response contract that creates and holds items and lists, with or without an id, plus named
 * attributes, on top of the framework response.
 */
package com.zenrevan.component.ajax;

import com.zenrevan.framework.core.IResponse;

/**
 * Ajax로 작성될 수 있는 응답 정보
 */
public interface IAjaxResponse extends IResponse {
	public IAjaxItem createItem();
	public IAjaxItem createItem(String id);
	public IAjaxList createList();
	public IAjaxList createList(String id);
	public void setAttribute(String name, String value);
}

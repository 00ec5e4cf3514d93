package com.zenrevan.component.tree;

import javax.servlet.http.HttpServletRequest;

/**
 * <p> 트리 정보를 어떻게 화면에 표시할 것인가에 대한 컴포넌트</p>
 */
public interface ITreeRenderer {
	/**
	 * The returned text is written as-is inside the node's li element.
	 */
	public String render(Object object, HttpServletRequest request);
}

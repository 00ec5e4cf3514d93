package com.zenrevan.component.util;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * DOM 관련 유틸리티.
 */
public final class DomUtils {

	private DomUtils() {
	}

	/**
	 * parent의 자식 요소 중 이름이 name인 첫 요소. 없으면 null.
	 */
	public static Element getElementByTagName(Element parent, String name) {
		for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling()) {
			if (node instanceof Element && (name.equals(node.getNodeName()) || name.equals(node.getLocalName())))
				return (Element) node;
		}
		return null;
	}
}

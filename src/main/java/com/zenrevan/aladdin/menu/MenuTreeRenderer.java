/*
 * Renders one tree node as a div whose class marks it as a leaf or closed and whose click handler
 * passes the menu's target to openChild.
 */
package com.zenrevan.aladdin.menu;

import com.zenrevan.component.menu.IMenu;
import com.zenrevan.component.tree.ITreeRenderer;
import com.zenrevan.component.util.WebUtils;

import javax.servlet.http.HttpServletRequest;

public class MenuTreeRenderer implements ITreeRenderer {
	public String render(Object object, HttpServletRequest request) {
		IMenu menu = (IMenu) object;

		String style = "closed";

		if (menu.getChildren() == null || menu.getChildren().size() == 0) {
			style = "leaf";
		}

		// Only the menu's own target is used: when hasTarget is true, getTarget returns it
		// unchanged; otherwise the URL is empty.
		String url = menu.hasTarget() ? menu.getTarget() : "";
		// The URL is JS-escaped first and then HTML-escaped because it sits in a JS string inside
		// an HTML attribute; a null id or name is appended as the text null.
		return new StringBuffer("<div id=\"").append(escapeHtml(menu.getId())).append(
				"\" class=\"").append(style).append(
				"\" onclick=\"openChild(this, '").append(escapeHtml(escapeJs(url))).append("')\">")
				.append(escapeHtml(menu.getName(WebUtils.getLocale(request.getSession()))))
				.append("</div>").toString();
	}

	private static String escapeHtml(String s) {
		if (s == null) {
			return s;
		}
		StringBuffer sb = new StringBuffer(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
			case '&': sb.append("&amp;"); break;
			case '<': sb.append("&lt;"); break;
			case '>': sb.append("&gt;"); break;
			case '"': sb.append("&quot;"); break;
			case '\'': sb.append("&#39;"); break;
			default: sb.append(c);
			}
		}
		return sb.toString();
	}

	private static String escapeJs(String s) {
		if (s == null) {
			return s;
		}
		StringBuffer sb = new StringBuffer(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (c == '\\' || c == '\'' || c == '"' || c == '<' || c == '>'
					|| c == '&' || c < 0x20 || c == '\u2028' || c == '\u2029') {
				String hex = Integer.toHexString(c);
				sb.append("\\u");
				for (int j = hex.length(); j < 4; j++) {
					sb.append('0');
				}
				sb.append(hex);
			} else {
				sb.append(c);
			}
		}
		return sb.toString();
	}
}

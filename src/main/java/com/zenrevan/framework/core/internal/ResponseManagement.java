/*
 * Builds IResponse objects that describe a reply without producing it; each one acts only when its
 * response method is later called with an IOutput. The alert and popup helpers assemble small
 * script blocks, escape messages and paths with js, place them inside single-quoted JavaScript
 * strings and hand the text to write. The remaining factories pass a file, a path or text to the
 * matching IOutput call.
 */
package com.zenrevan.framework.core.internal;

import com.zenrevan.component.ajax.IAjaxResponse;
import com.zenrevan.component.ajax.internal.AjaxResponse;
import com.zenrevan.framework.core.IOutput;
import com.zenrevan.framework.core.IResponse;
import com.zenrevan.framework.core.IResponseManagement;

public class ResponseManagement implements IResponseManagement {

	public IResponse alert(String message) {
		return write("<script>alert('" + js(message) + "');</script>");
	}

	public IResponse alertAndBack(String message) {
		return write("<script>alert('" + js(message) + "'); window.history.back();</script>");
	}

	/**
	 * Unlike the other alert helpers, this writes the script and then includes path into the same
	 * output, in that order.
	 */
	public IResponse alertAndInclude(final String message, final String path) {
		return new IResponse() {
			public void response(IOutput out) throws Exception {
				out.write("<script>alert('" + js(message) + "');</script>");
				out.include(path);
			}
		};
	}

	public IResponse alertAndRedirect(String message, String path) {
		return write("<script>alert('" + js(message) + "'); window.location.href='" + js(path) + "';</script>");
	}

	public IResponse alertAndReload(String message) {
		return write("<script>alert('" + js(message) + "'); location.reload();</script>");
	}

	public IResponse closePopupWindow() {
		return write("<script>window.close();</script>");
	}

	public IResponse closePopupWindow(String message) {
		return write("<script>alert('" + js(message) + "'); window.close();</script>");
	}

	public IResponse closePopupWindowAndLoadOpener() {
		return write("<script>opener.location.reload(); window.close();</script>");
	}

	public IResponse closePopupWindowAndLoadOpener(String message) {
		return write("<script>alert('" + js(message) + "'); opener.location.reload(); window.close();</script>");
	}

	/**
	 * A null message leaves out the alert, so only the named opener function is called before the
	 * window closes.
	 */
	public IResponse closePopupWindowAndCallFunction(String message, String function) {
		if (message == null)
			return write("<script>opener." + function + "(); window.close();</script>");
		else
			return write("<script>alert('" + js(message) + "'); opener." + function + "(); window.close();</script>");
	}

	public IResponse closePopupWindowAndLoadOpener(String message, String path) {
		return write("<script>alert('" + js(message) + "'); window.opener.location='" + js(path) + "'; window.close();</script>");
	}

	public IResponse closePopupWindowAndSubmitOpenerForm(String message, String form) {
		return write("<script>alert('" + js(message) + "'); window.opener." + form + ".submit(); window.close();" + "</script>");
	}

	/**
	 * Confirming navigates to path; cancelling closes the window.
	 */
	public IResponse confirmPopupWindow(String message, String path) {
		return write("<script>if (confirm('" + js(message) + "')) {window.location.href='" + js(path) + "'; } else { window.close();}</script>");
	}

	/**
	 * Makes text fit inside a quoted script string. Backslash and both quote marks get a leading
	 * backslash, and newline and carriage return become backslash-n and backslash-r. Other control
	 * characters, the characters < > & / and the two Unicode line separators become backslash-u
	 * escapes, so the text can neither end the string nor close the script tag. A null value
	 * returns null, which the callers' concatenation turns into the text null.
	 */
	private static String js(String value) {
		if (value == null)
			return null;
		StringBuffer sb = new StringBuffer(value.length() + 16);
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			if (c == '\\' || c == '\'' || c == '"')
				sb.append('\\').append(c);
			else if (c == '\n')
				sb.append("\\n");
			else if (c == '\r')
				sb.append("\\r");
			else if (c < 0x20 || c == '<' || c == '>' || c == '&' || c == '/' || c == '\u2028' || c == '\u2029') {
				// Pads the hex code to four digits: '<' is 0x3c, so hex is "3c" and the output is
				// backslash-u 003c.
				String hex = Integer.toHexString(c);
				sb.append("\\u");
				for (int j = hex.length(); j < 4; j++)
					sb.append('0');
				sb.append(hex);
			} else
				sb.append(c);
		}
		return sb.toString();
	}

	public IResponse downloadFile(final String filePath) {
		return new IResponse() {
			public void response(IOutput out) throws Exception {
				out.downloadFile(filePath);
			}
		};
	}

	public IResponse forward(final String path) {
		return new IResponse() {
			public void response(IOutput out) throws Exception {
				out.forward(path);
			}
		};
	}

	public IResponse include(final String path) {
		return new IResponse() {
			public void response(IOutput out) throws Exception {
				out.include(path);
			}
		};
	}

	public IResponse sendRedirect(final String path) {
		return new IResponse() {
			public void response(IOutput out) throws Exception {
				out.sendRedirect(path);
			}
		};
	}

	public IResponse write(final String message) {
		return new IResponse() {
			public void response(IOutput out) throws Exception {
				out.write(message);
			}
		};
	}

	/**
	 * Same as write but with the text/xml content type; writeSvg below uses image/svg+xml.
	 */
	public IResponse writeXml(final String message) {
		return new IResponse() {
			public void response(IOutput out) throws Exception {
				out.write(message, "text/xml");
			}
		};
	}

	public IResponse writeSvg(final String message) {
		return new IResponse() {
			public void response(IOutput out) throws Exception {
				out.write(message, "image/svg+xml");
			}
		};
	}

	/**
	 * A response whose action writes nothing.
	 */
	public IResponse skip() {
		return new IResponse() {
			public void response(IOutput output) throws Exception {
			}
		};
	}

	public IAjaxResponse ajaxResponse() {
		return new AjaxResponse();
	}

	public IAjaxResponse ajaxResponse(String code, String message) {
		return new AjaxResponse(code, message);
	}
}

/*
 * JSP tag that prints one user-facing message per request. It reads the key from request attribute
 * j_message, or else from j_exception together with optional j_exception_params. It resolves the
 * key through the message component for the page locale. It writes the text as an HTML-escaped
 * div, or as a JavaScript alert when type is script. The div gets class message for j_message and
 * error-message for exceptions.
 */
package com.zenrevan.component.web.tag;

import com.zenrevan.base.ComponentRegistry;
import com.zenrevan.component.message.IMessageManagement;
import com.zenrevan.component.util.WebUtils;

import java.util.Locale;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.commons.lang.exception.ExceptionUtils;

/**
 * j_message 나 j_exception 으로 지정된 Key 를 가지고, 화면에 표시할 것을
 * 꺼내오는 Application Tag.<br/>
 * j_message, j_exception, j_exception_params 는 오류메시지 처리를 위한 Reserved Words 임.
 * 프로젝트에서 중복되지 않도록 한다.
 * 
 */
public class MessageTag extends TagSupport {
	private static final long serialVersionUID = -5569966748934676502L;
	protected static IMessageManagement mm;
	protected String type;

	static {
		// The message component is resolved once, when the class loads, and every instance shares
		// it.
		mm = ComponentRegistry.lookup(IMessageManagement.class);
	}

	public void setType(String pType) {
		type = pType;
	}
	
	/* (non-Javadoc)
	 * @see javax.servlet.jsp.tagext.TagSupport#doEndTag()
	 */
	public int doEndTag() throws JspException {
		JspWriter out = pageContext.getOut();

		try {
			String message = (String)pageContext.getAttribute("j_message", PageContext.REQUEST_SCOPE);
			String[] params = null;
			String klass = "message";
			
			// j_message takes priority. The exception key and its parameters are read only when no
			// message is set.
			if (message == null) {
				message = (String)pageContext.getAttribute("j_exception", PageContext.REQUEST_SCOPE);
				params = (String[])pageContext.getAttribute("j_exception_params", PageContext.REQUEST_SCOPE);
				klass = "error-message";
			}

			if (message == null)
				return EVAL_PAGE;
			else {
				Locale locale = WebUtils.getLocale(pageContext);
				// When the component returns no text for the key, the key itself is displayed.
				String text = params != null ? mm.getMessage(message, params, locale) : mm.getMessage(message, locale);
				
				if (text != null)
					message = text;
			}
			
			// Double quotes become single quotes before JavaScript escaping. For example, say "hi"
			// is shown as say 'hi' inside the double-quoted alert string.
			if (message != null && "script".equals(type))
				out.println("<script>alert(\"" + StringEscapeUtils.escapeJavaScript(message.replace('"', '\'')) + "\");</script>");
			else if (message != null)
				out.println("<div class=\"" + klass + "\">" + StringEscapeUtils.escapeHtml(message) + "</div>");

			return EVAL_PAGE;
		} catch (Exception e) {
			// Any failure, such as an attribute of an unexpected type, is rethrown as a
			// JspException wrapping its root cause.
			throw new JspException(ExceptionUtils.getRootCause(e));
		}
	}
}

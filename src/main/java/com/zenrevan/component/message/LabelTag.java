/*
 * JSP tag that prints the message for its id, or a fallback when the id is unknown. The message
 * component is looked up once in a static field and shared by every tag instance.
 */
package com.zenrevan.component.message;

import com.zenrevan.base.ComponentRegistry;
import com.zenrevan.component.util.BaseUtils;
import com.zenrevan.component.util.WebUtils;

import java.util.Locale;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

public class LabelTag extends TagSupport {
    private static final long serialVersionUID = 2633889383675128501L;

	/**
	 * Resolved once at class initialization through ComponentRegistry.
	 */
	protected static IMessageManagement mm = (IMessageManagement) ComponentRegistry.lookup(IMessageManagement.class);

    protected String id;

    protected String defaultLabel;

    public LabelTag() {
        super();
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setDefault(String defaultLabel) {
        this.defaultLabel = defaultLabel;
    }

    public int doEndTag() throws JspException {
        String message = null;

        try {
            // For an unknown id this prints the default attribute, or the id itself when no
            // default is given, so "btn.ok" with no default prints "btn.ok".
            if (!mm.contains(id)) {
                message = defaultLabel != null ? defaultLabel : id;
            } else {
                Locale locale = WebUtils.getLocale(pageContext);

                // When the page yields no locale, the overload without a locale is used.
                message = locale != null ? mm.getMessage(id, locale) : mm.getMessage(id);
            }

            JspWriter writer = pageContext.getOut();

            writer.print(message);
        } catch (Exception e) {
            // Any failure, including a write error, is rethrown with only its root cause.
            throw new JspException(BaseUtils.getRootCause(e));
        } finally {
            // Cleared so that a reused tag handler without a default attribute falls back to the
            // id, not to an earlier default; id itself is not cleared.
            defaultLabel = null;
        }

        return TagSupport.EVAL_PAGE;
    }
}

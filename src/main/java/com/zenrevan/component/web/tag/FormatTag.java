/*
 * JSP tag that formats value by rule through the format-management component and prints the
 * result. It uses the locale of the user object stored in the session under j_user. When value is
 * null nothing is printed.
 */
package com.zenrevan.component.web.tag;

import com.zenrevan.base.ComponentRegistry;
import com.zenrevan.component.format.IFormatManagement;
import com.zenrevan.component.user.IUser;
import com.zenrevan.component.util.BaseUtils;

import java.io.IOException;
import java.util.Locale;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * Format Tag
 *
 */
public class FormatTag extends TagSupport {
	private static final long serialVersionUID = -2914037566148215277L;
	private IFormatManagement fm;
	private String rule;
	private String value;
	
	public FormatTag() {
		// The format component is looked up once for each handler instance, when the container
		// creates it.
		fm = ComponentRegistry.lookup(IFormatManagement.class);
	}
	
	public void setRule(String pRule) {
		rule = pRule;
	}

	public void setValue(String pValue) throws JspException {
		value = pValue;
	}
	
	/* (non-Javadoc)
	 * @see javax.servlet.jsp.tagext.TagSupport#doEndTag()
	 */
	public int doEndTag() throws JspException {
		JspWriter out = pageContext.getOut();
		
		try {
			if (value != null) {
				// value is overwritten with the formatted text, so after this call the field holds
				// output rather than the original input.
				value = getOutValue(rule, value);
				
				out.print(value);
			}
			
			return EVAL_PAGE;
		} catch (IOException e) {
			throw new JspException(BaseUtils.getRootCause(e));
		}
	}

	private String getOutValue(String pRule, String pValue) {
		// Without a j_user in the session the locale is null, and the format component decides how
		// to handle a missing locale.
		IUser user = (IUser)pageContext.getAttribute("j_user", PageContext.SESSION_SCOPE);
		Locale locale = user != null ? user.getLocale() : null;
		return fm.getOutValue(pRule, pValue, locale).toString();
	}
}

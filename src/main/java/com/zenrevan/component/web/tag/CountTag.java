/*
 * JSP tag that prints the size of the request attribute named by var. It handles page lists,
 * collections, maps and object arrays, and prints 0 when the attribute is absent or of any other
 * type.
 */
package com.zenrevan.component.web.tag;

import com.zenrevan.component.navigation.PageList;

import java.util.Collection;
import java.util.Map;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.commons.lang.exception.ExceptionUtils;

/**
 * Count Tag
 *
 */
public class CountTag extends TagSupport {
	private static final long serialVersionUID = 8097236890895803238L;
	protected String var;
	
	public void setVar(String pVar) {
		var = pVar;
	}
	
	/* (non-Javadoc)
	 * @see javax.servlet.jsp.tagext.TagSupport#doEndTag()
	 */
	public int doEndTag() throws JspException {
		try {
			int count = 0;
			// Only the request scope is read, so an attribute set in page or session scope counts
			// as missing and prints 0.
			Object attribute = pageContext.getRequest().getAttribute(var);
			
			if (attribute != null) {
				// PageList is tested before Collection, so a PageList is always counted with
				// getTotalSize(). Primitive arrays match no branch and print 0.
				if (attribute instanceof PageList) 
					count = ((PageList)attribute).getTotalSize();
				else if (attribute instanceof Collection) 
					count = ((Collection<?>)attribute).size();
				else if (attribute instanceof Map) 
					count = ((Map<?, ?>)attribute).size();
				else if (attribute instanceof Object[]) 
					count = ((Object[])attribute).length;
			}
			
			JspWriter out = pageContext.getOut();
			out.print(count);

			return EVAL_PAGE;
		} catch (Exception e) {
			// Any failure, including a writer error, is rethrown as a JspException that wraps its
			// root cause.
			throw new JspException(ExceptionUtils.getRootCause(e));
		}
	}
}

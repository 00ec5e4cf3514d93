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
			Object obj = pageContext.getRequest().getAttribute(var);
			
			if (obj != null) {
				// PageList is tested before Collection so its getTotalSize is used even if it is
				// also a collection. A missing attribute or any other type prints 0.
				if (obj instanceof PageList) 
					count = ((PageList)obj).getTotalSize();
				else if (obj instanceof Collection) 
					count = ((Collection<?>)obj).size();
				else if (obj instanceof Map) 
					count = ((Map<?, ?>)obj).size();
				else if (obj instanceof Object[]) 
					count = ((Object[])obj).length;
			}
			
			JspWriter out = pageContext.getOut();
			out.print(count);

			return EVAL_PAGE;
		} catch (Exception e) {
			throw new JspException(ExceptionUtils.getRootCause(e));
		}
	}
}

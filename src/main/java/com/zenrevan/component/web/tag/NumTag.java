package com.zenrevan.component.web.tag;

import com.zenrevan.base.ComponentRegistry;
import com.zenrevan.component.parameter.IParameterManagement;

import java.io.IOException;

import javax.servlet.ServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * Navigation Number Tag
 */
public class NumTag extends TagSupport {
	private static final long serialVersionUID = 1511792925275370448L;
	protected IParameterManagement pm;
	protected int number;
	protected int listSize;
	
	public NumTag() {
		// empty constructor
	}

	/**
	 * @param pListSize the listSize to set
	 */
	public void setListSize(int pListSize) {
		listSize = pListSize;
	}
	
	/* (non-Javadoc)
	 * @see javax.servlet.jsp.tagext.TagSupport#doEndTag()
	 */
	public int doEndTag() throws JspException {
		ServletRequest request = pageContext.getRequest();
		
		// A number of 0 means counting has not started. With pageNo 3 and list size 10 the first
		// row is 21. A non-numeric pageNo throws NumberFormatException. The container reuses this
		// handler in later requests: the request marks the one whose numbers it counts.
		if (number == 0 || request.getAttribute(toString()) == null) {
			request.setAttribute(toString(), this);
			String pageNo = request.getParameter("pageNo");
			int page = 1;
			
			if (pageNo != null && pageNo.trim().length() > 0)
				page = new Integer(pageNo);
			
			number = 1 + (page -1) * getListSize();
		}
		
		try {
			// The number is printed and then incremented, so the next call on this instance prints
			// the following number.
			pageContext.getOut().print(number++);

			return super.doEndTag();
		} catch (IOException e) {
			throw new JspException(e);
		}
	}
	
	/**
	 * A listSize of 0 means it is unset, and component.navigation.defaultListSize is used instead.
	 */
	protected int getListSize() {
		if (listSize != 0)
			return listSize;
		
		if (pm == null)
			pm = ComponentRegistry.lookup(IParameterManagement.class);
		
		return pm.getInt("component.navigation.defaultListSize");
	}
}

/*
 * Row-number tag that keeps its counter in request attribute j_num rather than in the handler.
 * Each use prints the next number for the current request, offset by the page. For example, with
 * pageNo 2 and list size 10 the first use prints 11.
 */
package com.zenrevan.component.web.tag;

import java.io.IOException;

import javax.servlet.ServletRequest;
import javax.servlet.jsp.JspException;

/**
 * Navigation Number Tag. 현재 번호를 요청 속성 j_num 에 보관한다.
 */
public class NumForJeusTag extends NumTag {
	private static final long serialVersionUID = -4887336179285000421L;

	/* (non-Javadoc)
	 * @see javax.servlet.jsp.tagext.TagSupport#doEndTag()
	 */
	@Override
	public int doEndTag() throws JspException {
		ServletRequest request = pageContext.getRequest();
		String pageNo = request.getParameter("pageNo");
		int page = 1;
		
		if (pageNo != null && pageNo.trim().length() > 0)
			page = new Integer(pageNo);
		
		Integer num = (Integer)request.getAttribute("j_num");
		
		if (num == null)
			num = new Integer(1);
		
		// The counter is advanced before printing, so the next use in the same request gets the
		// following number.
		request.setAttribute("j_num", new Integer(num.intValue() + 1));
		
		try {
			pageContext.getOut().print(num.intValue() + (page - 1) *getListSize());

			return EVAL_PAGE;
		} catch (IOException e) {
			throw new JspException(e);
		}
	}
}

/*
 * Gives each servlet request a single Request, cached as the irequest attribute, so later lookups,
 * including those from a JSP page context, share it.
 */
package com.zenrevan.framework.core.internal;

import com.zenrevan.framework.core.IRequest;
import com.zenrevan.framework.core.IRequestManagement;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.PageContext;

public class RequestManagement implements IRequestManagement {

	public IRequest getRequest(HttpServletRequest request,
			HttpServletResponse response) {
		Request result = (Request) request.getAttribute("irequest");
		if (result == null) {
			result = new Request(request, response);
			request.setAttribute("irequest", result);
		} else {
			// A cached Request gets the request and response passed in now; its session stays as
			// first captured.
			result.request = request;
			result.response = response;
		}
		return result;
	}

	public IRequest getRequest(PageContext pageContext) {
		return getRequest((HttpServletRequest) pageContext.getRequest(),
				(HttpServletResponse) pageContext.getResponse());
	}
}

/*
 * Creates the Output for a servlet request and response, or for a JSP page context, with every
 * Output sharing this instance's encoding, which defaults to BaseUtils.getDefaultEncoding(). For
 * multipart requests it uses the request held by the IRequest stored under the "irequest"
 * attribute, if there is one.
 */
package com.zenrevan.framework.core.internal;

import com.zenrevan.component.util.BaseUtils;
import com.zenrevan.component.util.WebUtils;
import com.zenrevan.framework.core.IOutput;
import com.zenrevan.framework.core.IOutputManagement;
import com.zenrevan.framework.core.IRequest;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.PageContext;

public class OutputManagement implements IOutputManagement {
	protected String outputEncoding = BaseUtils.getDefaultEncoding();

	public IOutput getOutput(HttpServletRequest request, HttpServletResponse response) {
		// If no IRequest is stored under "irequest", the multipart request passed in is used
		// unchanged.
		if(WebUtils.isMultipartContent(request)) {
			IRequest r = (IRequest) request.getAttribute("irequest");
			
			if(null != r) {
				request = (HttpServletRequest) r.getAdapter(HttpServletRequest.class);
			}
		}
		
		return new Output(request, response, this.outputEncoding);
	}
	
	public IOutput getOutput(PageContext pc) {
		return this.getOutput((HttpServletRequest) pc.getRequest(), (HttpServletResponse) pc.getResponse());
	}
}

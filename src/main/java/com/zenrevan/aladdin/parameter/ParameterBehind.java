/*
 * Handles the parameter list and detail pages and the create, update and delete actions behind
 * them, each mapped to a named SQL statement under aladdin.parameter. Create and update send the
 * request fields along with the audit data from AladdinUtils, then forward to ParameterList.jsp.
 */
package com.zenrevan.aladdin.parameter;

import com.zenrevan.aladdin.util.AladdinUtils;
import com.zenrevan.framework.core.Behind;
import com.zenrevan.framework.core.IRequest;
import com.zenrevan.framework.core.IResponse;

/**
 * Parameter Behind
 * 
 */
public class ParameterBehind extends Behind {

	/**
	 * Constructor.
	 */
	public ParameterBehind() {
	}
	
	public IResponse onLoad(IRequest request) throws Exception {
		// Any path ending in List.jsp gets the paged list. Any other path loads one record only
		// when p_id is present; otherwise nothing is added.
		if (request.getPath().endsWith("List.jsp")) {
		    request.addRequestObject("parameters", getPageList("aladdin.parameter.getParameters", request.getMap(), request.getPageNo()));
		} else if (request.hasParameter("p_id")) {
		    request.addRequestObject("parameter", getItem("aladdin.parameter.getParameter", request.getStringParam("p_id")));
		}

		return null;
	}

	public IResponse create(IRequest request) {
	    this.createObject("aladdin.parameter.createParameter", AladdinUtils.getAuditableMap(request));	    
		return this.forward("ParameterList.jsp");
	}
	
	public IResponse update(IRequest request) {
		this.updateObject("aladdin.parameter.updateParameter", AladdinUtils.getAuditableMap(request));
		return this.forward("ParameterList.jsp");
	}

	public void delete(IRequest request) { 
        String[] keys = request.getStringParams("id");
		// Keys are checked one at a time, so keys before a protected one are already deleted when
		// the exception stops the loop. A missing id parameter deletes nothing.
		for (int i = 0; keys != null && i < keys.length; i++) {
			// framework and component parameters must not be deleted
			if (keys[i].startsWith("component.") || keys[i].startsWith("framework.")) {
			    throw new IllegalArgumentException("SKCC_1006");
			}
			this.deleteObject("aladdin.parameter.deleteParameter", keys[i]);
		}
	}
}

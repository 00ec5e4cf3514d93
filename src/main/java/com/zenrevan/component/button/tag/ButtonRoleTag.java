/*
 * JSP tag that prints a button only when its optional validator passes and resource management
 * grants the current user access to that button on this servlet path. Rendering goes through the
 * shared button management, using the page's context path and locale.
 */
package com.zenrevan.component.button.tag;

import com.zenrevan.base.ComponentRegistry;
import com.zenrevan.component.button.IButtonManagement;
import com.zenrevan.component.button.IButtonValidator;
import com.zenrevan.component.resource.IResourceManagement;
import com.zenrevan.component.user.IUser;
import com.zenrevan.component.util.BaseUtils;
import com.zenrevan.component.util.WebUtils;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

public class ButtonRoleTag extends TagSupport {
	
	private static final long serialVersionUID = -7789090331449362090L;

	/**
	 * Looked up once when the class loads and shared by all tag instances.
	 */
	protected static IButtonManagement bm = (IButtonManagement) ComponentRegistry.lookup(IButtonManagement.class);
	
	protected static IResourceManagement rm = (IResourceManagement) ComponentRegistry.lookup(IResourceManagement.class);
	
	protected String id;
	
	protected String type;
	
	protected String resource;
	
	protected String onclick;
	
	protected String validator;
	
	public void setId(String id) {
		this.id = id;
	}
	
	public void setType(String type) {
		this.type = type;
	}
	
	public void setResource(String resource) {
		this.resource = resource;
	}
	
	/**
	 * null stays null so the renderer builds a default handler.
	 */
	public String getOnclick() throws JspException {
		return onclick;
	}

	public void setOnclick(String action) {
		onclick = action;
	}
	
	public void setValidator(String validator) {
		this.validator = validator;
	}

	/**
	 * Any failure, including one from validation or the access check, is rethrown as a
	 * JspException carrying the root cause.
	 */
	public int doEndTag() throws JspException {
		try {
			JspWriter out = pageContext.getOut();
			try {
				if (hasUserRoleAboutThisButton()) {
					out.print(bm.renderButton(id, type, getOnclick(), WebUtils.getContextPath(pageContext), resource, WebUtils.getLocale(pageContext)));
				}
			} catch (Exception e) {
				throw new JspException(BaseUtils.getRootCause(e));
			}
			return EVAL_PAGE;
		
		} finally {
			// initialize members
			id = null;
			// Together with id, these are cleared even when rendering throws, so a reused tag
			// instance does not carry them into its next use; type and resource keep their values.
			onclick = null;
			validator = null;
		}
	}
	
	protected boolean hasUserRoleAboutThisButton() {
		// The validator runs first and can veto on its own; the access check is made only if it
		// passes or none is set.
		if (validator != null) {
			// call the function.
			IButtonValidator bv = bm.getButtonValidator(validator);
			if (bv.validate(pageContext) == false) {
				return false;
			}
		}
		
		HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
		String path = request.getServletPath();
		
		// The user is read from the j_user session attribute, so this expects a session to exist
		// already.
		HttpSession session = request.getSession(false);
		
		return rm.canAccessThisButton(path, id, (IUser) session.getAttribute("j_user"));
	}
}

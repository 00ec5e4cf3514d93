/*
 * JSP tag that prints a button unconditionally when no role attributes and no validator are set.
 * Otherwise it prints the button only when the validator passes and the inherited
 * hasUserRoleAboutThisResource check succeeds. It mirrors ButtonRoleTag but delegates the access
 * decision to RoleTag.
 */
package com.zenrevan.component.button.tag;

import com.zenrevan.base.ComponentRegistry;
import com.zenrevan.component.button.IButtonManagement;
import com.zenrevan.component.button.IButtonValidator;
import com.zenrevan.component.util.BaseUtils;
import com.zenrevan.component.util.WebUtils;
import com.zenrevan.component.web.tag.RoleTag;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;

public class ButtonTag extends RoleTag {
	
	private static final long serialVersionUID = 5040399731562216108L;

	protected static IButtonManagement bm = (IButtonManagement) ComponentRegistry.lookup(IButtonManagement.class);
	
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

	public void setOnclick(String onclick) {
		this.onclick = onclick;
	}
	
	public void setValidator(String validator) {
		this.validator = validator;
	}

	public int doEndTag() throws JspException {
		try {
			JspWriter out = pageContext.getOut();
			try {
				// With none of the four inherited role attributes and no validator there is
				// nothing to check, so the button is always rendered.
				if (this.includes == null && this.excludes == null && this.includesAll == null && this.excludesAll == null && 
						this.validator == null) {
					out.print(bm.renderButton(id, type, getOnclick(), WebUtils.getContextPath(pageContext), resource, WebUtils.getLocale(pageContext)));
				} else if (hasUserRoleAboutThisButton()) {
					out.print(bm.renderButton(id, type, getOnclick(), WebUtils.getContextPath(pageContext), resource, WebUtils.getLocale(pageContext)));
				}
			} catch (Exception e) {
				// Failures are rethrown as a JspException wrapping the root cause.
				throw new JspException(BaseUtils.getRootCause(e));
			}
			return EVAL_PAGE;
		
		} finally {
			// initialize members
			id = null;
			onclick = null;
			// The inherited role attributes are cleared too, so a reused tag instance starts
			// without them; type and resource are left as set.
			includes = null;
			includesAll = null;
			excludes = null;
			excludesAll = null;
			validator = null;
		}
	}
	
	protected boolean hasUserRoleAboutThisButton() {
		// A failing validator vetoes the button before the inherited check is reached.
		if (this.validator != null) {
			// call the function.
			IButtonValidator bv = bm.getButtonValidator(this.validator);
			if (bv.validate(pageContext) == false) {
				return false;
			}
		}
		
		return hasUserRoleAboutThisResource();
	}
}

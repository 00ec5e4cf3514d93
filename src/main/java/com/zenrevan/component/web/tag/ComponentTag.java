/*
 * JSP tag that works at its end tag. It loads a class by the name in id through the
 * bean-management component and looks up the registered component for that class, by class alone
 * or under moduleId. It then stores the component in request scope under var.
 */
package com.zenrevan.component.web.tag;

import com.zenrevan.base.ComponentRegistry;
import com.zenrevan.component.bean.IBeanManagement;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.commons.lang.StringUtils;

/**
 * Component Tag
 *
 */
public class ComponentTag extends TagSupport {
	private static final long serialVersionUID = 5931098375184497684L;
	protected IBeanManagement bm;
	protected String id;
	protected String moduleId;
	protected String var;
	
	public ComponentTag() {
		// The bean-management component is fetched once for each handler instance, when the
		// container creates it.
		bm = ComponentRegistry.lookup(IBeanManagement.class);
	}
	
	public void setId(String pId) {
		id = pId;
	}
	
	public void setModuleId(String pModuleId) {
		moduleId = pModuleId;
	}
	
	public void setVar(String pVar) {
		var = pVar;
	}
	
	/* (non-Javadoc)
	 * @see javax.servlet.jsp.tagext.TagSupport#doEndTag()
	 */
	public int doEndTag() throws JspException {
		Object component = null;

		// A null or empty moduleId selects the lookup by class alone.
		if (StringUtils.isEmpty(moduleId)) 
			component = ComponentRegistry.lookup(bm.loadClass(id));
		else 
			component = ComponentRegistry.lookup(bm.loadClass(id), moduleId);

		// Request scope makes the component visible to later tags and includes in the same
		// request, not just this page.
		pageContext.setAttribute(var, component, PageContext.REQUEST_SCOPE);
		
		return EVAL_PAGE;
	}
}

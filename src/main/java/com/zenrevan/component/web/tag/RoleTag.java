/*
 * A base JSP tag that checks whether the logged-in user meets role rules given as comma-separated
 * tag attributes. Each setter stores its attribute as a collection. hasUserRoleAboutThisResource
 * reads the user from the session and applies the four rules in a fixed order, returning false at
 * the first rule that is not met.
 */
package com.zenrevan.component.web.tag;

import com.zenrevan.component.user.IUser;
import com.zenrevan.component.util.BaseUtils;

import java.util.Collection;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

public class RoleTag extends TagSupport 
{

	private static final long serialVersionUID = -5861617303565763877L;
	
	/**
	 * Each collection stays null unless its attribute was set, and a null collection means that
	 * rule is skipped.
	 */
	protected Collection includes;
    protected Collection includesAll;
    protected Collection excludes;
    protected Collection excludesAll;


    public void setInclude(String include)  throws JspException
    {
    	// The attribute is split on commas into the role collection.
        this.includes = BaseUtils.asCollectionByComma(include);
    }

    public void setIncludeAll(String includeAll)  throws JspException
    {
        this.includesAll = BaseUtils.asCollectionByComma(includeAll);
    }

    public void setExclude(String exclude)  throws JspException
    {
        this.excludes = BaseUtils.asCollectionByComma(exclude);
    }

    public void setExcludeAll(String excludeAll)  throws JspException
    {
        this.excludesAll = BaseUtils.asCollectionByComma(excludeAll);
    }
	
	protected boolean hasUserRoleAboutThisResource() 
	{
		// manage permissions
	    HttpServletRequest httpServletRequest = (HttpServletRequest) pageContext.getRequest();
	    // Passing false means a role check never creates a session; with no session the answer is
	    // always false.
	    HttpSession httpSession = httpServletRequest.getSession(false);
  
	    if(httpSession == null) return false;
	    
	    // The user is looked up under the session key "j_user"; if nothing is stored there, access
	    // is refused.
	    IUser user = (IUser)httpSession.getAttribute("j_user");
	  
	    if(user == null) return false;
	    
	    // in 
	    if(includes != null && (!user.isUserInRole(includes))) return false;
	    // not in
	    if(excludes != null && (!user.isNotUserInRole(excludes))) return false;
	    // in all
	    if(includesAll != null && (!user.isUserInAllRole(includesAll))) return false;
	    // not in all
	    if(excludesAll != null && (!user.isNotUserInAllRole(excludesAll))) return false;
	    
	    // Reached only when every rule that was set passed; if no attribute was set, any logged-in
	    // user passes.
	    return true;
	}
}

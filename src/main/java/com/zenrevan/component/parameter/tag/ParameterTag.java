/*
 * Custom JSP tag that writes the parameter named by its key attribute when the tag ends, using the
 * parameter component looked up from the registry at construction.
 */
package com.zenrevan.component.parameter.tag;

import com.zenrevan.base.ComponentRegistry;
import com.zenrevan.component.parameter.IParameterManagement;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

public class ParameterTag extends TagSupport
{
    private static final long serialVersionUID = 5142228809521903513L;

    protected IParameterManagement pm;
    
    private String key;

    public ParameterTag()
    {
        pm = (IParameterManagement)ComponentRegistry.lookup(IParameterManagement.class);
    }

    public void setKey(String key)
    {
        this.key = key;
    }

    public int doEndTag() throws JspException
    {
        JspWriter out = pageContext.getOut();
        try
        {
            // A missing or empty value prints the text null, as JspWriter.print does for a null
            // string.
            out.print(pm.getString(key));
        }
        catch (Exception e)
        {
            throw new JspException(e);
        }
        finally
        {
            // The key is cleared even on failure, so a reused tag instance does not keep it.
            key = null;
        }
        return EVAL_PAGE;
    }
}

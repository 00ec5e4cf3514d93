/*
 * Writes a shortened, HTML-escaped copy of value. doEndTag first drops the first startIndex
 * characters when startIndex is positive. It then passes the rest, with length and suffix, to
 * StringUtils.fixLength and escapes the result. A null value writes nothing.
 */
package com.zenrevan.component.web.tag;

import com.zenrevan.component.util.StringUtils;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

public class TrimTag extends TagSupport 
{
	
	private static final long serialVersionUID = -1479912183156012452L;
	
    protected String value;
    protected int length;
    /**
     * By default nothing is skipped, and the suffix ".." is passed to fixLength.
     */
    protected int startIndex = 0;
    protected String suffix = "..";
    
    public void setValue(String value) throws JspException
    {
        this.value = value;
    }

    public void setSuffix(String suffix) { this.suffix = suffix; }
    public void setLength(int length) { this.length = length; }
    public void setStartIndex(int startIndex) { this.startIndex = startIndex; }
    
    public int doEndTag() throws JspException
    {
    	JspWriter writer = pageContext.getOut();
    	
    	try
		{
    		if(value != null)
    		{
    			// Zero or a negative startIndex uses the whole value. For example, "abcdef" with
    			// startIndex 2 passes "cdef" on. A startIndex larger than the value's length makes
    			// substring throw.
    			if(startIndex > 0)
    			{
    				// Escaping comes after shortening, so length counts raw characters and an
    				// entity such as &amp; is never cut in half.
    				writer.print(escapeHtml(StringUtils.fixLength(value.substring(startIndex), length, suffix)));
    			}
    			else
    			{
    				writer.print(escapeHtml(StringUtils.fixLength(value, length, suffix)));
    			}
    		}
		} 
		catch (IOException e) 
		{
			throw new JspException(e);
		}
		return EVAL_PAGE;
    }

    /**
     * Replaces the five HTML-significant characters, e.g. a<b becomes a&lt;b. Null input returns
     * null.
     */
    private static String escapeHtml(String text)
    {
    	if(text == null) return null;
    	// The initial capacity matches the input; the buffer grows as entities lengthen the text.
    	StringBuffer sb = new StringBuffer(text.length());
    	for(int i = 0; i < text.length(); i++)
    	{
    		char c = text.charAt(i);
    		switch(c)
    		{
    			case '&': sb.append("&amp;"); break;
    			case '<': sb.append("&lt;"); break;
    			case '>': sb.append("&gt;"); break;
    			case '"': sb.append("&#34;"); break;
    			case '\'': sb.append("&#39;"); break;
    			default: sb.append(c);
    		}
    	}
    	return sb.toString();
    }
}

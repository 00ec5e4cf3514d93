/*
 * JSP body tag that closes a page layout. It stores its non-empty body text in request scope as
 * j_footerBody, clears the j_isHeader flag that HeaderTag sets, and includes a template page. The
 * template is the one given as an attribute, or else the one the template management picks for the
 * page context.
 */
package com.zenrevan.framework.behind;

import com.zenrevan.base.ComponentRegistry;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTagSupport;

import org.apache.commons.lang.StringUtils;

/**
 * 비하인드 푸터 태그
 */
public class FooterTag extends BodyTagSupport {
	private static final long serialVersionUID = -7514097543663370724L;
  
  protected ITemplateManagement tm;
  protected String template;

  public FooterTag() {
    super();
    tm = (ITemplateManagement)ComponentRegistry.lookup(ITemplateManagement.class);
  }

  public void setTemplate(String template) {
    this.template = template;
  }

  public int doEndTag() throws JspException {
    BodyContent content = getBodyContent();
    if( content != null ) {
      String footerBody = content.getString();
      // An empty body leaves any earlier j_footerBody in request scope untouched.
      if( StringUtils.isNotEmpty(footerBody) ) {
        pageContext.setAttribute("j_footerBody", footerBody, PageContext.REQUEST_SCOPE);
      }
    }
    pageContext.removeAttribute("j_isHeader", PageContext.REQUEST_SCOPE);
    try {
      if( template != null ) {
        pageContext.include(template);
      } else {
        pageContext.include(tm.getTemplate(pageContext));
      }
    } catch (ServletException e) {
      throw new JspException(e);
    } catch (IOException e) {
      throw new JspException(e);
    }
    // SKIP_PAGE stops evaluation of anything in the page after the footer.
    return SKIP_PAGE;
  }

}

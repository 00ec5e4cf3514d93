/*
 * JSP body tag that opens a page layout and can run behind logic first. Without a bean it only
 * publishes the config in request scope and evaluates its body. With a bean it calls the behind
 * management, and a non-null response is written at once and marks the request with j_skip, so the
 * end tag skips the page. Otherwise doEndTag stores the body, j_isHeader, title and
 * onload/onunload in request scope, then includes the template, and the page continues.
 */
package com.zenrevan.framework.behind;

import com.zenrevan.base.ComponentRegistry;
import com.zenrevan.component.util.BaseUtils;
import com.zenrevan.framework.core.IOutputManagement;
import com.zenrevan.framework.core.IRequest;
import com.zenrevan.framework.core.IRequestManagement;
import com.zenrevan.framework.core.IResponse;

import java.io.IOException;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTagSupport;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 비하인드 헤더  태그
 */
public class HeaderTag extends BodyTagSupport {
	private static final long serialVersionUID = 626406192234316847L;
  
  /**
   * Request-scope marker meaning a behind response was already written; doEndTag checks it to stop
   * rendering.
   */
  private static final String SKIP_THIS = "j_skip";

  private Log log;
  protected IBehindManagement bm;
  protected IOutputManagement om;
  protected IRequestManagement rm;
  protected ITemplateManagement tm;

  protected String bean;
  protected Collection txinfo;
  protected Map config;
  protected String template;
  protected String title;
  protected String onload;
  protected String onunload;

  public HeaderTag() {
    super();
    log = LogFactory.getLog(HeaderTag.class);
    // Looked up when the tag instance is created, so the ComponentRegistry must be initialized
    // before the page runs.
    bm = (IBehindManagement)ComponentRegistry.lookup(IBehindManagement.class);
    om = (IOutputManagement)ComponentRegistry.lookup(IOutputManagement.class);
    rm = (IRequestManagement)ComponentRegistry.lookup(IRequestManagement.class);
    tm = (ITemplateManagement)ComponentRegistry.lookup(ITemplateManagement.class);
    txinfo = Collections.EMPTY_LIST;
    config = Collections.EMPTY_MAP;
  }

  public void setBean(String bean) {
    this.bean = bean;
  }

  public void setTemplate(String template) {
    this.template = template;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public void setOnload(String onload) {
    this.onload = onload;
  }

  public void setOnunload(String onunload) {
    this.onunload = onunload;
  }

  public void setTx(String tx) {
    txinfo = BaseUtils.asCollectionByComma(tx);
  }

  /**
   * Example: "mode=edit,size=10" yields mode to edit and size to 10; splitting is at the first
   * '=', and an entry without '=' makes substring throw.
   */
  public void setConfig(String config) {
    this.config = new HashMap();
    Collection list = BaseUtils.asCollectionByComma(config);
    Iterator all = list.iterator();
    while( all.hasNext() ) {
      String each = (String)all.next();
      int index = each.indexOf("=");
      this.config.put(each.substring(0, index), each.substring(index + 1));
    }
  }

  public int doStartTag() throws JspException {
    if( bean == null ) {
      // With no bean no IRequest is built, so the config is published directly in request scope
      // under the same key.
      pageContext.setAttribute("j_behind_config", config, PageContext.REQUEST_SCOPE);
      return super.doStartTag();
    }
    try {
      IRequest request = rm.getRequest(pageContext);
      request.addRequestObject("j_behind_config", config);
      IResponse response = bm.behind(request, bean, txinfo);
      if( response != null ) {
        response.response(om.getOutput(pageContext));
        // Kept in request scope, so doEndTag of this and of any later HeaderTag in the same
        // request returns SKIP_PAGE.
        pageContext.setAttribute(SKIP_THIS, Boolean.TRUE, PageContext.REQUEST_SCOPE);
        return SKIP_BODY;
      }
    } catch (Throwable e) {
      log.error(e.getMessage(), e);
      throw new JspException(e);
    }
    return super.doStartTag();
  }

  public int doEndTag() throws JspException {
    // Nothing more is written after a behind response, and the template is not included.
    if( pageContext.getAttribute(SKIP_THIS, PageContext.REQUEST_SCOPE) != null ) {
      return SKIP_PAGE;
    }
    BodyContent content = getBodyContent();
    if( content != null ) {
      String headerBody = content.getString();
      if( StringUtils.isNotEmpty(headerBody) ) {
        pageContext.setAttribute("j_headerBody", headerBody, PageContext.REQUEST_SCOPE);
      }
    }
    // Stays in request scope until FooterTag removes it before its own include.
    pageContext.setAttribute("j_isHeader", Boolean.TRUE, PageContext.REQUEST_SCOPE);
    // Only attributes that were set are published, so unset ones keep any earlier request-scope
    // value.
    if( title   != null ) pageContext.setAttribute("j_title"  , title  , PageContext.REQUEST_SCOPE);
    if( onload  != null ) pageContext.setAttribute("j_onload" , onload , PageContext.REQUEST_SCOPE);
    if( onunload!= null ) pageContext.setAttribute("j_onunload"  , onunload  , PageContext.REQUEST_SCOPE);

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
    return EVAL_PAGE;
  }

}

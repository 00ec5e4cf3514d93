package com.zenrevan.component.navigation;

import com.zenrevan.base.ComponentRegistry;
import com.zenrevan.base.SystemException;
import com.zenrevan.component.parameter.IParameterManagement;
import com.zenrevan.component.util.BaseUtils;
import com.zenrevan.component.util.WebUtils;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * <p>Page navigation taglib</p>
 * 
 * <h4>Required</h4>
 * <ul>
 *  <li>var : PageList Name</li>
 * </ul>
 * 
 * <h4>Optional</h4>
 * <ul>
 *  <li>type : text | image | message</li>
 *  <li>tabSize : navigation 탭의 size</li>
 *  <li>params : navigation시 부가적으로 넘겨줄 파라미터</li>
 * </ul>
 * 
 * <h4>Example</h4><pre class="code"><span>
 * &lt;navigation:list var="EMPLIST"/&gt;
 * </span></pre>
 */public class NavigationTag extends TagSupport {

  private static final long serialVersionUID = 5495934756295329838L;

  /* component lookup */
  protected static IParameterManagement pm = 
    (IParameterManagement)ComponentRegistry.lookup(IParameterManagement.class);
  /**
   * Both components are looked up once when the class loads and are shared by every instance of
   * this tag.
   */
  protected static INavigationManagement nm = 
    (INavigationManagement)ComponentRegistry.lookup(INavigationManagement.class);

  private String var;
  private String type = null;
  private int tabSize;
  private String params;

  /**
   * var 속성
   * @param value page list name
   */
  public void setVar(final String value) {
    this.var = value;
  }

  /**
   * type 속성
   * @param value navigation type
   */
  public void setType(final String value) {
    this.type = value;
  }
  
  /**
   * tabSize 속성
   * @param value pageTab 사이즈
   */
  public void setTabSize(final int value) {
    this.tabSize = value;
  }
  
  /**
   * params 속성
   * @param value navigation 부가 파라미터
   */
  public void setParams(final String value) {
    this.params = value;
  }
  
  /**
   * tabSize 속성
   * @return returns page tab size
   */
  public int getTabSize() {
    // A tabSize of 0, the unset default, falls back to component.navigation.defaultTabSize, so 0
    // itself is never passed on as a tab size.
    return tabSize == 0 ? pm.getInt("component.navigation.defaultTabSize") : tabSize;
  }
  
  /**
   * type 속성
   * @return navigation type
   */
  public String getType() {
    // Without a type attribute the text format is requested.
    return type == null ? "text" : type;
  }
  
  /**
   * doEndTag() 메소드이다.
   * @throws JspException
   * @return EVAL_PAGE;
   */
  public int doEndTag() throws JspException {
    try {
      PageList page = getPageList();
      // A missing page list or one of size 0 prints nothing at all.
      if(page != null && page.size() != 0) {
        JspWriter out = pageContext.getOut();
        String context = WebUtils.getContextPath(pageContext);
        out.print(nm.renderNavigation(page, getType(), context, getTabSize(), params, 
                      WebUtils.getLocale(pageContext)));
      }
    } catch(Exception e) {
      // Only the root cause is wrapped, so the page sees the underlying error rather than its
      // wrappers.
      throw new JspException(BaseUtils.getRootCause(e));
    }
    return EVAL_PAGE;
  }
  
  private PageList getPageList() {
    // var names a request-scope attribute only. An absent attribute yields null, while a value
    // that is not a PageList is an error.
    Object result = pageContext.getAttribute(var, PageContext.REQUEST_SCOPE);
    if(result == null) {
      return null;
    }
    if(!(result instanceof PageList)) {
      throw new SystemException("SKCC_1005");
    }
    return (PageList)result;
  }
}

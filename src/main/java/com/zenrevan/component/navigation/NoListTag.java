package com.zenrevan.component.navigation;

import com.zenrevan.base.ComponentRegistry;
import com.zenrevan.base.SystemException;
import com.zenrevan.component.message.IMessageManagement;
import com.zenrevan.component.util.BaseUtils;
import com.zenrevan.component.util.WebUtils;

import java.util.Collection;
import java.util.Locale;
import java.util.Map;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.taglibs.standard.tag.el.core.ExpressionUtil;

/**
 * <p>게시판에서 조회되는 데이터가 없을경우 메시지를 출력한다.</p>
 * 
 * <h4>Required</h4>
 * <ul>
 *  <li>var : Collection 또는 Map 컬렉션의 이름</li>
 * </ul>
 * 
 * <h4>Optional</h4>
 * <ul>
 *  <li>message : 리스트가 비어있을경우 출력할 메시지</li>
 *  <li>col : message가 표현되는 칼럼의 수</li>
 * </ul>
 * 
 * <h4>Example</h4><pre class="code"><span>
 * &lt;noList:list var="POSTS"/&gt;
 * </span></pre>
 */
public class NoListTag extends TagSupport {
  
  private static final long serialVersionUID = -4812436337632474644L;
  
  protected Object var;
  /**
   * This is the default colspan of the message cell when col is not set.
   */
  protected String col = "20";
  protected String message;
  
  protected IMessageManagement mm;
  
  /**
   * var 속성
   * @param value user collection name
   */
  public void setVar(final String value) {
    try {
      // var may evaluate to the collection itself or to a String naming a request attribute.
      this.var = ExpressionUtil.evalNotNull(
          "noList", "var", value, Object.class, this, pageContext);
    } catch(JspException e) {
      throw new SystemException(e);
    }
  }
  
  /**
   * message 속성
   * @param message 빈리스트 메시지
   */
  public void setMessage(final String message) {
    this.message = message;
  }
  
  public void setCol(final String col) {
    this.col = col;
  }

  /**
   * doEndTag() 메소드이다.
   * @throws JspException
   * @return EVAL_PAGE;
   */
  public int doEndTag() throws JspException {
    try {
      Object value = var;
      // A String is taken as an attribute name and resolved once in request scope. A String found
      // there counts as content.
      if(value != null && value instanceof String) {
        value = pageContext.getAttribute((String)var, PageContext.REQUEST_SCOPE);
      }
      // Only a non-empty Collection or Map, or a String, suppresses the message. Null, empty or
      // any other type prints it.
      if(value != null) {
        if (value instanceof Collection) {
          Collection col = (Collection)value;
          if (col.size() > 0) {
            return EVAL_PAGE;
          }
        } else if (value instanceof Map) {
          Map map = (Map)value;
          if (map.size() > 0) {
            return EVAL_PAGE;
          }
        } else if (value instanceof String) {
          return EVAL_PAGE;
        }
      }
      JspWriter out = pageContext.getOut();
      out.print(renderNoList());
    } catch(Exception e) {
      throw new JspException(BaseUtils.getRootCause(e));
    }
    return EVAL_PAGE;
  }
  
  private String renderNoList() {
    // Without a message attribute the text is looked up in the locale of each request: the
    // container reuses this instance for other users.
    String text = message;
    if(text == null) {
      Locale locale = WebUtils.getLocale(pageContext);
      // With no locale the lookup falls back to the overload without a locale.
      text = locale != null
        ? getMessageManagement().getMessage("SKCC_1009", locale)
        : getMessageManagement().getMessage("SKCC_1009");
    }
    return new StringBuffer()
      .append("<tr class=\"empty-list\"><td style='text-align: center' colspan='")
      .append(col)
      .append("'>")
      .append(text)
      .append("</td></tr>")
      .toString();
  }
  
  private IMessageManagement getMessageManagement() {
    // The component is looked up lazily on first use and then kept.
    if(mm == null) {
      mm = (IMessageManagement)ComponentRegistry.lookup(IMessageManagement.class);
    }
    return mm;
  }
}

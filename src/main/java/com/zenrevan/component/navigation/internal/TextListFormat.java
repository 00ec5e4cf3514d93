/*
 * Builds the HTML navigation bar for a PageList as a div holding first, previous-tab, page-number,
 * next-tab and last links. Each link calls JNavigation().run in the browser with the target page
 * number followed by any user params. The protected label fields are MessageFormat patterns, and
 * subclasses swap them while reusing format and getFormat unchanged.
 */
package com.zenrevan.component.navigation.internal;

import com.zenrevan.component.navigation.IListFormat;
import com.zenrevan.component.navigation.PageList;

import java.text.MessageFormat;
import java.util.Locale;

import org.apache.commons.lang.StringUtils;

/**
 * Text Navigation을 만드는 클래스
 */
public class TextListFormat
  implements IListFormat {
  
  /**
   * Key used by NavigationManagement.setFormat; NavigationTag falls back to this type when no type
   * attribute is given.
   */
  public String getType() {
    return "text";
  }
  
  /**
   * Pattern placeholders: {0} is the run arguments, {1} the page number, {2} the context path and
   * {3} the link text; these text labels use only {0} and {1}.
   */
  protected String firstTabLabel =
    "<a href=\"#\" onclick=\"new JNavigation().run({0}); return false;\">[처음]</a>&#160;";
  protected String previousTabLabel =
    "<a href=\"#\" onclick=\"new JNavigation().run({0}); return false;\">[이전]</a>&#160;";
  protected String currentPageLabel =
    "<strong>{1}</strong>&#160;";
  protected String otherPageLabel = 
    "<a href=\"#\" onclick=\"new JNavigation().run({0}); return false;\">{1}</a>&#160;";
  protected String delimeterLabel = "";
  protected String nextTabLabel = 
    "<a href=\"#\" onclick=\"new JNavigation().run({0}); return false;\">[다음]</a>&#160;";
  protected String lastTabLabel =
    "<a href=\"#\" onclick=\"new JNavigation().run({0}); return false;\">[마지막]</a>"; 
  
  /**
   * 네비게이션 페이지를 만드는 메소드이다.
   * @param page 현재 쪽에 대한 정보를 갖고 있는 PageList 객체
   * @param tabSize 하나의 탭에 보여지는 페이지 번호 개수
   * @param params 사용자 정의 파라미터
   * @return 네비게이션 포맷
   */
  public String format(PageList page, int tabSize, String params, String context, Locale locale) {
    // Prefixing a comma turns params into trailing arguments: params 'x' with page 1 gives run(1,
    // 'x').
    if (StringUtils.isNotEmpty(params)) params = new StringBuffer(", ").append(params).toString();
    else params = "";
    StringBuffer result = new StringBuffer();
    result.append("<div class=\"navigation\">");
    if(page.lastPage() > 1) {
      // A null link text is harmless here because none of these labels contains {3}.
      result = result.append(getFormat(firstTabLabel, new StringBuffer("1").append(params).toString(), 0, context, null));
    }
    if(page.hasPreviousTab(tabSize)) {
      int previousTab = page.firstPageInTab(tabSize)-1;
      // The previous link targets the page before the tab's first page, e.g. 10 when the tab
      // starts at 11.
      result = result.append(getFormat(previousTabLabel, new StringBuffer().append(previousTab).append(params).toString(), 0, context, null));
    }
    for(int i=page.firstPageInTab(tabSize) ; i<= page.lastPageInTab(tabSize); i++) {
      if(page.getPageNo() == i) {
        result = result.append(
            getFormat(currentPageLabel, new StringBuffer().append(i).toString(), i, context, ""));
      } else {
        result = result.append(
            getFormat(otherPageLabel, new StringBuffer().append(i).append(params).toString(), i, context, ""));
      }
      if(i < page.lastPageInTab(tabSize)) result = result.append(delimeterLabel);
    }
    if(page.hasNextTab(tabSize)) {
      int nextTab = page.lastPageInTab(tabSize)+1;
      // The next link targets the page after the tab's last page, e.g. 21 when the tab ends at 20.
      result = result.append(getFormat(nextTabLabel, nextTab + params, 0, context, null));
    }
    if(page.lastPage() > 1) {
      result = result.append(getFormat(lastTabLabel, page.lastPage() + params, 0, context, null));
    }
    result = result.append("</div>");
    return result.toString();
  }
  
  protected String getFormat(String label, String naviParam, int page, String context, String tabLabel) {
    // Converting the page number to a string keeps MessageFormat from grouping digits, so 1000 is
    // not rendered as 1,000.
    return MessageFormat.format(label, naviParam, new StringBuffer().append(page).toString(), context, tabLabel);
  }
}

/*
 * Builds the same navigation bar HTML as the text format, but the first, previous, next and last
 * link texts come from the message component for the given locale through placeholder {3}. format
 * emits, in order, the first link, the previous-tab link, each page number of the current tab, the
 * next-tab link and the last link. Every piece goes through getFormat, which fills one label
 * pattern.
 */
package com.zenrevan.component.navigation.internal;

import com.zenrevan.base.ComponentRegistry;
import com.zenrevan.component.message.IMessageManagement;
import com.zenrevan.component.navigation.IListFormat;
import com.zenrevan.component.navigation.PageList;

import java.text.MessageFormat;
import java.util.Locale;

import org.apache.commons.lang.StringUtils;

/**
 * IMessageManagement가 네비게이션쪽에 구현되어있어야한다.
 */
public class MessageListFormat implements IListFormat {

  /**
   * Looked up once in the constructor, so the registry must already provide a message component
   * when this format is created.
   */
  protected IMessageManagement mm;

  protected String firstTabLabel;
  protected String previousTabLabel;
  protected String currentPageLabel;
  protected String otherPageLabel;
  protected String delimeterLabel;
  protected String nextTabLabel;
  protected String lastTabLabel;
  
  /**
   * Key used by NavigationManagement.setFormat when registering this format in its map.
   */
  public String getType() {
    return "message";
  }
  
  public MessageListFormat() {
    mm = (IMessageManagement)ComponentRegistry.lookup(IMessageManagement.class);
    
    firstTabLabel =
      "<a href=\"#\" onclick=\"new JNavigation().run({0}); return false;\">{3}</a>&#160;";
    previousTabLabel =
      "<a href=\"#\" onclick=\"new JNavigation().run({0}); return false;\">{3}</a>&#160;";
    currentPageLabel =
      "<strong>{1}</strong>&#160;";
    otherPageLabel = 
      "<a href=\"#\" onclick=\"new JNavigation().run({0}); return false;\">{1}</a>&#160;";
    delimeterLabel = "";
    nextTabLabel = 
      "<a href=\"#\" onclick=\"new JNavigation().run({0}); return false;\">{3}</a>&#160;";
    lastTabLabel =
      "<a href=\"#\" onclick=\"new JNavigation().run({0}); return false;\">{3}</a>"; 
  }
  
  public String format(PageList page, int tabSize, String params, String context, Locale locale) {
    // A non-empty params string becomes extra arguments of the JavaScript run call: with params
    // 'a', page 3 yields run(3, 'a').
    if (StringUtils.isNotEmpty(params)) params = new StringBuffer(", ").append(params).toString();
    else params = "";
    StringBuffer result = new StringBuffer();
    result.append("<div class=\"navigation\">");
    // The first and last links appear only when lastPage() exceeds 1, so a single page shows just
    // its number.
    if(page.lastPage() > 1) {
      result = result.append(getFormat(firstTabLabel, 
        new StringBuffer("1").append(params).toString(), 0, context, mm.getMessage("SKCC_1027", locale)));
    }
    if(page.hasPreviousTab(tabSize)) {
      // Targets the page just before the current tab, e.g. a tab starting at page 11 links to page
      // 10.
      int previousTab = page.firstPageInTab(tabSize)-1;
      result = result.append(getFormat(previousTabLabel,
        new StringBuffer().append(previousTab).append(params).toString(), 0, context, mm.getMessage("SKCC_1028", locale)));
    }
    for(int i=page.firstPageInTab(tabSize) ; i<= page.lastPageInTab(tabSize); i++) {
      // The current page is plain bold text using {1}, which is why its parameter carries no
      // params.
      if(page.getPageNo() == i) {
        result = result.append(
            getFormat(currentPageLabel, new StringBuffer().append(i).toString(), i, context, ""));
      } else {
        result = result.append(
            getFormat(otherPageLabel, new StringBuffer().append(i).append(params).toString(), i, context, ""));
      }
      // The delimiter goes between page numbers but not after the last one in the tab.
      if(i < page.lastPageInTab(tabSize)) result = result.append(delimeterLabel);
    }
    if(page.hasNextTab(tabSize)) {
      int nextTab = page.lastPageInTab(tabSize)+1;
      result = result.append(getFormat(nextTabLabel,
        nextTab + params, 0, context, mm.getMessage("SKCC_1029", locale)));
    }
    if(page.lastPage() > 1) {
      result = result.append(getFormat(lastTabLabel,
        page.lastPage() + params, 0, context, mm.getMessage("SKCC_1030", locale)));
    }
    result = result.append("</div>");
    return result.toString();
  }
  
  protected String getFormat(String label, String naviParam, int page, String context, String tabLabel) {
    // The page number is passed as a string so MessageFormat does not group digits: 1000 stays
    // 1000 instead of 1,000. {0} is the run arguments, {1} the page number, {2} the context path
    // and {3} the link text.
    return MessageFormat.format(label, naviParam, new StringBuffer().append(page).toString(), context, tabLabel);
  }
}

/*
 * Picks the template page that the header and footer tags include when no template attribute is
 * given.
 */
package com.zenrevan.framework.behind;

import javax.servlet.jsp.PageContext;

public interface ITemplateManagement {

  String getTemplate(PageContext pageContext);

}

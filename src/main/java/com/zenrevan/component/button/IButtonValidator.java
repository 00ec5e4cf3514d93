/*
 * Check run against the current JSP page context; a false result keeps the button from being
 * printed.
 */
package com.zenrevan.component.button;

import javax.servlet.jsp.PageContext;

public interface IButtonValidator {
	public boolean validate(PageContext pageContext);
}

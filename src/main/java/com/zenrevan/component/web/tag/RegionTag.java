package com.zenrevan.component.web.tag;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;

/**
 * Region Tag
 *
 */
public class RegionTag extends RoleTag {
	private static final long serialVersionUID = -174747127810677765L;

	/**
	 * 사용자에게 이 리소스에 대한 권한이 있을 때만 본문을 포함한다.
	 */
	public int doStartTag() throws JspException {
		try {
			return hasUserRoleAboutThisResource() ? EVAL_BODY_INCLUDE : SKIP_BODY;
		} catch (Exception e) {
			// Only the message is kept. The cause and its stack trace are dropped.
			throw new JspTagException("Error: " + e.getMessage());
		}
	}
}

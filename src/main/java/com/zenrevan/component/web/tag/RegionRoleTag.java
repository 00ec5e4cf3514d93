package com.zenrevan.component.web.tag;

import com.zenrevan.base.ComponentRegistry;
import com.zenrevan.component.resource.IResourceManagement;
import com.zenrevan.component.user.IUser;
import com.zenrevan.component.util.BaseUtils;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * 사용자 권한을 체크하여, 권한이 있을 경우에만 본문을 표시한다.<br/>
 * HttpServletRequest 객체가 존재해야 하므로, Web 객체가 아닌 Job 의 경우에는 사용할 수 없다.
 *
 */
public class RegionRoleTag extends TagSupport {
	private static final long serialVersionUID = 5050630760340688377L;
	protected static IResourceManagement rm;
	protected String id;
	
	static {
		// Looked up once when the class loads, so the registry must exist before the tag is first
		// used.
		rm = ComponentRegistry.lookup(IResourceManagement.class);
	}
	
	public RegionRoleTag() {
		// empty constructor
	}
	
	/**
	 * @param pId the id to set
	 */
	public void setId(String pId) {
		id = pId;
	}

	/* (non-Javadoc)
	 * @see javax.servlet.jsp.tagext.TagSupport#doStartTag()
	 */
	public int doStartTag() throws JspException {
		try {
			int result = 0;
			
			try {
				if (hasUserRoleAboutThisRegion())
					result = EVAL_BODY_INCLUDE;
				else
					result = SKIP_BODY;

				return result;
			} catch (Exception e) {
				throw new JspException(BaseUtils.getRootCause(e));
			}
		} finally {
			// id is cleared in every case so a reused instance never checks access with a stale
			// id.
			id = null;
		}
	}

	/**
	 * 이 Servlet Path 에 대한 서비스 id 를 가지고 접근권한이 있는지 체크한다.
	 * 
	 * @return 접근권한이 있는지
	 */
	protected boolean hasUserRoleAboutThisRegion() {
		HttpServletRequest request = (HttpServletRequest)pageContext.getRequest();
		String path = request.getServletPath();
		// An existing session is required. Without one, getSession(false) returns null and the
		// call fails, reported as a JspException.
		return rm.canAccessThisRegion(path, id, (IUser)request.getSession(false).getAttribute("j_user"));
	}
}

/*
 * Overrides the doAudit hook to write a login record through the shared UsageDao, storing session
 * id, user id, client address and status.
 */
package com.zenrevan.aladdin.usage;

import com.zenrevan.component.signon.LoginAction;

import javax.servlet.http.HttpServletRequest;

public class LoginUsageAction extends LoginAction {
	protected void doAudit(HttpServletRequest request, String userId, Integer status) {
		UsageDao.newInstance(request.getServerPort()).writeLoginUsage(request.getSession().getId(), userId, request.getRemoteAddr(), status);		
	}
}

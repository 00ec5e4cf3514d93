/*
 * Writes a logout record when a session holding j_user is destroyed, marking it as a timeout or as
 * a user logout.
 */
package com.zenrevan.aladdin.usage;

import javax.servlet.http.HttpSession;
import javax.servlet.http.HttpSessionEvent;
import javax.servlet.http.HttpSessionListener;

public class UserUsageListener implements HttpSessionListener {
	public void sessionCreated(HttpSessionEvent event) {
		//do nothing;
	}
	
	public void sessionDestroyed(HttpSessionEvent event) {
		HttpSession session = event.getSession();		
		if (session.getAttribute("j_user") != null) {
			
			//TimeOut 이 되었는지 확인 여부//
			Integer status = UsageDao.LOGOUT_BY_TIMEOUT;	
			// Idle time still below the timeout means the session ended early, which counts as a
			// user logout; for example, a 1800 s timeout with 60 s idle gives LOGOUT_BY_USER.
			if (session.getMaxInactiveInterval() * 1000 > System.currentTimeMillis() - session.getLastAccessedTime()) {
				status = UsageDao.LOGOUT_BY_USER;			
			}			
			UsageDao.newInstance().writeLogoutUsage(session.getId(), status);			
		}		
	}
}

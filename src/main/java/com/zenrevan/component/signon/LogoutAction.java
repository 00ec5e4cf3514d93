package com.zenrevan.component.signon;

import com.zenrevan.component.message.IMessageManagement;
import com.zenrevan.component.user.IUser;
import com.zenrevan.framework.core.Action;
import com.zenrevan.framework.core.IRequest;
import com.zenrevan.framework.core.IResponse;

import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * 사용자 로그아웃 처리를 위한 Action 객체.
 * <p>
 * 로그아웃 메시지를 추가하고, 사용자를 로그아웃시킨 뒤 세션을 무효화하고
 * 다음 페이지 또는 로그아웃 페이지로 이동한다.
 * </p>
 * 
 * @see "com.zenrevan.component.signon.SignonFilter"
 * @see "com.zenrevan.component.signon.LoginAction"
 * 
 * @uml.dependency   supplier="com.zenrevan.component.signon.ISignonManagement"
 */
public class LogoutAction extends Action {

	private ISignonManagement sm;
	private IMessageManagement mm;
	
	@SuppressWarnings("unchecked")
	public LogoutAction() {
		sm = (ISignonManagement) getComponent(ISignonManagement.class);
		mm = (IMessageManagement) getComponent(IMessageManagement.class);
	}
	
	/* Action에서 실제의 비지니스 로직을 수행하는 메소드. */
	public IResponse execute(IRequest request) throws Exception {

	    IUser user = request.getUser();
	    Locale locale = (user!=null) ? user.getLocale(): null;
		
		request.addMessage(this.mm.getMessage("SKCC_1022", locale));
		
		this.sm.logout(user);

	    HttpServletRequest req = (HttpServletRequest) request.getAdapter(HttpServletRequest.class);
	    HttpSession session = req.getSession(false);
	    if(session != null) {
	        session.invalidate();
	    }
	    return forward(request.hasParameter(ISignonManagement.NEXT_PAGE) ? request.getStringParam(ISignonManagement.NEXT_PAGE) : this.sm.getLogoutPage());
	}
}

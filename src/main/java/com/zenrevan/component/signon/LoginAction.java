package com.zenrevan.component.signon;

import com.zenrevan.aladdin.usage.UsageDao;
import com.zenrevan.component.user.IUser;
import com.zenrevan.component.util.BaseUtils;
import com.zenrevan.framework.core.Action;
import com.zenrevan.framework.core.IRequest;
import com.zenrevan.framework.core.IResponse;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Enumeration;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * 로그인 처리를 위한 Action 객체.
 * <p>
 * 로그인에 성공하면 로그인 전의 세션을 끝내고 새 세션에 사용자 정보를 저장한 뒤 다음 페이지 또는 메인 페이지로 이동한다.
 * 로그인에 실패하면 오류 메시지와 함께 오류 페이지 또는 로그인 페이지로 이동한다.
 * </p>
 * 
 * @see "com.zenrevan.component.signon.SignonFilter"
 * @see "com.zenrevan.component.signon.LogoutAction"
 */
public class LoginAction extends Action {

	private ISignonManagement signon;
	
	/**
	 * 기본 생성자
	 */
	@SuppressWarnings("unchecked")
	public LoginAction() {
		signon = (ISignonManagement) getComponent(ISignonManagement.class);
		
	}
	
	/* Action에서 실제의 비지니스 로직을 수행하는 메소드. */
	public IResponse execute(IRequest req) throws Exception {
	    IUser user = this.signon.login(req);
	    
	    HttpServletRequest httpReq = (HttpServletRequest) req.getAdapter(HttpServletRequest.class);
	    // A session from before the login (its id may be known to others) is ended: the user is kept in a new one.
	    HttpSession session = httpReq.getSession(false);
	    if (session != null) {
	        session.invalidate();
	    }
	    session = httpReq.getSession();
	    
	    doAudit(httpReq, user.getId(), UsageDao.LOGIN_SUCCESS );
	    session.setAttribute("j_user", user);
	    
	    if (req.hasParameter(ISignonManagement.NEXT_PAGE)) { 
	        return sendToNextPage(httpReq);
	    }
	    
	    return sendRedirect(this.signon.getMainPage());
	}
	
	protected void doAudit(HttpServletRequest httpReq, String userId, Integer status) {}

	/**
	 * @param httpReq
	 * @return
	 * @throws UnsupportedEncodingException
	 */
	private IResponse sendToNextPage(HttpServletRequest httpReq)
			throws UnsupportedEncodingException {
	    // 로그인 후 사용자가 원했던 페이지로 보내는 작업을 위함
	    String nextUrl = httpReq.getParameter(ISignonManagement.NEXT_PAGE);
	    if (!isLocalPage(nextUrl)) {
	        return sendRedirect(this.signon.getMainPage());
	    }
	    Enumeration enu = httpReq.getParameterNames();
	    boolean first = true;
	    while(enu.hasMoreElements()) {
	        String param = (String) enu.nextElement();
	        if (param.equals(ISignonManagement.USERNAME) || 
	            param.equals(ISignonManagement.PASSWORD) || 
	            param.equals(ISignonManagement.NEXT_PAGE) || 
	            param.equals(ISignonManagement.ERROR_PAGE)) {
	            continue;
	        }
	        if (first) {
	            nextUrl = nextUrl + "?";
	            first = false;
	        }
	        String[] paramValues = httpReq.getParameterValues(param);
	        for(int i = 0; i < paramValues.length; i++) 
	            nextUrl = nextUrl + param + "=" + URLEncoder.encode(paramValues[i], BaseUtils.getDefaultEncoding()) + "&";
	    }
		return sendRedirect(nextUrl);
	}

	/**
	 * 지정된 주소가 현재 서버 내의 페이지(스킴 및 호스트가 없는 경로)인지 확인한다.
	 * @param url 이동할 페이지 주소
	 * @return 서버 내 페이지이면 true
	 */
	private static boolean isLocalPage(String url) {
	    if (url == null) {
	        return false;
	    }
	    for (int i = 0; i < url.length(); i++) {
	        if (Character.isISOControl(url.charAt(i))) {
	            return false;
	        }
	    }
	    String path = url.replace('\\', '/');
	    if (path.startsWith("//")) {
	        return false;
	    }
	    for (int i = 0; i < path.length(); i++) {
	        char c = path.charAt(i);
	        if (c == '/' || c == '?' || c == '#') {
	            break;
	        }
	        if (c == ':') {
	            return false;
	        }
	    }
	    return true;
	}
	
    /**
     * 본 메소드는 지정된 작업 처리 중 특정 오류가 발생했을 때 처리하는 메소드이다.
     * <p>
     * NotExistUserException인 경우, 사용자 ID가 시스템에 정보를 확인할 수 없으므로
     * 이에 대한 오류 메시지를 생성하고, 로그인 화면에서 사용자가 ID 항목에 포커스를 두도록 설정한다.
     * </p><p>
     * PasswordException인 경우, 사용자 비밀번호가 일치하지 않으므로 이에 대한 오류 메시지를 생성하고, 
     * 로그인 화면에서 사용자가 비밀번호 항목에 포커스를 두도록 설정한다.
     * </p>
     * @param req IRequest 객체
     * @param t  오류에 대한 Throwable 객체
     * @return IResponse 객체
     * @throws Throwable 예외가 발생한 경우 Throwable 객체 전달
     */
	public IResponse handleException(IRequest req, Throwable t) throws Throwable {
	    if (t instanceof NotExistUserException)
	        return toErrorPage(req, "SKCC_1016");
	    else if (t instanceof PasswordException)
	        return toErrorPage(req, "SKCC_1017");
	    else
	        return null;
	}

	/**
	 * @param req
	 * @param messageCode
	 * @return
	 */
	private IResponse toErrorPage(IRequest req, String messageCode) {
        HttpServletRequest httpReq = (HttpServletRequest) req.getAdapter(HttpServletRequest.class);
		// 로그인 실패 감사 처리
        doAudit(httpReq, req.getStringParam(ISignonManagement.USERNAME), UsageDao.LOGIN_FAIL);
		
		// 에러 메시지 값을 추가
		req.addExceptionMessage(getMessage(messageCode));

		// focus셋팅
	    if("SKCC_1016".equals(messageCode))
	    	req.addRequestObject("j_focus", ISignonManagement.USERNAME);
	    else
	    	req.addRequestObject("j_focus", ISignonManagement.PASSWORD);
	    
	    return req.hasParameter(ISignonManagement.ERROR_PAGE) ? 
	    		forward(req.getStringParam(ISignonManagement.ERROR_PAGE)) : 
	    		forward(this.signon.getLoginPage());
	}
}

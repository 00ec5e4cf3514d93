package com.zenrevan.component.signon;

import com.zenrevan.base.ComponentRegistry;
import com.zenrevan.component.message.IMessageManagement;
import com.zenrevan.component.user.IUser;
import com.zenrevan.component.util.BaseUtils;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 사용자 접근권한 검증을 위한 Filter 객체.
 * <p>
 * 사용자가 요청한 리소스에 대한 로그인 작업이 수행하거나, 접근 권한을 검사하기 위한 것으로 
 * 서블릿필터의 주요 메소드는 아래와 같다.
 * <ul>
 * <li>init() : Filter의 생성과 초기화를 담당하고 있다.</li>
 * <li>destroy() : Filter를 그만둔다.</li>
 * <li>doFilter() : 주요 작업을 추상화한다.</li>
 * </ul>
 * </p>
 */
public class SignonFilter implements Filter {

    private Log log = LogFactory.getLog(SignonFilter.class);

    protected FilterConfig config;
    
	private ISignonManagement sm;
	private IMessageManagement mm;
    
	/**
	 * Servlet Container가 Filter를 초기화할 때 실행됨
	 * <p>
	 * 필터 설정정보를 얻어들인다.
     * </p>
	 * @param config 필터 설정 정보
	 * @throws ServletException
	 */
    public void init(FilterConfig config) throws ServletException {
        this.config = config;
        log.info(this.config.getFilterName() + " Filter created.");

        //ComponentRegistry 초기화 시킨다.
        if(BaseUtils.initComponentRegistry(config.getServletContext()))
            log.info("ComponentRegistry created." );
    }

    /**
     * 지정한 Servlet에 Matching Mapping 되어지면 수행.
     * <p>
     * 본 메소드는 클라이언트의 접속이 발생하거나, 다른 Filter와 연결이 이루어진 경우 수행되는 메소드로서 아래의 작업을 수행한다.
     * <ul>
     * <li>HttpSession 정보를 얻어들인다.</li>
     * <li>HttpSession으로부터 사용자 정보(User Object)를 얻어들인다.</li>
     * <li>사용자 정보가 얻어들여진 경우, 사용자 정보, 접속 경로, 모드정보를 이용하여 Resource 접근 권한 여부를 판단한다.</li>
     * <li>접근 권한이 존재하면 다음 FilterChain으로 연결하고, 그렇지 않으면 액세스 오류(Access Error) 페이지로 연결시킨다.</li>
     * <li>사용자 정보가 없는 경우, 로그인 화면으로 연결시킨다.</li>
     * </ul>
     * </p>
     * @param req Request 요청 정보
     * @param resp Response 정보
     * @param chain 다음 FilterChain 으로 연결하기 위한 정보
     * @throws IOException
     * @throws ServletException
     */
    public void doFilter(ServletRequest req, ServletResponse resp,  FilterChain chain)
        throws IOException, ServletException {

    	HttpServletRequest request = (HttpServletRequest) req;
    	HttpSession session = request.getSession(false);
        
    	if(session == null || session.getAttribute("j_user") == null) {
    		log.info("인증되지 않은 사용자 요청을 로그인 화면으로 이동시킵니다.");
    		req.setAttribute("j_message", getMessageManagement().getMessage("SKCC_1023"));
    		forward(req, resp, getSignonManagement().getLoginPage() + "?" + ISignonManagement.NEXT_PAGE + "=" + request.getServletPath());
    	} else {
    		IUser user = (IUser) session.getAttribute("j_user");
    		String mode    = request.getParameter("mode");
            if(getSignonManagement().canAccessThisResource(user, request.getServletPath(), mode))
                chain.doFilter(req, resp);
            else {
            	if (mode == null)
            		mode = "";
                log.info(new StringBuffer("다음 사용자(").append(user.getId()).append(")는 다음(").append(request.getServletPath()).append("|").append(mode).append(")에 대한 접근 권한이 없습니다.").toString());
                req.setAttribute("j_exception", getMessageManagement().getMessage("SKCC_1021")); // 에러메시지 값을 추가
                forward(req, resp, getSignonManagement().getAccessErrorPage()); // Access Error 페이지로 이동
            }
    	}
    }

    /**
     * 지정한 W/A 페이지로 현재 진행중인 ServletRequest를 변환시키는 역할 수행.
     * <p>
     * 본 메소드는 사용자(User)가 지정한 페이지(예: Access Error 페이지, Login 페이지, 또는 Next Page 등)로 이동하는 
     * 작업을 수행하는 메소드이다. 
     * </p>
     * @param request Request 요청 정보
     * @param response Response 정보
     * @param page 이동할 페이지 정보
     * @throws ServletException
     * @throws IOException
     */
    private void forward(ServletRequest request, ServletResponse response, String page) throws ServletException, IOException {
        RequestDispatcher rd = request.getRequestDispatcher(page);
        rd.forward(request, response);
    }

    /**
     * Servlet Container가 Filter를 제거할 때 실행 됨
     * <p>
     * ComponentRegistry를 해제한다.
     * </p>
     */
    public void destroy() {
        //ComponentRegistry 해제한다.
        if(BaseUtils.destroyComponentRegistry(this.config.getServletContext()))
            log.info("ComponentRegistry destroyed." );
        log.info(this.config.getFilterName() + " Filter destroyed.");
    }
    
    protected ISignonManagement getSignonManagement() {
    	if (sm == null) {
    		sm = (ISignonManagement) ComponentRegistry.lookup(ISignonManagement.class);    		
    	}
    	
    	return sm;
    }
    
    protected IMessageManagement getMessageManagement() {
    	if (mm == null) {
    		mm = (IMessageManagement) ComponentRegistry.lookup(IMessageManagement.class);
    	}

    	return mm;
    }

}

/*
 * Servlet filter that writes a menu usage record when a request carries a non-empty j_usage_menu
 * parameter and an existing session holds a j_user object. The request then goes down the chain.
 * Recording happens before the rest of the chain runs.
 */
package com.zenrevan.aladdin.usage;

import com.zenrevan.component.user.IUser;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 메뉴 사용현황 감시를 위한 필터
 */
public class MenuUsageFilter implements Filter {
	private Log log = LogFactory.getLog(MenuUsageFilter.class);
	protected FilterConfig config;
	
	/** 디폴트 생성자 */
	public MenuUsageFilter() {
		//do nothing;	
	}

	/** 
	 * 초기화 메소드 
	 * @param config 필터 설정
	 */
	public void init(FilterConfig config) throws ServletException {
		this.config = config;
		log.info(this.config.getFilterName() + " Filter created.");
	}

	/** 
	 * <p>Description: 필터처리 </p>
	 * @param request Servlet request
	 * @param response Servlet response
	 * @param chain 필터 체인
	 */
	public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain)
		throws IOException, ServletException {
			
		String menuId = request.getParameter("j_usage_menu"); 
		if (StringUtils.isNotEmpty(menuId)) {
			HttpServletRequest httpReq = (HttpServletRequest) request; 
			// getSession(false) avoids creating a session for anonymous requests; without a
			// session nothing is recorded.
			HttpSession session = httpReq.getSession(false);
			if (session != null) {
				IUser user = (IUser) session.getAttribute("j_user");
				if (user != null) {
					// The port of the first request to reach UsageDao.newInstance fixes the port
					// kept by the singleton; ports from later requests are ignored.
					UsageDao.newInstance(httpReq.getServerPort()).writeMenuUsage(menuId, user.getId());				
				}
			}
		}
		// Reached whether or not usage was recorded; a SystemException thrown by writeMenuUsage
		// propagates and skips this call.
		chain.doFilter(request, response);
	}
	
	/** 
	 * <p>Description: 리소스 해제</p>
	 */
	public void destroy() {
		log.info(this.config.getFilterName() + " Filter destroyed.");
	}
}

/*
 * Logs, at info level for each request, the full request URL followed by the text from
 * WebUtils.getRequestMessage, then passes the request on unchanged. init and destroy only log the
 * filter name.
 */
package com.zenrevan.component.web.filter;

import com.zenrevan.component.util.WebUtils;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Servlet Request 의 URL 과 요청 정보를 info level 로그에 출력하는 필터.
 */
public class ServletRequestDebugFilter implements Filter {

    private Log log = LogFactory.getLog(ServletRequestDebugFilter.class);
	private FilterConfig config;

	public ServletRequestDebugFilter( ) {
		
	}
	
	public void init(FilterConfig config) throws ServletException {
		this.config = config;
		log.info(config.getFilterName() + " Filter created.");
	}
	
	public void destroy() {
		log.info(config.getFilterName() + " Filter destroyed.");
	}

	public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain) 
		throws IOException, ServletException {
		
	    // The cast requires an HttpServletRequest. The entry is written before the chain runs, so
	    // it appears even if a later filter throws.
	    log.info("URL=" + ((HttpServletRequest) request).getRequestURL() + "\n" + WebUtils.getRequestMessage(request));
        
		chain.doFilter(request, response);
	}
	
}

package com.zenrevan.component.web.filter;

import com.zenrevan.component.util.BaseUtils;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * request parameter 에 대한 charset 을 설정한다.
 * <p>request parameters 에 대한 인코딩을 설정하는 것으로 자세한 설명은 javax.servlet.ServletRequest#setCharacterEncoding
 * 을 참고한다.
 * 
 *@see javax.servlet.ServletRequest#setCharacterEncoding
 */
public class EncodingFilter implements Filter {

    private Log log = LogFactory.getLog(EncodingFilter.class);
    private String encoding;

    protected FilterConfig config;

    /**
     * The default encoding applies until init() finds a non-blank "encoding" init parameter.
     */
    public EncodingFilter() {
        encoding = BaseUtils.getDefaultEncoding();
    }

    /**
     * 필터를 초기화한다.
     * <p>init parameter "encoding" 이 지정된 경우 기본 인코딩 대신 해당 값을 사용한다.
     * @param config FilterConfig
     */
    public void init(FilterConfig config) throws ServletException {
        this.config = config;

        // This local variable shadows the field. A missing or whitespace-only value keeps the
        // default.
        String encoding = config.getInitParameter("encoding");

        if (encoding != null && encoding.trim().length() > 0) {
            this.encoding = encoding;
        }

        log.info(config.getFilterName() + "[" + this.encoding + "] Filter created.");
    }

    /**
     * 실제 일을 처리하는 메소드.
     * <p>request 에 대한 인코딩을 설정한다.
     *
     * @param request ServletRequest
     * @param response ServletResponse
     * @param chain FilterChain
     */
    public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain) throws IOException, ServletException {
        // The servlet API applies this only if parameters and the body have not been read yet. Map
        // this filter before filters that call getParameter, such as the gzip and monitor filters.
        request.setCharacterEncoding(encoding);
        chain.doFilter(request, response);
    }

    /**
     * filter 가 destroy 되는 시점에 호출되는 메소드로 로그를 기록한다.
     */
    public void destroy() {
        log.info(config.getFilterName() + " Filter destroyed.");
    }
}

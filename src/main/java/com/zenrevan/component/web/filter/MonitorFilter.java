package com.zenrevan.component.web.filter;

import com.zenrevan.base.ComponentRegistry;
import com.zenrevan.component.monitor.IMonitorManagement;
import com.zenrevan.component.util.BaseUtils;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang.time.StopWatch;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * request에 대한 모니터링 수행 결과를 저장하는 필터
 *<p>apache common 의 StopWatch 로 처리 시간을 측정하고, 실행 클래스와 eventName
 * 그리고 처리 완료시간에 대한 정보를 IMonitorManagement 의 실제 구현체에게 전달한다.
 * 
 *@see  org.apache.commons.lang.time.StopWatch 
 *@see com.zenrevan.component.monitor.IMonitorManagement
 */
public class MonitorFilter implements Filter {

    /**
     * Looked up lazily from ComponentRegistry on first use, then cached for later requests.
     */
    protected IMonitorManagement mm;
    private Log log = LogFactory.getLog(MonitorFilter.class);

    protected FilterConfig config;

    public MonitorFilter() {
    }

    /**
     * 필터를 초기화하고 ComponentRegistry 를 생성한다.
     * @param config FilterConfig
     */
    public void init(FilterConfig config) throws ServletException {
        this.config = config;
        log.info(config.getFilterName() + " Filter created.");

        // The registry is set up in the servlet context here, so this filter must be initialised
        // before requests are monitored. The message is logged only when the call returns true.
        if (BaseUtils.initComponentRegistry(config.getServletContext())) {
            log.info("ComponentRegistry created.");
        }
    }

    /**
     * do filter 를 실제 동작시키고 모니터링에 대한 결과를 처리한다.
     * <p>실제 doFilter를 실행하는 전후로 시간을 측정하고, 모니터링에 대한 EventName 은 request 의
     * servlet path 와 mode parameter 로 구성한다.
     *
     * @param request ServletRequest
     * @param response ServletResponse
     * @param chain FilterChain
     * @throws IOException 스트림 쓰기와 읽기 중 발생하는 문제에 대한 예외 던지기
     * @throws ServletException 다음 필터나 servlet 의 처리 중 발생하는 예외 던지기
     */
    public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain) throws IOException, ServletException {

        //EventName 추출. servlet path 를 기본으로 하고 &mode= 가 존재하는 경우 (mode)까지 표시함.
        String servletPath = ((HttpServletRequest) request).getServletPath();
        // The event name is the servlet path plus the mode in parentheses, for example
        // "/order.do(list)". A blank mode leaves the path unchanged.
        String mode = request.getParameter("mode");
        if (mode != null && mode.trim().length() > 0) {
            servletPath = servletPath + "(" + mode + ")";
        }

        //실행 시작
        StopWatch sw = new StopWatch();
        // The timing covers the rest of the filter chain and the servlet. If the chain throws,
        // nothing is reported.
        sw.start();

        //실행
        chain.doFilter(request, response);

        //실행 종료
        sw.stop();

        //모니터링
        getMonitorManagement().monitor(MonitorFilter.class, servletPath, sw.getTime());
    }

    /**
     * ComponentRegistry 를 해제하고 로그를 기록한다.
     */
    public void destroy() {
        // Releases the registry set up in init() from the same servlet context.
        if (BaseUtils.destroyComponentRegistry(config.getServletContext())) {
            log.info("ComponentRegistry destroyed.");
        }

        log.info(config.getFilterName() + " Filter destroyed.");
    }

    protected IMonitorManagement getMonitorManagement() {
        // This is not synchronized, so concurrent first requests may each look it up. The last
        // assignment is kept.
        if (mm == null) {
            mm = (IMonitorManagement) ComponentRegistry.lookup(IMonitorManagement.class);
        }

        return mm;
    }
}

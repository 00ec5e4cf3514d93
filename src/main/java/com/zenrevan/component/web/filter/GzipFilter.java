package com.zenrevan.component.web.filter;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * accept-encoding header 에 gzip 문자열이 포함된 경우 gzip 압축 전송으로 판단하고 gzip 압축을 수행하는 필터.
 *<p>해당 기능을 수행하기 위해 GzipResponseWrapper 를 사용한다.
 * 
 *@see  com.zenrevan.component.web.filter.GzipResponseWrapper
 */
public class GzipFilter implements Filter {

    /**
     * Compresses only when the header contains "gzip" and the request is not an excel download.
     */
    private Log log = LogFactory.getLog(GzipFilter.class);

    protected FilterConfig config;

    public GzipFilter() {
    }

    /**
     * 필터를 초기화하고 로그를 기록한다.
     * @param config FilterConfig
     */
    public void init(FilterConfig config) {
        this.config = config;
        log.info(config.getFilterName() + " Filter created.");
    }

    /**
     * 실제 일을 처리하는 메소드.
     * <p>accept-encoding header 에 따라 gzip ziping 을 수행할 Wrapper 클래스를 생성한다.
     * 해당 정보가 없거나 엑셀 다운로드 요청인 경우에는 zip 수행을 하지 않고 다음 필터의 메소드를 호출한다.
     *
     * @param req ServletRequest
     * @param res ServletResponse
     * @param chain FilterChain
     */
    public void doFilter(ServletRequest req, ServletResponse res, FilterChain chain) throws IOException, ServletException {
        HttpServletRequest request = (HttpServletRequest) req;
        HttpServletResponse response = (HttpServletResponse) res;

        // This is a case-sensitive substring test, so any token containing "gzip" also enables
        // compression.
        String acceptEncoding = request.getHeader("accept-encoding");

        // Reading the "mode" parameter parses the request parameters, so the request encoding must
        // be set before this filter.
        if (acceptEncoding != null && acceptEncoding.indexOf("gzip") != -1 && !isExcelDownload(request)) {
            GzipResponseWrapper wrappedResponse = new GzipResponseWrapper(response);

            chain.doFilter(req, wrappedResponse);

            // This must run after the chain returns so the compressed output is completed. If the
            // chain throws, it is skipped.
            wrappedResponse.finishResponse();
        } else {
            chain.doFilter(req, res);
        }
    }

    private boolean isExcelDownload(HttpServletRequest request) {
        String mode = request.getParameter("mode");

        // Any mode starting with "excel", such as "excelDownload", is sent uncompressed.
        if (mode != null && mode.startsWith("excel")) {
            return true;
        }

        return false;
    }

    /**
     * filter 가 destroy 되는 시점에 호출되는 메소드로 로그를 기록한다.
     */
    public void destroy() {
        log.info(config.getFilterName() + " Filter destroyed.");
    }
}

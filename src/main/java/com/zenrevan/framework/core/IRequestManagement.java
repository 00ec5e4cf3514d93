package com.zenrevan.framework.core;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.PageContext;

/**
 * 요청과 관련된 기능을 담당하는 컴포넌트의 서비스 인터페이스.
 */
public interface IRequestManagement {
    /**
     * 요청 개체를 얻는다.
     * 
     * @param request 요청 정보
     * @param response 응답 정보
     * @return 요청 개체
     */
    public IRequest getRequest(HttpServletRequest request, HttpServletResponse response);

    /**
     * 요청 개체를 얻는다.
     * 
     * @param pageContext 페이지 정보
     * @return 요청 개체
     */
    public IRequest getRequest(PageContext pageContext);
}

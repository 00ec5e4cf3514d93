package com.zenrevan.framework.core;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.PageContext;

/**
 * 출력 관련 기능을 제공하는 컴포넌트의 서비스 인터페이스.
 */
public interface IOutputManagement {
    /**
     * 입출력 정보를 얻는다.
     * 
     * @param request 요청 정보
     * @param response 응답 정보
     * @return 입출력 정보
     */
    public IOutput getOutput(HttpServletRequest request, HttpServletResponse response);

    /**
     * 입출력 정보를 얻는다.
     * 
     * @param pageContext 페이지 정보
     * @return 입출력 정보
     */
    public IOutput getOutput(PageContext pageContext);
}

package com.zenrevan.framework.core;

import com.zenrevan.component.ajax.IAjaxResponse;

/**
 * 응답과 관련된 기능을 제공하는 컴포넌트의 서비스 인터페이스
 * 응답을 만드는 메소드를 제공한다.
 */
public interface IResponseManagement {
    /**
     * 해당 경로의 리소스로 포워딩하는 응답 개체를 만든다.
     * 
     * @param path 경로
     * @return 응답 개체
     */
    public IResponse forward(String path);

    /**
     * 해당 경로의 리소스를 인클루드하는 응답 개체를 만든다.
     * 
     * @param path 경로
     * @return 응답 개체
     */
    public IResponse include(String path);

    /**
     * 해당 경로로 리다이렉트하는 응답 개체를 만든다.
     * 
     * @param path 경로
     * @return 응답 개체
     */
    public IResponse sendRedirect(String path);

    /**
     * 입력된 문자열을 출력하는 응답 개체를 만든다.
     * 
     * @param body 출력할 문자열
     * @return 응답 개체
     */
    public IResponse write(String body);

    /**
     * 입력된 문자열을 XML 형식으로 출력하는 응답 개체를 만든다.
     * 본문 문자열이 "<"로 시작하지 않고 XML 기본 포맷도 갖추어져 있지 않을 경우 기본 포맷을 추가하도록 한다.
     * 
     * @param body 출력할 문자열
     * @return 응답 개체
     */
    public IResponse writeXml(String body);

    /**
     * 입력된 문자열을 SVG 형식으로 출력하는 응답 개체를 만든다.
     * 본문 문자열이 "<"로 시작하지 않고 SVG 기본 포맷도 갖추어져 있지 않을 경우 기본 포맷을 추가하도록 한다.
     * 
     * @param body 출력할 문자열
     * @return 응답 개체
     */
    public IResponse writeSvg(String body);

    /**
     * 실제적인 응답 처리를 진행하지 않는 응답 개체를 만든다.
     * 
     * @return 응답 개체
     */
    public IResponse skip();

    /**
     * 경고창으로 메시지를 출력하는 응답 개체를 만든다.
     * 
     * @param msg 출력할 메시지
     * @return 응답 개체
     */

    public IResponse alert(String msg);

    /**
     * 본문 문자열에 해당하는 경고창을 출력하고 이전 페이지로 전개되도록 하는 응답 개체를 만든다.
     * 
     * @param msg 출력할 메시지
     * @return 응답 개체
     */
    public IResponse alertAndBack(String msg);

    /**
     * 본문 문자열에 해당하는 경고창을 출력하고 주어진 경로를 인클루드하는 응답 개체를 만든다.
     * 
     * @param msg 출력할 메시지
     * @param path 경로
     * @return 응답 개체
     */
    public IResponse alertAndInclude(String msg, String path);

    /**
     * 본문 문자열에 해당하는 경고창을 출력하고 주어진 경로로 리다이렉트하는 응답 개체를 만든다.
     * 
     * @param msg 출력할 메시지
     * @param path 경로
     * @return 응답 개체
     */
    public IResponse alertAndRedirect(String msg, String path);

    public IResponse alertAndReload(String msg);
    public IResponse closePopupWindow();
    public IResponse closePopupWindow(String msg);
    public IResponse closePopupWindowAndCallFunction(String msg, String function);
    public IResponse closePopupWindowAndLoadOpener();
    public IResponse closePopupWindowAndLoadOpener(String msg);
    public IResponse closePopupWindowAndLoadOpener(String msg, String path);
    public IResponse closePopupWindowAndSubmitOpenerForm(String msg, String formId);
    public IResponse confirmPopupWindow(String msg, String path);

    /**
     * 본문 문자열에 해당하는 파일을 다운로드하는 응답 개체를 만든다.
     * 
     * @param filePath 파일 경로
     * @return 응답 개체
     */
    public IResponse downloadFile(String filePath);

    /**
     * ajax 응답 개체를 만든다.
     * 
     * @return ajax 응답 개체
     */
    public IAjaxResponse ajaxResponse();

    /**
     * ajax 응답 개체를 만든다.
     * 
     * @param code 결과 코드
     * @param text 응답 내용
     * @return ajax 응답 개체
     */
    public IAjaxResponse ajaxResponse(String code, String text);
}

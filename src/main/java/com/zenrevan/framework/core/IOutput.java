package com.zenrevan.framework.core;

import com.zenrevan.base.IAdaptable;

/**
 * view 컴포넌트에서 사용하는 출력 기능을 정의한 인터페이스.
 */
public interface IOutput extends IAdaptable {
    /**
     * 해당 경로의 리소스로 포워딩한다.
     * 
     * @param path 경로
     * @throws java.lang.Exception 포워딩 실패시
     */
    public void forward(String path) throws Exception;

    /**
     * 해당 경로의 리소스를 인클루드한다.
     * 
     * @param path 경로
     * @throws java.lang.Exception 인클루드 실패시
     */
    public void include(String path) throws Exception;

    /**
     * 해당 경로로 리다이렉트 한다.
     * 
     * @param path 경로
     * @throws java.lang.Exception 리다이렉트 실패시
     */
    public void sendRedirect(String path) throws Exception;

    /**
     * 주어진 문자열을 출력한다.
     * 
     * @param body 출력할 문자열
     * @throws Exception 출력 실패시
     */
    public void write(String body) throws Exception;

    /**
     * 주어진 문자열을 출력한다.
     * 
     * @param body 출력할 문자열
     * @param mimeType '.' 확장자로 된 문자열을 컨텐츠 타입으로 변환 문자열 ex: '.xml', '.doc'
     * @throws Exception 출력 실패시
     */
    public void write(String body, String mimeType) throws Exception;

    /**
     * 주어진 파일을 다운한다.
     * 
     * @param filePath 다운받을 파일의 정보
     * @throws Exception 출력 실패시
     */
    public void downloadFile(String filePath) throws Exception;
}

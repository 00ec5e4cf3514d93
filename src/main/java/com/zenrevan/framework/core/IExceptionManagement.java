package com.zenrevan.framework.core;

import javax.servlet.http.HttpServletRequest;

/**
 * 예외와 관련된 기능을 담당하는 컴포넌트의 서비스 인터페이스.
 */
public interface IExceptionManagement {
	/**
	 * 예외를 처리한다.
	 * 
	 * @param request 예외가 발생한 요청 정보
	 * @param exception 예외 클래스의 인스턴스
	 * @return 예외 메시지에 대한 응답 정보
	 * @throws Throwable 예외도 처리 되지 않았을 경우 예외 처리 하지 않고 고칙으로 던진다.
	 */
	public IResponse handleException(IRequest request, Throwable exception) throws Throwable;

	/**
	 * 에러 로그를 남긴다.
	 * 
	 * @param exception 로그에 남길 예외 클래스의 인스턴스
	 */
	public void logError(Throwable exception);

	/**
	 * 에러 로그를 남긴다. 
	 *  j2ee 서버의 오류 발생시 web-app에서 onError 자원을 사용해서 오류 처리시 사용 
	 *  
	 * @param request 요청 정보
	 * @param message 메시지
	 * @param exception 예외 클래스의 인스턴스
	 */
	public void logError(HttpServletRequest request, String message, Throwable exception);
}

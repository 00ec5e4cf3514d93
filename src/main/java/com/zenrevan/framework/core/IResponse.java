package com.zenrevan.framework.core;

/**
 * 응답 개체를 추상화한 인터페이스. 구현 클래스는 특정 응답 처리를 실행하도록 정의해야 한다.
 */
public interface IResponse {
    /**
     * 주어진 입출력 개체를 이용해서 응답 처리를 실행한다.
     * 
     * @param output 입출력 정보
     * @throws java.lang.Exception 응답 처리시 예외
     */
    public void response(IOutput output) throws Exception;
}

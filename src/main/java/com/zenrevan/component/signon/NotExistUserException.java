package com.zenrevan.component.signon;

/**
 * 로그인시 사용자 정보를 찾을 수 없는 경우 발생시킬 사용자 정의 예외사항 클래스.
 * 
 * @see "com.zenrevan.component.signon.LoginAction"
 * @see "com.zenrevan.component.signon.PasswordException"
 */
public class NotExistUserException extends Exception {
    private static final long serialVersionUID = 1624316428333097709L;

	/**
     * Instantiates a new not exist user exception.
     */
    public NotExistUserException() {
    }
    /**
     * Instantiates a new not exist user exception.
     * 
     * @param actual 예외 메시지
     */
    public NotExistUserException(String actual) {
        super(actual);
    }
}

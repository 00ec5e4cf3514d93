package com.zenrevan.component.signon;

/**
 * 로그인시 사용자 비밀번호가 일치하지 않을 경우 발생시킬 사용자 정의 예외사항 클래스.
 * 
 * @see "com.zenrevan.component.signon.LoginAction"
 * @see "com.zenrevan.component.signon.NotExistUserException"
 */
public class PasswordException extends Exception {
    private static final long serialVersionUID = 2943164887350573651L;
	
    /**
     * Instantiates a new password exception.
     */
    public PasswordException() {
    }
    /**
     * Instantiates a new password exception.
     * 
     * @param actual 예외 메시지
     */
    public PasswordException(String actual) {
        super(actual);
    }
}

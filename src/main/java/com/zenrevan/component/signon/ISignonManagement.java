package com.zenrevan.component.signon;

import com.zenrevan.component.user.IUser;
import com.zenrevan.framework.core.IRequest;

/**
 * 사용자 인증 업무를 정의한 인터페이스.
 * <p>
 * 사용자 인증 업무에서는 로그인, 사용자 리소스 접근 권한 검증, 로그아웃 업무를 정의한다.
 * 아래는 정의된 업무에 대한 설명이다:
 * <ul>
 * <li>login : 사용자 정보를 이용하여 로그인한다.</li>
 * <li>canAccessThisResource : 사용자 및 요청된 리소스에 대한 접근권한 검증을 한다.</li>
 * <li>logout : 사용자 로그아웃을 위한 작업을 한다.</li>
 * </ul>
 * 아래는 업무 수행에 필요한 속성을 설명한다:
 * <ul>
 * <li>USERNAME : 사용자 ID를 입력받기 위해 사용된다.</li>
 * <li>PASSWORD : 사용자 비밀번호를 입력받기 위해 사용된다.</li>
 * <li>LANGUAGE : 사용자의 로컬정보를 세팅한다.</li>
 * <li>NEXT_PAGE : 로그인 완료 후 이동할 페이지의 정보를 세팅한다.</li>
 * <li>ERROR_PAGE : 로그인 중 에러가 발생한 경우 이동할 페이지의 정보를 세팅한다.</li>
 * </ul>
 * </p>
 * 
 * @see "com.zenrevan.component.signon.SignonFilter"
 * @see "com.zenrevan.component.signon.LoginAction"
 * @see "com.zenrevan.component.signon.LogoutAction"
 */
public interface ISignonManagement {
    /**
     * 사용자 ID
     */
    public static final String USERNAME = "j_username";

    /**
     * 사용자 비밀번호
     */
    public static final String PASSWORD = "j_password";

    /**
     * 사용자 로컬정보
     */
    public static final String LANGUAGE = "j_language";

    /**
     * 로그인 완료 후 이동해야할 페이지
     */
    public static final String NEXT_PAGE = "j_nextpage";

    /**
     * 에러 발생 시 이동해야 할 페이지
     */
    public static final String ERROR_PAGE = "j_errorpage";

    /**
     * 사용자 로그인 수행
     * 
     * @param req
     * @return
     * @throws NotExistUserException
     * @throws PasswordException
     */
    public IUser login(IRequest req) throws NotExistUserException, PasswordException;

    /**
     * 로그아웃 수행
     * 
     * @param user
     */
    public void logout(IUser user);

    /**
     * 요청된 리소스와 사용자 ID의 접근권한을 검증함
     * 
     * @param user
     * @param resourceId
     * @param permission
     * @return
     */
    public boolean canAccessThisResource(IUser user, String resourceId, String permission);

    /** 로그아웃 완료후 이동대상 페이지 반환 */
    public String getLogoutPage();

    /** 로그인 수행 중 이동대상 페이지 반환 */
    public String getLoginPage();

    /** 메인페이지 반환 */
    public String getMainPage();

    /**
     * 접근에러 발생 시 이동대상 페이지 반환
     * 
     * @return
     */
    public String getAccessErrorPage();
}

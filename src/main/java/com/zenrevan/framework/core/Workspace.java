package com.zenrevan.framework.core;

import com.zenrevan.base.ComponentRegistry;
import com.zenrevan.component.ajax.IAjaxResponse;
import com.zenrevan.component.message.IMessageManagement;
import com.zenrevan.component.sql.ISqlManagement;
import com.zenrevan.component.util.BaseUtils;

import java.util.List;

/**
 * 워크 스페이스 컴포넌트의 프레임워크 구현 클래스.
 * 프레임워크에서 제공하는 기본 컴포넌트 종류(ex: action, behind, view)들의
 * 구현 클래스의 부모 클래스이다.
 * 컴포넌트 작성시 이 클래스를 상속 받는다.
 */
public abstract class Workspace {
    protected IResponseManagement rm;

    protected ISqlManagement sm;

    protected IMessageManagement mm;

    /**
     * 컴포넌트 기본 생성자.
     */
    public Workspace() {
        super();

        rm = (IResponseManagement) getComponent(IResponseManagement.class);
        sm = getSqlManagement();
        mm = (IMessageManagement) getComponent(IMessageManagement.class);
    }

    /**
     * 기본 sql 컴포넌트를 얻는다.
     * 
     * @return 기본 SqlManagement
     */
    protected ISqlManagement getSqlManagement() {
        return BaseUtils.getDefaultSqlManagement();
    }

    /**
     * 컴포넌트를 얻는다.
     * 
     * @param type 컴포넌트 클래스 정보
     * @return 해당 클래스의 컴포넌트 인스턴스
     */
    protected static Object getComponent(Class type) {
        return ComponentRegistry.lookup(type);
    }

    /**
     * 경고창으로 메시지를 출력하는 응답 개체를 만든다.
     * 
     * @param msg 출력할 메시지
     * @return 응답 개체
     */
    protected IResponse alert(String msg) {
        return rm.alert(msg);
    }

    /**
     * 본문 문자열에 해당하는 경고창을 출력하고 이전 페이지로 전개되도록 하는 응답 개체를 만든다.
     * 
     * @param msg 출력할 메시지
     * @return 응답 개체
     */
    protected IResponse alertAndBack(String msg) {
        return rm.alertAndBack(msg);
    }

    /**
     * 본문 문자열에 해당하는 경고창을 출력하고 주어진 경로를 인클루드하는 응답 개체를 만든다.
     * 
     * @param msg 출력할 메시지
     * @param path 경로
     * @return 응답 개체
     */
    protected IResponse alertAndInclude(String msg, String path) {
        return rm.alertAndInclude(msg, path);
    }

    /**
     * 본문 문자열에 해당하는 경고창을 출력하고 주어진 경로로 리다이렉트하는 응답 개체를 만든다.
     * 
     * @param msg 출력할 메시지
     * @param path 경로
     * @return 응답 개체
     */
    protected IResponse alertAndRedirect(String msg, String path) {
        return rm.alertAndRedirect(msg, path);
    }

    protected IResponse alertAndReload(String msg) {
        return rm.alertAndReload(msg);
    }

    protected IResponse closePopupWindow() {
        return rm.closePopupWindow();
    }

    protected IResponse closePopupWindow(String msg) {
        return rm.closePopupWindow(msg);
    }

    protected IResponse closePopupWindowAndCallFunction(String msg, String function) {
        return rm.closePopupWindowAndCallFunction(msg, function);
    }

    protected IResponse closePopupWindowAndLoadOpener() {
        return rm.closePopupWindowAndLoadOpener();
    }

    protected IResponse closePopupWindowAndLoadOpener(String msg) {
        return rm.closePopupWindowAndLoadOpener(msg);
    }

    protected IResponse closePopupWindowAndLoadOpener(String msg, String path) {
        return rm.closePopupWindowAndLoadOpener(msg, path);
    }

    protected IResponse closePopupWindowAndSubmitOpenerForm(String msg, String formId) {
        return rm.closePopupWindowAndSubmitOpenerForm(msg, formId);
    }

    protected IResponse confirmPopupWindow(String msg, String path) {
        return rm.confirmPopupWindow(msg, path);
    }

    /**
     * 본문 문자열에 해당하는 파일을 다운로드하는 응답 개체를 만든다.
     * 
     * @param filePath 파일 경로
     * @return 응답 개체
     */
    protected IResponse downloadFile(String filePath) {
        return rm.downloadFile(filePath);
    }

    /**
     * 해당 경로의 리소스로 포워딩하는 응답 개체를 만든다.
     * 
     * @param path 경로
     * @return 응답 개체
     */
    protected IResponse forward(String path) {
        return rm.forward(path);
    }

    /**
     * 해당 경로의 리소스를 인클루드하는 응답 개체를 만든다.
     * 
     * @param path 경로
     * @return 응답 개체
     */
    protected IResponse include(String path) {
        return rm.include(path);
    }

    /**
     * 해당 경로로 리다이렉트하는 응답 개체를 만든다.
     * 
     * @param path 경로
     * @return 응답 개체
     */
    protected IResponse sendRedirect(String path) {
        return rm.sendRedirect(path);
    }

    /**
     * 입력된 문자열을 출력하는 응답 개체를 만든다.
     * 
     * @param body 출력할 문자열
     * @return 응답 개체
     */
    protected IResponse write(String body) {
        return rm.write(body);
    }

    /**
     * 입력된 문자열을 XML 형식으로 출력하는 응답 개체를 만든다.
     * 본문 문자열이 "<"로 시작하지 않고 XML 기본 포맷도 갖추어져 있지 않을 경우 기본 포맷을 추가하도록 한다.
     * 
     * @param body 출력할 문자열
     * @return 응답 개체
     */
    protected IResponse writeXml(String body) {
        return rm.writeXml(body);
    }

    /**
     * 입력된 문자열을 SVG 형식으로 출력하는 응답 개체를 만든다.
     * 본문 문자열이 "<"로 시작하지 않고 SVG 기본 포맷도 갖추어져 있지 않을 경우 기본 포맷을 추가하도록 한다.
     * 
     * @param body 출력할 문자열
     * @return 응답 개체
     */
    protected IResponse writeSvg(String body) {
        return rm.writeSvg(body);
    }

    /**
     * 실제적인 응답 처리를 진행하지 않는 응답 개체를 만든다.
     * 
     * @return 응답 개체
     */
    protected IResponse skip() {
        return rm.skip();
    }

    /**
     * ajax 응답 개체를 만든다.
     * 
     * @return ajax 응답 개체
     */
    protected IAjaxResponse ajaxResponse() {
        return rm.ajaxResponse();
    }

    /**
     * ajax 응답 개체를 만든다.
     * 
     * @param code 결과 코드
     * @param text 응답 내용
     * @return ajax 응답 개체
     */
    protected IAjaxResponse ajaxResponse(String code, String text) {
        return rm.ajaxResponse(code, text);
    }

    protected void createObject(String name, Object obj) {
        sm.createObject(name, obj);
    }

    protected int updateObject(String name, Object obj) {
        return sm.updateObject(name, obj);
    }

    protected int deleteObject(String name, Object obj) {
        return sm.deleteObject(name, obj);
    }

    protected Object getItem(String name, Object obj) {
        return sm.getItem(name, obj);
    }

    protected List getList(String name) {
        return sm.getList(name);
    }

    protected List getList(String name, Object obj) {
        return sm.getList(name, obj);
    }
    
    protected List getPageList(String name, int currentPage) {
        return sm.getPageList(name, currentPage);
    }

    protected List getPageList(String name, Object obj, int currentPage) {
        return sm.getPageList(name, obj, currentPage);
    }

    protected List getPageList(String name, Object obj, int currentPage, int listSize) {
        return sm.getPageList(name, obj, currentPage, listSize);
    }

    protected String getMessage(String key) {
        return mm.getMessage(key);
    }

    protected String getMessage(String key, Object[] args) {
        return mm.getMessage(key, args);
    }
}

package com.zenrevan.framework.core;

import com.zenrevan.base.IAdaptable;
import com.zenrevan.component.upload.FileUploadException;
import com.zenrevan.component.user.IUser;

import java.util.Map;

/**
 * 요청 개체를 추상화한 인터페이스.
 */
public interface IRequest extends IAdaptable {
    /**
     * 입력 값의 from 이 URL과 일치하는지 확인한다.
     * 
     * @param path 경로
     * @return 입력 값의 from 이 URL과 일치하는지 여부 <c>true</c> : 일치, <c>false </c> : 일치 하지 않음.
     */
    public boolean isFrom(String path);
    
    /**
     * 사용자가 요청한 경로를 얻는다.
     * @return 사용자가 요청한 경로
     */
    public String getPath();
    
    /**
     * 사용자 정보를 얻는다.
     * 
     * @return 사용자 정보
     */
    public IUser getUser();

    /**
     * 페이지 번호를 얻는다.
     * 
     * @return 페이지 번호
     */
    public int getPageNo();

    /**
     * 이름 기반의 매개 변수의 존재 여부
     * 
     * @param name 매개 변수의 이름
     * @return 매개 변수의 존재 여부
     */
    public boolean hasParameter(String name);

    /**
     * 이름 기반의 boolean 타입의 매개 변수를 얻는다.
     * 이름으로 검색된 매개 변수의 타입이 boolean 이 아닐 경우 예외가 발생한다.
     * 
     * @param name 매개 변수의 이름
     * @return boolean 타입의 매개 변수의 값
     */
    public boolean getBooleanParam(String name);

    /**
     * 이름 기반의 boolean 타입의 매개 변수를 얻는다.
     * 이름으로 검색된 매개 변수가 없을 경우 기본 값이 반환 된다.
     * 
     * @param name 매개 변수의 이름
     * @param defaultValue 기본 값
     * @return boolean 타입의 매개 변수의 값
     */
    public boolean getBooleanParam(String name, boolean defaultValue);

    /**
     * 이름 기반의 String 타입의 매개 변수를 얻는다.
     * 
     * @param name 매개 변수의 이름
     * @return String 타입의 매개 변수의 값
     */
    public String getStringParam(String name);

    /**
     * 이름 기반의 String 타입의 매개 변수를 얻는다.
     * 이름으로 검색된 매개 변수가 없을 경우 기본 값이 반환 된다.
     * 
     * @param name 매개 변수의 이름
     * @param defaultValue 기본 값
     * @return String 타입의 매개 변수의 값
     */
    public String getStringParam(String name, String defaultValue);

    /**
     * 이름 기반의 String 배열 타입의 매개 변수를 얻는다.
     * 
     * @param name 매개 변수의 이름
     * @return String 배열 타입의 매개 변수의 값
     */
    public String[] getStringParams(String name);

    /**
     * 이름 기반의 String 배열 타입의 매개 변수를 얻는다.
     * 이름으로 검색된 매개 변수가 없을 경우 기본 값이 반환 된다.
     * 
     * @param name 매개 변수의 이름
     * @param defaultValue 기본 값
     * @return String 배열 타입의 매개 변수의 값
     */
    public String[] getStringParams(String name, String[] defaultValue);

    /**
     * 이름 기반의 int 타입의 매개 변수를 얻는다.
     * 이름으로 검색된 매개 변수의 타입이 int 가 아닐 경우 예외가 발생한다.
     * 
     * @param name 매개 변수의 이름
     * @return int 타입의 매개 변수의 값
     */
    public int getIntParam(String name);

    /**
     * 이름 기반의 int 타입의 매개 변수를 얻는다.
     * 이름으로 검색된 매개 변수가 없을 경우 기본 값이 반환 된다.
     * 
     * @param name 매개 변수의 이름
     * @param defaultValue 기본 값
     * @return int 타입의 매개 변수의 값
     */
    public int getIntParam(String name, int defaultValue);

    /**
     * 이름 기반의 int 배열 타입의 매개 변수를 얻는다.
     * 
     * @param name 매개 변수의 이름
     * @return int 배열 타입의 매개 변수의 값
     */
    public int[] getIntParams(String name);

    /**
     * 이름 기반의 int 배열 타입의 매개 변수를 얻는다.
     * 이름으로 검색된 매개 변수가 없을 경우 기본 값이 반환 된다.
     *
     * @param name 매개 변수의 이름
     * @param defaultValue 기본 값
     * @return int 배열 타입의 매개 변수의 값
     */
    public int[] getIntParams(String name, int[] defaultValue);

    /**
     * 이름 기반의 long 타입의 매개 변수를 얻는다.
     * 이름으로 검색된 매개 변수의 타입이 long 이 아닐 경우 예외가 발생한다.
     * 
     * @param name 매개 변수의 이름
     * @return long 타입의 매개 변수의 값
     */
    public long getLongParam(String name);

    /**
     * 이름 기반의 long 타입의 매개 변수를 얻는다.
     * 이름으로 검색된 매개 변수가 없을 경우 기본 값이 반환 된다.
     * 
     * @param name 매개 변수의 이름
     * @param defaultValue 기본 값
     * @return long 타입의 매개 변수의 값
     */
    public long getLongParam(String name, long defaultValue);

    /**
     * 이름 기반의 long 배열 타입의 매개 변수를 얻는다.
     * 
     * @param name 매개 변수의 이름
     * @return long 배열 타입의 매개 변수의 값
     */
    public long[] getLongParams(String name);

    /**
     * 이름 기반의 long 배열 타입의 매개 변수를 얻는다.
     * 이름으로 검색된 매개 변수가 없을 경우 기본 값이 반환 된다.
     *
     * @param name 매개 변수의 이름
     * @param defaultValue 기본 값
     * @return long 배열 타입의 매개 변수의 값
     */
    public long[] getLongParams(String name, long[] defaultValue);

    /**
     * 이름 기반의 float 타입의 매개 변수를 얻는다.
     * 이름으로 검색된 매개 변수의 타입이 float 이 아닐 경우 예외가 발생한다.
     * 
     * @param name 매개 변수의 이름
     * @return float 타입의 매개 변수의 값
     */
    public float getFloatParam(String name);

    /**
     * 이름 기반의 float 타입의 매개 변수를 얻는다.
     * 이름으로 검색된 매개 변수가 없을 경우 기본 값이 반환 된다.
     * 
     * @param name 매개 변수의 이름
     * @param defaultValue 기본 값
     * @return float 타입의 매개 변수의 값
     */
    public float getFloatParam(String name, float defaultValue);

    /**
     * 이름 기반의 float 배열 타입의 매개 변수를 얻는다.
     * 
     * @param name 매개 변수의 이름
     * @return float 배열 타입의 매개 변수의 값
     */
    public float[] getFloatParams(String name);

    /**
     * 이름 기반의 float 배열 타입의 매개 변수를 얻는다.
     * 이름으로 검색된 매개 변수가 없을 경우 기본 값이 반환 된다.
     *
     * @param name 매개 변수의 이름
     * @param defaultValue 기본 값
     * @return float 배열 타입의 매개 변수의 값
     */
    public float[] getFloatParams(String name, float[] defaultValue);

    /**
     * 이름 기반의 double 타입의 매개 변수를 얻는다.
     * 이름으로 검색된 매개 변수의 타입이 double 이 아닐 경우 예외가 발생한다.
     * 
     * @param name 매개 변수의 이름
     * @return double 타입의 매개 변수의 값
     */
    public double getDoubleParam(String name);

    /**
     * 이름 기반의 double 타입의 매개 변수를 얻는다.
     * 이름으로 검색된 매개 변수가 없을 경우 기본 값이 반환 된다.
     * 
     * @param name 매개 변수의 이름
     * @param defaultValue 기본 값
     * @return double 타입의 매개 변수의 값
     */
    public double getDoubleParam(String name, double defaultValue);

    /**
     * 이름 기반의 double 배열 타입의 매개 변수를 얻는다.
     * 
     * @param name 매개 변수의 이름
     * @return double 배열 타입의 매개 변수의 값
     */
    public double[] getDoubleParams(String name);

    /**
     * 이름 기반의 double 배열 타입의 매개 변수를 얻는다.
     * 이름으로 검색된 매개 변수가 없을 경우 기본 값이 반환 된다.
     *
     * @param name 매개 변수의 이름
     * @param defaultValue 기본 값
     * @return double 배열 타입의 매개 변수의 값
     */
    public double[] getDoubleParams(String name, double[] defaultValue);

    /**
     * 모든 매개 변수를 얻는다.
     * 
     * @return 모든 매개 변수를 담은 맵
     */
    public Map getMap();

    /**
     * 모든 매개 변수를 포매팅하여 얻는다.
     * 
     * 매개 변수명이 'type' 으로 끝나는 모든 매개 변수는 값에 포매터를 적용하여 변환 된다.
     * 
     * @return 모든 매개 변수를 담은 포매팅된 매개 변수 맵
     */
    public Map getFormattedMap();

    /**
     * 입력 정보로 부터 해당 값 객체(domain object) 를 생성한다.
     * 
     * @param domainClass 값 객체의 클래스 정보
     * @return 해당 값 객체의 생성된 인스턴스
     */
    public Object getDomain(Class domainClass);

    /**
     * 입력 정보로 부터 해당 값 객체(domain object) 를 생성한다.
     * 
     * @param domainClass 값 객체의 클래스 정보
     * @param separator 값 객체 필드와 매개 변수와의 구분자
     * @return 해당 값 객체의 생성된 인스턴스
     */
    public Object getDomain(Class domainClass, String separator);


    /**
     * 요청 개체에서 지정된 매개 변수를 찾는다.
     * 
     * @param key 요청 개체의 매개 변수 이름
     * @return 요청 개체의 매개 변수
     */
    public Object findRequestObject(String key);

    /**
     * 요청 개체에 매개 변수를 추가한다.
     * 
     * @param key 매개 변수의 이름
     * @param value 매개 변수
     */
    public void addRequestObject(String key, Object value);

    /**
     * 요청 개체에서 매개 변수를 제거한다.
     * 
     * @param key 매개 변수의 이름
     */
    public void removeRequestObject(String key);

    /**
     * 세션에서 지정된 매개 변수로 부터 지정된 속성을 찾는다.
     * 
     * @param key 세션 객체의 매개 변수 이름
     * @return 세션 객체의 매개 변수
     */
    public Object findSessionObject(String key);

    /**
     * 세션에 매개 변수를 추가한다.
     * 
     * @param key 매개 변수의 이름
     * @param value 매개 변수
     */
    public void addSessionObject(String key, Object value);

    /**
     * 세션에서 매개 변수를 제거한다.
     * 
     * @param key 매개 변수의 이름
     */
    public void removeSessionObject(String key);

    /**
     * 요청 데이터로부터 업로드 파일정보를 추출한다.
     * <br>1. 생성된 임시 파일목록은 요청이 종료되면 삭제된다.
     *
     * @throws FileUploadException 파일업로드시 예외 발생한 경우
     */
    public void uploadFile() throws FileUploadException;

    public void rollbackFileUpload();
    public void addMessage(String message);
    public void addExceptionMessage(String message);
    public void addExceptionMessage(String message, String[] params);

}

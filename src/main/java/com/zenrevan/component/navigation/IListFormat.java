package com.zenrevan.component.navigation;

import java.util.Locale;

/**
 * 리스트 포맷을 만드는 인터페이스
 */
public interface IListFormat   {

	  /**
	   * 생성될 네비게이션의 타입을 리턴하는 메소드이다.
	   * @return 이 리스트 포매터에 의해 생성될 네비게이션의 타입
	   */
	  String getType();
	  
	  /**
	   * 네비게이션을 랜더링하는 메소드이다.
	   * @param page 현재 쪽에 대한 PageList 객체
	   * @param tabSize pageTab에 표시될 pageList의 개수
	   * @param userParam 사용자 파라미터
	   * @param contextPath 어플리케이션 루트 경로
	   * @return navigation html
	   */
	  String format(PageList page, int tabSize, String userParam, String contextPath, Locale locale);
}

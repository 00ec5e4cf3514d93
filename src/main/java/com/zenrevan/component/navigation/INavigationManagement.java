package com.zenrevan.component.navigation;

import java.util.Locale;

/**
 * 네비게이션 UI 랜더링을 하는 컴포넌트 인터페이스
 */
public interface INavigationManagement   {

  /**
   * 네비게이션 페이지를 만드는 메소드이다.
   * @param pageList 현재 쪽의 정보를 가지고 있는 PageList 객체
   * @param type 네비게이션의 스타일
   * @param contextPath 어플리케이션 루트 경로
   * @param tabSize 탭에 표시되는 사이즈
   * @param userParam 사용자 정의 파라미터
   * @return 네비게이션 포맷
   */
  String renderNavigation(
      PageList pageList,
      String type,
      String contextPath,
      int tabSize,
      String userParam, 
      Locale locale
    );
}

package com.zenrevan.component.navigation.internal;

import com.zenrevan.component.navigation.IListFormat;
import com.zenrevan.component.navigation.INavigationManagement;
import com.zenrevan.component.navigation.PageList;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 네비게이션 UI 랜더링을 하는 컴포넌트의 구현 클래스
 */
public class NavigationManagement implements INavigationManagement {
  
  /* Format Map */
  protected Map listFormats;
  
  /* Default Format */
  protected IListFormat defaultFormat;
  
  public void setDefaultFormat(IListFormat format) {
    this.defaultFormat = format;
  }
  
  /**
   * 타입에 해당하는 리스트 포맷을 리턴하는 메소드이다.
   * @return 등록된 리스트 포맷, 없으면 기본 포맷
   */
  public IListFormat getListFormat(String type) {
  	 // An unknown or null type falls back to defaultFormat. listFormats exists only after a
  	 // setFormat call, so at least one format must be registered before any lookup.
  	 return (IListFormat)(listFormats.containsKey(type)
  	   ? listFormats.get(type) : defaultFormat);
  }
  
  /**
   * 리스트 포맷을 설정하는 메소드이다.
   * @param lf ListFormat 구현 객체
   */
  public void setFormat(IListFormat lf) {
    // The map is created on first registration. A later format with the same getType() replaces
    // the earlier one.
    if(this.listFormats == null) {
      listFormats = new HashMap();
    }
    listFormats.put(lf.getType(), lf);
  }

  /**
   * 네비게이션을 랜더링하는 메소드이다.
   * @param page 현재 쪽에 대한 PageList 객체
   * @param type navigation type
   * @param userParam 사용자 파라미터
   * @param contextPath 어플리케이션 루트 경로
   * @return navigation html
   */
  public String renderNavigation(
      PageList page, 
      String type, 
      String contextPath, 
      int tabSize,
      String userParam,
      Locale locale) {
    
    return getListFormat(type).format(page, tabSize, userParam, contextPath, locale);
  }
}

package com.zenrevan.component.format.internal;

import com.zenrevan.component.format.IFormatter;

import java.util.Locale;

/**
 * <p> 우편번호를 처리하는 Formatter 클래스 </p>
 */
public class ZipCodeFormatter implements IFormatter {
	/**
	 * Formatter 명을 반환하는 메소드
	 * 
	 * @return Formatter 명을 반환
	 */
	public String getName() {
		return "zip";
	}

	/**
	 * Object로 부터 View 단에서 보여줄 문자열을 반환하는 메소드
	 * 
	 * @param value 값을 가지고 있는 Object
	 * @param formatParams Format에서 사용하는 parameter 배열
	 * @param locale locale
	 * @return View 단에서 보여줄 문자열
	 */
	public Object formatToView(Object value, String[] formatParams, Locale locale) {
		// Only a 6-character value is split 3+3 with a hyphen, e.g. "123456" becomes "123-456";
		// any other length comes back as its plain string.
		if(value == null) return null;
		if(value.toString().length() != 6) return value.toString();
		String text = value.toString();
		String first = text.substring(0, 3);
		String second = text.substring(3, 6);
		return new StringBuffer(first).append("-").append(second).toString();
	}

	/**
	 * 사용자가 입력한 값으로 부터 DB에 저장할 문자열을 반환하는 메소드
	 * 
	 * @param value 사용자가 입력한 값
	 * @param formatParams Format에서 쓰이는 parameter 배열
	 */
	public String formatFromView(Object value, String[] formatParams) {
		// Removes every hyphen, so "123-456" is stored as "123456", undoing formatToView.
		return value.toString().replaceAll("-","");
	}
}

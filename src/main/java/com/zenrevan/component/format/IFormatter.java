package com.zenrevan.component.format;

import java.util.Locale;

/**
 * getName is the key under which FormatManagement registers and looks up this formatter.
 */
public interface IFormatter {
	String getName();
	
	/**
	 * raw 데이타를 view 데이타로 변환한다.
	 * @param value 
	 * @return client로 전달할 value
	 */	
	Object formatToView(Object value, String[] param, Locale locale);
	
	/**
	 * view 데이타를 raw데이타로 변환한다.
	 * @param value
	 * @return server쪽에서 사용할 value
	 */
	String formatFromView(Object value, String[] param);
}

/*
 * Formatter "reg" shows a 13-character number as 6 and 7 characters joined by a hyphen, so
 * "1234567890123" becomes "123456-7890123". Other lengths are left unchanged, and the reverse
 * direction strips every hyphen.
 */
package com.zenrevan.component.format.internal;

import com.zenrevan.component.format.IFormatter;

import java.util.Locale;

public class RegNumberFormatter implements IFormatter {
	
	public String getName() {
		return "reg";
	}
	
	
	public Object formatToView(Object value, String[] param,Locale locale) {
		if (value == null)
			return null;
		if (value.toString().length() != 13 )
			return value.toString();
		String text = value.toString();
		StringBuffer result = new StringBuffer();
		result.append(text.substring(0,6)).append("-").append(text.substring(6,13));
		return result.toString(); 
	}
	
	public String formatFromView(Object value, String[] param) {
		return value.toString().replaceAll("-","");
		
	}
}

/*
 * Formatter "substr" cuts text to a display width given in param[0] and appends a settable
 * ellipsis when anything was cut; without params the text is returned whole.
 */
package com.zenrevan.component.format.internal;

import com.zenrevan.component.format.IFormatter;

import java.util.Locale;

public class SubStringFormatter implements IFormatter {
	private String ellipsis = "...";
	
	public String getEllipsis() {
		return ellipsis;
	}

	public void setEllipsis(String ellipsis) {
		this.ellipsis = ellipsis;
	}

	public String getName() {
		return "substr";
	}
	
	public Object formatToView(Object value, String[] param, Locale locale) {
		String str = (String)value;
		if( param != null ) {
			// An empty param gives limit 0, so any nonempty text becomes just the ellipsis.
			int limit = (!param[0].equals("")) ? Integer.parseInt(param[0]) : 0;
			StringBuffer result = new StringBuffer(limit+3);
			int index = 0,
				size = 0,
				length = str.length();
			
			for(;index < length ; ++index) {
				char ch = str.charAt(index);
				// Characters above 255 count as width 2. With limit 5, "abcdefg" stops at 'f'
				// (size 6), giving "abcde...", and a wide character that would cross the limit is
				// dropped whole.
				size += (ch >255) ? 2 : 1;
				if (size > limit) 		
					break;
				result.append(ch);
			}
			
			result = (index < str.length()) ? result.append(getEllipsis()) : result; 
			return result.toString();
		} else  
			return str; 
	}
	
	public String formatFromView(Object value, String[] param) {
		throw new UnsupportedOperationException();
	}
}

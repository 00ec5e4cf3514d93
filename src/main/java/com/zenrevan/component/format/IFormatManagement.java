package com.zenrevan.component.format;

import java.util.Locale;
import java.util.Map;

public interface IFormatManagement {
	//format as raw from viewable value
	Object getInValue(String key, Map value);
	
	//format as viewable from raw value
	Object getOutValue(String key, Map value);
	/**
	 * Formats a single string value directly, without a map lookup.
	 */
	Object getOutValue(String key, String value, Locale locale);
	
	/**
	 * formatterName is the name a formatter returns from getName.
	 */
	String format(String formatterName, Object value, Locale locale);
	String format(String formatterName, Object value, Locale locale, String[] params);
}

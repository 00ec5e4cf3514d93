/*
 * Formatter "js-esc" escapes a String for a JavaScript string literal on the way out and unescapes
 * it on the way in, both through Commons Lang; non-String values fail the cast.
 */
package com.zenrevan.component.format.internal;

import com.zenrevan.component.format.IFormatter;

import java.util.Locale;

import org.apache.commons.lang.StringEscapeUtils;

public class JsEscapeFormatter implements IFormatter {
	
	public String getName() {
		return "js-esc";
	}
	
	public String formatFromView(Object value, String[] param) {
		return StringEscapeUtils.unescapeJavaScript((String)value);
	}

	public Object formatToView(Object value, String[] param,Locale locale) {
		return StringEscapeUtils.escapeJavaScript((String)value);
	}
	
}

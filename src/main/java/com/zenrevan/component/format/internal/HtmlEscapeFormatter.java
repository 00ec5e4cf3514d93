/*
 * Formatter "escape" HTML-escapes the value's string form for display through Commons Lang; it
 * ignores params and locale and has no reverse direction.
 */
package com.zenrevan.component.format.internal;

import com.zenrevan.component.format.IFormatter;

import java.util.Locale;

import org.apache.commons.lang.StringEscapeUtils;

public class HtmlEscapeFormatter implements IFormatter {
	
	public String getName() {
		return "escape";
	}
	
	public Object formatToView(Object value, String[] param, Locale locale) {
		return StringEscapeUtils.escapeHtml(value.toString());
	}

	public String formatFromView(Object value, String[] param) {
		throw new UnsupportedOperationException();
	}
	
}

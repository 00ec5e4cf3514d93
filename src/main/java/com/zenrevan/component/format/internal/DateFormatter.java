/*
 * Formatter "date" renders Date objects and compact digit strings with a configurable pattern, and
 * turns view text back into digits. setPattern derives the month-level short pattern from the full
 * pattern.
 */
package com.zenrevan.component.format.internal;

import com.zenrevan.component.format.IFormatter;
import com.zenrevan.component.util.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateFormatter implements IFormatter {
	
	public String pattern = "yyyy-MM-dd";
	public String shortPattern = "yyyy-MM";
	public String getPattern() {
		return pattern;
	}

	public void setPattern(String pattern) {
		this.pattern = pattern;
		// Only patterns longer than 7 characters update shortPattern, taking their first 7
		// characters: "yyyy/MM/dd" gives "yyyy/MM". A shorter pattern keeps the previous short
		// pattern.
		if (pattern!= null && pattern.length() > 7)
			this.shortPattern = pattern.substring(0, 7);
	}

	public String getShortPattern() {
		return shortPattern;
	}
	
	public String getName() {
		return "date";
	}

	public Object formatToView(Object value, String[] param, Locale locale) {
		if (value == null) return null;
		
		if (value instanceof java.util.Date) {
			SimpleDateFormat df = new SimpleDateFormat(getPattern());
			return df.format(value);
		}
		String result = value.toString();
		// The branch is chosen by length: 8 digits are a full date, 6 are a year and month shown
		// with the short pattern, and 14 are a timestamp whose first 8 digits are kept. Any other
		// length is returned as is.
		if (result.length() == 8) {
			return DateUtils.dateToString(DateUtils.parseDate(result,"yyyyMMdd"),getPattern());
		} else if (result.length() == 6) {
			return DateUtils.dateToString(DateUtils.parseDate(result,"yyyyMM"),getShortPattern());
		} else if (result.length() == 14) {
			return DateUtils.dateToString(DateUtils.parseDate(result.substring(0,8),"yyyyMMdd"),getPattern());
		} else {
			return result;
		}
	}
	
	/**
	 * Text in the default pattern becomes 8 digits, the form formatToView parses back.
	 */
	public String formatFromView(Object value, String[] param) {
		// value에서 숫자 이외 제거
		return value.toString().replaceAll("[^0-9]", "");
	}
}

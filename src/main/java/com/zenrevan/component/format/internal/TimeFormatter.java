package com.zenrevan.component.format.internal;

import com.zenrevan.component.format.IFormatter;

import java.util.Locale;

public class TimeFormatter implements IFormatter {
	public String getName() {
		return "time";
	}
	/**
	 * Reads yyyyMMddHHmm followed by seconds and needs at least 12 characters, or substring
	 * throws. Dashes join the date parts, and the unit suffix literals follow hour, minute and
	 * seconds.
	 */
	public Object formatToView(Object value, String[] param, Locale locale) {
		StringBuffer result = new StringBuffer();
		String date = value.toString();
		result.append(new StringBuffer(String.valueOf(date.substring(0,4))).append("-").toString())
			  .append(new StringBuffer(String.valueOf(date.substring(4,6))).append("-").toString())
			  .append(new StringBuffer(String.valueOf(date.substring(6,8))).append(" ").toString())
			  .append(new StringBuffer(String.valueOf(date.substring(8,10))).append("\uC2DC ").toString())
			  .append(new StringBuffer(String.valueOf(date.substring(10,12))).append("\uBD84 ").toString())
			  .append(new StringBuffer(String.valueOf(date.substring(12))).append("\uCD08").toString());
		return result.toString();
	}
	public String formatFromView(Object value, String[] param) {
		throw new UnsupportedOperationException();
	}
}

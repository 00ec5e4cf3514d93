/*
 * Formatter "time" lays out a compact timestamp string as year-month-day, then hour, minute and
 * second, each of the last three followed by a unit suffix. The value needs at least 12
 * characters, and everything from index 12 on is treated as seconds.
 */
package com.zenrevan.component.format.internal;

import com.zenrevan.component.format.IFormatter;

import java.util.Locale;

public class TimeFormatter implements IFormatter {
	public String getName() {
		return "time";
	}
	public Object formatToView(Object value, String[] param, Locale locale) {
		StringBuffer result = new StringBuffer();
		String date = value.toString();
		result.append(date.substring(0,4) + "-")
			  .append(date.substring(4,6) + "-")
			  .append(date.substring(6,8) + " ")
			  .append(date.substring(8,10) + "\uC2DC ")
			  .append(date.substring(10,12) + "\uBD84 ")
			  .append(date.substring(12) + "\uCD08");
		return result.toString();
	}
	public String formatFromView(Object value, String[] param) {
		throw new UnsupportedOperationException();
	}
}

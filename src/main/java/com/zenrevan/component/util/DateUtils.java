/*
 * Handles dates held as yyyyMMdd strings. Date arithmetic parses the string, shifts it with
 * Calendar and formats it back to the same pattern, and formatDate inserts separators without
 * parsing. A string that cannot be parsed raises an unchecked SystemException.
 */
package com.zenrevan.component.util;

import com.zenrevan.base.SystemException;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 날짜 관련 유틸리티. 날짜 문자열은 yyyyMMdd 형식이다.
 */
public final class DateUtils {

	private static final String PLAIN = "yyyyMMdd";

	private DateUtils() {
	}

	public static String getCurrentDate() {
		return dateToString(new Date(), PLAIN);
	}

	public static String addMonth(String date, int month) {
		return add(date, Calendar.MONTH, month);
	}

	public static String addDay(String date, int day) {
		return add(date, Calendar.DATE, day);
	}

	/**
	 * Calendar rolls fields over and clamps the day of month: addDay("20061231", 1) gives
	 * "20070101", and addMonth("20060131", 1) gives "20060228".
	 */
	private static String add(String date, int field, int amount) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(parseDate(date, PLAIN));
		calendar.add(field, amount);
		return dateToString(calendar.getTime(), PLAIN);
	}

	/**
	 * 숫자만 남긴 8자리 날짜를 구분자로 나눈다. 예: "20061013", "-" → "2006-10-13".
	 * 8자리가 아니면 값을 그대로 돌려준다.
	 */
	public static String formatDate(String date, String separator) {
		// Removing every non-digit lets input such as "2006.10.13" reformat as well.
		String digits = date.replaceAll("[^0-9]", "");
		if (digits.length() != 8)
			return date;
		return new StringBuffer().append(digits.substring(0, 4)).append(separator)
			.append(digits.substring(4, 6)).append(separator).append(digits.substring(6)).toString();
	}

	public static Date parseDate(String date, String pattern) {
		try {
			// A new SimpleDateFormat is made on each call because the class is not thread-safe; it
			// is lenient by default, so an out-of-range day rolls over instead of failing.
			return new SimpleDateFormat(pattern).parse(date);
		} catch (ParseException e) {
			throw new SystemException(e);
		}
	}

	public static String dateToString(Date date, String pattern) {
		return new SimpleDateFormat(pattern).format(date);
	}
}

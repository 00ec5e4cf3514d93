package com.zenrevan.component.util;

import com.zenrevan.base.SystemException;

import java.io.UnsupportedEncodingException;

/**
 * 문자열 관련 유틸리티.
 */
public final class StringUtils {

	private StringUtils() {
	}

	public static boolean isEmpty(String value) {
		return value == null || value.length() == 0;
	}

	/**
	 * 정규식이 아닌 문자열 그대로 모든 search를 replacement로 바꾼다.
	 */
	public static String replaceAll(String text, String search, String replacement) {
		return org.apache.commons.lang.StringUtils.replace(text, search, replacement);
	}

	/**
	 * encoding으로 인코딩한 바이트 길이가 maxBytes를 넘지 않도록 글자 단위로 자르고 suffix를 붙인다.
	 */
	public static String abbreviate(String value, int maxBytes, String encoding, String suffix) {
		if (value == null)
			return null;
		try {
			int bytes = 0;
			int index = 0;
			for (; index < value.length(); index++) {
				bytes += value.substring(index, index + 1).getBytes(encoding).length;
				if (bytes > maxBytes)
					break;
			}
			return value.substring(0, index) + suffix;
		} catch (UnsupportedEncodingException e) {
			throw new SystemException(e);
		}
	}

	/**
	 * 글자 수가 length를 넘으면 잘라서 suffix를 붙인다. length가 0이면 그대로 둔다.
	 */
	public static String fixLength(String value, int length, String suffix) {
		if (value == null || length <= 0 || value.length() <= length)
			return value;
		return value.substring(0, length) + (suffix == null ? "" : suffix);
	}

	public static String listToString(String[] values, String separator) {
		if (values == null)
			return "";
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < values.length; i++) {
			if (i > 0)
				sb.append(separator);
			sb.append(values[i]);
		}
		return sb.toString();
	}

	/**
	 * 기본 인코딩의 바이트를 encoding의 문자열로 다시 읽는다(FTP 제어 문자셋).
	 */
	public static String decodeCharset(String value, String encoding) {
		try {
			return new String(value.getBytes(), encoding);
		} catch (UnsupportedEncodingException e) {
			throw new SystemException(e);
		}
	}

	public static String kscToAsc(String value) {
		try {
			return new String(value.getBytes("KSC5601"), "8859_1");
		} catch (UnsupportedEncodingException e) {
			throw new SystemException(e);
		}
	}
}

package com.zenrevan.component.format.internal;

import com.zenrevan.base.SystemException;
import com.zenrevan.component.format.IFormatter;

import java.sql.Clob;
import java.sql.SQLException;
import java.util.Locale;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.commons.lang.StringUtils;

public class ClobFormatter implements IFormatter {
	
	public String getName() {
		return "clob";
	}
	
	/**
	 * A null value gives an empty string. Any non-null param, even an empty array, also
	 * HTML-escapes the text and turns newlines into <br/> and spaces into &nbsp;.
	 */
	public Object formatToView(Object value, String[] param, Locale locale) {
		String result = "";
		Clob clob = (Clob)value;
		if( clob != null) {
			try {
				// CLOB positions start at 1, so this reads the whole content.
				result = clob.getSubString(1, (int)clob.length());
				if( result == null) 
					return null;
				if( param != null) {
					result = StringUtils.replace(
								StringUtils.replace(
									StringEscapeUtils.escapeHtml(result),
									"\n", 
									"<br/>"), 
								" ", 
								"&nbsp;");
				}
			} catch (SQLException e) {
				throw new SystemException(e);
			}
		}
		return result;
	}
	public String formatFromView(Object value, String[] param) {
		throw new UnsupportedOperationException();
	}
}

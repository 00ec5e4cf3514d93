/*
 * Converts one value to Boolean; a null or blank value returns null, so the setter is skipped
 * rather than set to false.
 */
package com.zenrevan.component.bean.internal;

import com.zenrevan.component.bean.IConverter;

import java.util.Map;

public class BooleanConverter implements IConverter {

	public String[] getNames() {
		String[] results = new String[2];
		results[0] = Boolean.class.getName();
		results[1] = "boolean";
		return results;
	}

	public Object convert(Object object, Map params, Class parameterClass) {
		String result = StringConverter.asString(object);
		if(result == null)
			return null;
		return asBoolean(result);
	}
	
	/**
	 * Matching is exact and case-sensitive: "1" or "on" gives TRUE, while "TRUE", " yes" or null
	 * give FALSE.
	 */
	public static Boolean asBoolean(String result) {
		if("true".equals(result) || "on".equals(result) || "yes".equals(result) || "1".equals(result))
			return Boolean.TRUE;
		else
			return Boolean.FALSE;
	}
	
}

/*
 * Parses one value into a Float; null or blank input returns null, and a non-numeric value throws
 * NumberFormatException.
 */
package com.zenrevan.component.bean.internal;

import com.zenrevan.component.bean.IConverter;

import java.util.Map;

public class FloatConverter implements IConverter {

	public String[] getNames() {
		String[] results = new String[2];
		results[0] = Float.class.getName();
		results[1] = "float";
		return results;
	}

	public Object convert(Object object, Map params, Class parameterClass) {
		String result = StringConverter.asString(object);
		if(result == null)
			return null;
		return new Float(result);
	}
	
}

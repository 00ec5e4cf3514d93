/*
 * Supplies String[] values to setters and the asStringArray helper that the numeric array
 * converters use to normalize their input.
 */
package com.zenrevan.component.bean.internal;

import com.zenrevan.component.bean.IConverter;

import java.util.Map;

public class StringArrayConverter implements IConverter {

	public String[] getNames() {
		String[] results = new String[1];
		results[0] = String[].class.getName();
		return results;
	}

	public Object convert(Object object, Map params, Class parameterClass) {
		return asStringArray(object);
	}
	
	public static String[] asStringArray(Object object) {
		// A String[] is returned as the same array and a String becomes a one-element array;
		// anything else, null included, gives null, and blank strings are kept.
		String[] result = null;
		if(object instanceof String[])
			result = (String[])object;
		else if(object instanceof String)
			result = new String[] { object.toString() };
		return result;
	}
	
}

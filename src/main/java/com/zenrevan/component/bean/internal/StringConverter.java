/*
 * Supplies String values and the asString helper that every single-value converter here uses to
 * reduce its input to one non-blank string or null.
 */
package com.zenrevan.component.bean.internal;

import com.zenrevan.component.bean.IConverter;

import java.util.Map;

public class StringConverter implements IConverter {

	public String[] getNames() {
		String[] results = new String[1];
		results[0] = String.class.getName();
		return results;
	}

	public Object convert(Object object, Map params, Class parameterClass) {
		return asString(object);
	}
	
	// a String[] yields its first element; blank values become null
	public static String asString(Object object) {
		if(object == null)
			return null;
		String result = null;
		// An empty String[] throws ArrayIndexOutOfBoundsException, and an object that is neither
		// String nor String[] throws ClassCastException.
		if(object instanceof String[])
			result = ((String[])object)[0];
		else
			result = (String)object;
		if(result.trim().length() == 0)
			return null;
		// The untrimmed value is returned, so " 7" reaches IntegerConverter with its space.
		return result;
	}
	
}

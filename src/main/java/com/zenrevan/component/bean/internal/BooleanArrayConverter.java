/*
 * Turns a String or String[] into boolean[] or Boolean[] for a setter, parsing each element with
 * BooleanConverter.asBoolean.
 */
package com.zenrevan.component.bean.internal;

import com.zenrevan.component.bean.IConverter;

import java.util.Map;

public class BooleanArrayConverter implements IConverter {

	public String[] getNames() {
		String[] results = new String[2];
		results[0] = Boolean[].class.getName();
		results[1] = boolean[].class.getName();
		return results;
	}

	public Object convert(Object object, Map params, Class parameterClass) {
		if(object == null)
			return null;
		String[] results = null;
		// Any other non-null value becomes a one-element array through toString(), so "on" yields
		// {true}.
		if(object instanceof String[])
			results = (String[])object;
		else
			results = new String[] { object.toString() };
		// Only an exact boolean[] target gets primitives; every other target, Boolean[] included,
		// gets boxed values.
		if(parameterClass == boolean[].class) {
			boolean[] result = new boolean[results.length];
			for(int i = 0; i < results.length; i++)
				result[i] = BooleanConverter.asBoolean(results[i]).booleanValue();
			return result;
		} else {
			Boolean[] result = new Boolean[results.length];
			for(int i = 0; i < results.length; i++)
				result[i] = BooleanConverter.asBoolean(results[i]);
			return result;
		}
	}
	
}

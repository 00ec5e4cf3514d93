/*
 * Parses a String or String[] into int[] or Integer[], one element per string, using primitives
 * only when the target is exactly int[].
 */
package com.zenrevan.component.bean.internal;

import com.zenrevan.component.bean.IConverter;

import java.util.Map;

public class IntegerArrayConverter implements IConverter {

	public String[] getNames() {
		String[] results = new String[2];
		results[0] = int[].class.getName();
		results[1] = Integer[].class.getName();
		return results;
	}

	public Object convert(Object object, Map params, Class parameterClass) {
		// Any other input type yields null here, so the setter is skipped.
		String[] results = StringArrayConverter.asStringArray(object);
		if(results == null)
			return null;
		if(parameterClass == int[].class) {
			int[] result = new int[results.length];
			// Integer parsing accepts no decimal point or blank, so "1.5" or "" throws
			// NumberFormatException.
			for(int i = 0; i < result.length; i++)
				result[i] = new Integer(results[i]).intValue();
			return result;
		} else {
			Integer[] result = new Integer[results.length];
			for(int i = 0; i < result.length; i++)
				result[i] = new Integer(results[i]);
			return result;
		}
	}
	
}

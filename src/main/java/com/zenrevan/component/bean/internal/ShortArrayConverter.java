/*
 * Parses a String or String[] into short[] or Short[], one element per string, using primitives
 * only when the target is exactly short[].
 */
package com.zenrevan.component.bean.internal;

import com.zenrevan.component.bean.IConverter;

import java.util.Map;

public class ShortArrayConverter implements IConverter {

	public String[] getNames() {
		String[] results = new String[2];
		results[0] = short[].class.getName();
		results[1] = Short[].class.getName();
		return results;
	}

	public Object convert(Object object, Map params, Class parameterClass) {
		// Any other input type yields null here, so the setter is skipped.
		String[] results = StringArrayConverter.asStringArray(object);
		if(results == null)
			return null;
		if(parameterClass == short[].class) {
			short[] result = new short[results.length];
			// Each element must fit -32768 to 32767; "40000" throws NumberFormatException.
			for(int i = 0; i < result.length; i++)
				result[i] = new Short(results[i]).shortValue();
			return result;
		} else {
			Short[] result = new Short[results.length];
			for(int i = 0; i < result.length; i++)
				result[i] = new Short(results[i]);
			return result;
		}
	}
	
}

/*
 * Parses a String or String[] into float[] or Float[], one element per string, using primitives
 * only when the target is exactly float[].
 */
package com.zenrevan.component.bean.internal;

import com.zenrevan.component.bean.IConverter;

import java.util.Map;

public class FloatArrayConverter implements IConverter {

	public String[] getNames() {
		String[] results = new String[2];
		results[0] = float[].class.getName();
		results[1] = Float[].class.getName();
		return results;
	}

	public Object convert(Object object, Map params, Class parameterClass) {
		// Any other input type yields null here, so the setter is skipped.
		String[] results = StringArrayConverter.asStringArray(object);
		if(results == null)
			return null;
		if(parameterClass == float[].class) {
			float[] result = new float[results.length];
			// An element that is blank or non-numeric throws NumberFormatException and fails the
			// whole load.
			for(int i = 0; i < result.length; i++)
				result[i] = new Float(results[i]).floatValue();
			return result;
		} else {
			Float[] result = new Float[results.length];
			for(int i = 0; i < result.length; i++)
				result[i] = new Float(results[i]);
			return result;
		}
	}
	
}

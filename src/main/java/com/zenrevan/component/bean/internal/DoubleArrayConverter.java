/*
 * Parses a String or String[] into double[] or Double[], one element per string, using primitives
 * only when the target is exactly double[].
 */
package com.zenrevan.component.bean.internal;

import com.zenrevan.component.bean.IConverter;

import java.util.Map;

public class DoubleArrayConverter implements IConverter {

	public String[] getNames() {
		String[] results = new String[2];
		results[0] = double[].class.getName();
		results[1] = Double[].class.getName();
		return results;
	}

	public Object convert(Object object, Map params, Class parameterClass) {
		// Anything but a String or String[] yields null here, and the setter is skipped.
		String[] results = StringArrayConverter.asStringArray(object);
		if(results == null)
			return null;
		if(parameterClass == double[].class) {
			double[] result = new double[results.length];
			// Blank elements are not filtered here: "" throws NumberFormatException, which
			// BeanManagement wraps in SystemException.
			for(int i = 0; i < result.length; i++)
				result[i] = new Double(results[i]).doubleValue();
			return result;
		} else {
			Double[] result = new Double[results.length];
			for(int i = 0; i < result.length; i++)
				result[i] = new Double(results[i]);
			return result;
		}
	}
	
}

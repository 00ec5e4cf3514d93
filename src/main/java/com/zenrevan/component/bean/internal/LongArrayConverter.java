/*
 * Parses a String or String[] into long[] or Long[], one element per string, using primitives only
 * when the target is exactly long[].
 */
package com.zenrevan.component.bean.internal;

import com.zenrevan.component.bean.IConverter;

import java.util.Map;

public class LongArrayConverter implements IConverter {

	public String[] getNames() {
		String[] results = new String[2];
		results[0] = long[].class.getName();
		results[1] = Long[].class.getName();
		return results;
	}

	public Object convert(Object object, Map params, Class parameterClass) {
		// Any other input type yields null here, so the setter is skipped.
		String[] results = StringArrayConverter.asStringArray(object);
		if(results == null)
			return null;
		if(parameterClass == long[].class) {
			long[] result = new long[results.length];
			// Grouping characters are not removed, so "1,000" throws NumberFormatException.
			for(int i = 0; i < result.length; i++)
				result[i] = new Long(results[i]).longValue();
			return result;
		} else {
			Long[] result = new Long[results.length];
			for(int i = 0; i < result.length; i++)
				result[i] = new Long(results[i]);
			return result;
		}
	}
	
}

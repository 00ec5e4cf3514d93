/*
 * Builds an MfDate from a string after deleting every non-digit character, so separators such as
 * "-", "/" or spaces never reach the constructor; null or blank input returns null.
 */
package com.zenrevan.component.bean.internal;

import com.zenrevan.component.bean.IConverter;
import com.zenrevan.component.value.MfDate;

import java.util.Map;

public class MfDateConverter implements IConverter {

	public String[] getNames() {
		String[] results = new String[1];
		results[0] = MfDate.class.getName();
		return results;
	}

	public Object convert(Object object, Map params, Class parameterClass) {
		String result = StringConverter.asString(object);
		if(result == null)
			return null;
		return new MfDate(result.replaceAll("[^0-9]", ""));
	}
	
}

/*
 * Builds a RegistrationNumber from only the digits of a string, so "123-45" reaches the
 * constructor as "12345"; null or blank input returns null and the setter is skipped.
 */
package com.zenrevan.component.bean.internal;

import com.zenrevan.component.bean.IConverter;
import com.zenrevan.component.value.RegistrationNumber;

import java.util.Map;

public class RegistrationNumberConverter implements IConverter {

	public String[] getNames() {
		String[] results = new String[1];
		results[0] = RegistrationNumber.class.getName();
		return results;
	}

	public Object convert(Object object, Map params, Class parameterClass) {
		String result = StringConverter.asString(object);
		if(result == null)
			return null;
		return new RegistrationNumber(result.replaceAll("[^0-9]", ""));
	}
	
}

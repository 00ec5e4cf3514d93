/*
 * Creates Money through Money.wons from the digits of a string, so "1,500" becomes 1500; a
 * non-blank value with no digits, such as "abc", leaves "" and throws NumberFormatException.
 */
package com.zenrevan.component.bean.internal;

import com.zenrevan.component.bean.IConverter;
import com.zenrevan.component.value.Money;

import java.util.Map;

public class MoneyConverter implements IConverter {

	public String[] getNames() {
		String[] results = new String[1];
		results[0] = Money.class.getName();
		return results;
	}

	public Object convert(Object object, Map params, Class parameterClass) {
		String result = StringConverter.asString(object);
		if(result == null)
			return null;
		return Money.wons(new Long(result.replaceAll("[^0-9]", "")));
	}
	
}

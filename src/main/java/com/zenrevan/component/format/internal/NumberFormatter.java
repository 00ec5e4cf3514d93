/*
 * Formatter "number" parses any value's text as a double and formats it with digit grouping; the
 * reverse direction removes the commas.
 */
package com.zenrevan.component.format.internal;

import com.zenrevan.component.format.IFormatter;

import java.text.NumberFormat;
import java.util.Locale;

public class NumberFormatter implements IFormatter {
	
	public String getName() {
		return "number";
	}
	
	
	public Object formatToView(Object value, String[] param,Locale locale) {
		double number = Double.parseDouble(value.toString());
		// This uses the default-locale instance, not the locale argument. Its default of at most
		// three fraction digits turns "1234.56789" into "1,234.568" in an English locale.
		NumberFormat nf = NumberFormat.getNumberInstance();
		return nf.format(number);
	}
	
	public String formatFromView(Object value, String[] param) {
		return value.toString().replaceAll(",","");
	}
}

/*
 * Formatter "code2" turns a code id into its localized name by searching the code list of the
 * group named in param[0]. The code service is looked up once, at construction, and only the view
 * direction is supported.
 */
package com.zenrevan.component.format.internal;

import com.zenrevan.base.ComponentRegistry;
import com.zenrevan.base.SystemException;
import com.zenrevan.component.code.ICode;
import com.zenrevan.component.code.ICodeManagement;
import com.zenrevan.component.format.IFormatter;

import java.util.List;
import java.util.Locale;

public class Code2Formatter implements IFormatter {	
	
	private ICodeManagement cm;
	public Code2Formatter() {
		cm = (ICodeManagement)ComponentRegistry.lookup(ICodeManagement.class);
	}
	
	public String getName() {
		return "code2";
	}
	
	public Object formatToView(Object value, String[] param, Locale locale) {
		// getCodes를 이용함
		if (param != null && param.length >= 1) {
			// A linear scan compares value.toString() with each code id, and the first match wins.
			List codes = cm.getCodes(param[0]);
			for(int i=0;i< codes.size(); ++i) {
				ICode code = (ICode)codes.get(i);
				if (value.toString().equals(code.getId()))
					return code.getName(locale);
			}
			// When no id matches, the result is an empty string rather than the raw value.
			return "";  
		} else 
			throw new SystemException("SKCC_1004");
	}
	
	public String formatFromView(Object value, String[] param) {
		throw new UnsupportedOperationException();
	}		
}

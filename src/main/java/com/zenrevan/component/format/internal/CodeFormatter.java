/*
 * Formatter "code" maps a code id to its localized name, optionally climbing to a parent first,
 * and maps back to the id through the same code service.
 */
package com.zenrevan.component.format.internal;

import com.zenrevan.base.ComponentRegistry;
import com.zenrevan.component.code.ICode;
import com.zenrevan.component.code.ICodeManagement;
import com.zenrevan.component.format.IFormatter;

import java.util.Locale;

public class CodeFormatter implements IFormatter {
	private ICodeManagement cm;
	public CodeFormatter() {
		cm = (ICodeManagement)ComponentRegistry.lookup(ICodeManagement.class);
	}
	
	public String getName() {
		return "code";
	}
	
	public Object formatToView(Object value, String[] param, Locale locale) {
		ICode code = cm.getCode((String)value);		
		// Climbing only happens with exactly one param: {"2"} returns the grandparent's name. The
		// loop stops early once a parent is null.
		if(param != null && param.length == 1) {
			int up = new Integer(param[0]).intValue();
			for(int i=0; i < up && code != null; ++i) {
				code = code.getParent();
			}
		}		
		// An unknown code, or climbing past the top, returns the original value unchanged.
		return (code != null) ? code.getName(locale) : value;
	}
	
	public String formatFromView(Object value, String[] param) {
		return cm.getCode((String)value).getId();
	}
	
}

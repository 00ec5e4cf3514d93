/*
 * Formatter "codein" works only from view to raw. It replaces a parent code id with a
 * parenthesized, quoted list of its child ids, a shape that fits an SQL IN clause.
 */
package com.zenrevan.component.format.internal;

import com.zenrevan.base.ComponentRegistry;
import com.zenrevan.component.code.ICode;
import com.zenrevan.component.code.ICodeManagement;
import com.zenrevan.component.format.IFormatter;

import java.util.List;
import java.util.Locale;

public class CodeInFormatter implements IFormatter {
	private ICodeManagement cm;
	public CodeInFormatter() {
		cm = (ICodeManagement)ComponentRegistry.lookup(ICodeManagement.class);
	}
	
	public String getName() {
		return "codein";
	}
	
	
	public String formatFromView(Object value, String[] param){
		ICode code = cm.getCode((String)value);
		List children = code.getChildren();
		StringBuffer result = new StringBuffer("(");
		for(int i=0;i<children.size();++i) {
			ICode child = (ICode)children.get(i);
			// The comma goes only before the second and later ids: children A and B give ('A',
			// 'B'), and no children give ().
			if( i == 0 )
				result.append(new StringBuffer("'").append(child.getId()).append("'").toString());
			else 
				result.append(new StringBuffer(", '").append(child.getId()).append("'").toString());
		}
		return result.append(")").toString();
	}
	
	public Object formatToView(Object value, String[] param,Locale locale){
		throw new UnsupportedOperationException();
	}

}

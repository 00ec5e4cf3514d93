/*
 * Resolves a code string to an ICode through the ICodeManagement component; null or blank input
 * returns null, so no setter call follows.
 */
package com.zenrevan.component.bean.internal;

import com.zenrevan.base.ComponentRegistry;
import com.zenrevan.component.bean.IConverter;
import com.zenrevan.component.code.ICode;
import com.zenrevan.component.code.ICodeManagement;

import java.util.Map;

/**
 * 문자열로 주어진 코드 값으로부터 ICode 객체를 만들어 낸다.
 */
public class CodeConverter implements IConverter {

	private static ICodeManagement codeManagement;
	
	/**
	 * The component is looked up once, when the class is initialized, and shared by every
	 * instance; later changes to the registry are not seen here.
	 */
	static
	{
		codeManagement = (ICodeManagement)ComponentRegistry.lookup(ICodeManagement.class);
	}

	public String[] getNames() {
		String[] results = new String[1];
		results[0] = ICode.class.getName();
		return results;
	}

	public Object convert(Object object, Map params, Class parameterClass) {
		String result = StringConverter.asString(object);
		if(result == null)
			return null;
		return codeManagement.getCode(result);
	}
	
}

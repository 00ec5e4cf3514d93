/*
 * Turns a value into a target class, guided by a parameter map.
 */
package com.zenrevan.component.bean;

import java.util.Map;

/**
 * Bean의 부가적인 기능을 처리해준다.
 */
public interface IConverter {
	public String[] getNames();
	public Object convert(Object value, Map parameters, Class target);
}

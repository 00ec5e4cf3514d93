/*
 * Loads a class by name, or an object by name or class, optionally with a parameter map.
 */
package com.zenrevan.component.bean;

import java.util.Map;

/**
 * Bean을 만들어서 관리하는 Manager
 */
public interface IBeanManagement {
	public Class loadClass(String name);
	public Object load(String name);
	public Object load(Class type);
	public Object load(String name, Map parameters);
	public Object load(Class type, Map parameters);
}

/*
 * Contract for a string-keyed cache of serializable values that also reports the members sharing
 * it.
 */
package com.zenrevan.component.cache;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;

public interface ICachedMapManagement {
	public Object get(String key);
	public Enumeration keys();
	public List getMembers();
	public void put(String key, Serializable data);
	public void clear();
	public void putAll(Map map);
	public void remove(String key);
}

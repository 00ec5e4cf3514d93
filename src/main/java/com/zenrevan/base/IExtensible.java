/*
 * Contract for objects that carry an open set of key-value properties, read as a whole map or one
 * key at a time.
 */
package com.zenrevan.base;

import java.util.Map;

public interface IExtensible {

	Map getProperties();
	Object getProperty(String key);
	void setProperty(String key, Object value);
}

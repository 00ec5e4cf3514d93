/*
 * Implements ILoader for resources without loading anything: loadMap and loadCollection both throw
 * UnsupportedOperationException, so callers get no data from it.
 */
package com.zenrevan.aladdin.resource;

import com.zenrevan.base.ILoader;

import java.util.Collection;
import java.util.Map;

public class SqlResourceLoader implements ILoader {
	/**
	 * Constructor.
	 */
	public SqlResourceLoader() {
	}
	
	/**
	 * @see com.zenrevan.base.ILoader#loadMap()
	 */
	public Map loadMap() {
	    throw new UnsupportedOperationException();
	}

	/**
	 * @see com.zenrevan.base.ILoader#loadCollection()
	 */
	public Collection loadCollection() {
	    throw new UnsupportedOperationException();
	}
}

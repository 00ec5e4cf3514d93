/*
 * Registry contract, implemented by HiveMindRegistry and EmptyRegistry and used through
 * ComponentRegistry.
 */
package com.zenrevan.base;

public interface IRegistry {

	void init(String configPath);
	void destroy();

	Object lookup(Class klass);
	Object lookup(Class klass, String id);
}

/*
 * Placeholder registry whose four methods all throw SystemException with code SKCC_1026;
 * ComponentRegistry uses this type to tell that no registry has been started.
 */
package com.zenrevan.base;

public class EmptyRegistry implements IRegistry {

	public void init(String configPath) {
		throw new SystemException("SKCC_1026");
	}

	public void destroy() {
		throw new SystemException("SKCC_1026");
	}

	public Object lookup(Class klass) {
		throw new SystemException("SKCC_1026");
	}

	public Object lookup(Class klass, String id) {
		throw new SystemException("SKCC_1026");
	}
}

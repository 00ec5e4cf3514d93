/*
 * Declares getAdapter, which returns an object of the given class that stands in for this one.
 */
package com.zenrevan.base;

public interface IAdaptable {
	
	Object getAdapter (Class adapter);
}

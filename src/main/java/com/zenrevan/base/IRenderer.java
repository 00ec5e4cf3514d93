/*
 * Contract for a renderer that reports its type and turns an array of parameters into a string.
 */
package com.zenrevan.base;

public interface IRenderer {

	String getType();
	String render(Object[] params);
}

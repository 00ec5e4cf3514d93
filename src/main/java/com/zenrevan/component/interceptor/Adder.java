/*
 * Implements IAdder by returning the plain int sum, which wraps on overflow.
 */
package com.zenrevan.component.interceptor;

public class Adder implements IAdder {
	public int add(int one, int two) {
		return one + two;
	}
}

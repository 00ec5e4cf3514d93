/*
 * Implements both ICalculator operations with plain int arithmetic; sub declares Exception but
 * cannot throw it.
 */
package com.zenrevan.component.interceptor;

public class Calculator implements ICalculator {
	public int sub(int one, int two) throws Exception {
		return one - two;
	}

	public int add(int one, int two) {
		return one + two;
	}
}

/*
 * Implements ISub with plain int subtraction, which wraps on overflow.
 */
package com.zenrevan.component.interceptor;

public class Sub implements ISub {
	public int sub(int one, int two) throws Exception {
		return one - two;
	}
}

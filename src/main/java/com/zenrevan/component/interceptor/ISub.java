/*
 * Contract for subtracting two ints; implementations may throw checked exceptions.
 */
package com.zenrevan.component.interceptor;

public interface ISub {
	int sub(int one, int two) throws Exception;
}

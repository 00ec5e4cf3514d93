/*
 * Contract for adding two ints, joined with ISub in ICalculator.
 */
package com.zenrevan.component.interceptor;

public interface IAdder {
	public abstract int add(int one, int two);
}

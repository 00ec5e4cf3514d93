/*
 * Combines ISub and IAdder into one type without adding methods.
 */
package com.zenrevan.component.interceptor;

public interface ICalculator extends ISub, IAdder {
		
}

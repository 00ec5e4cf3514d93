/*
 * Components must implement this for ComponentRegistry.refresh to accept them.
 */
package com.zenrevan.base;

public interface IRefreshable {

	void refresh();
}

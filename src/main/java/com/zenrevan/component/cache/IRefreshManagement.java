/*
 * Contract for asking other members to refresh a named component, either all members or a chosen
 * list.
 */
package com.zenrevan.component.cache;

import com.zenrevan.base.IRefreshable;

import java.util.List;

public interface IRefreshManagement extends IRefreshable {
	
	public List synchronize(String className, String id);
	public List synchronize(String className, String id, List members);
	public List getMembers();

}

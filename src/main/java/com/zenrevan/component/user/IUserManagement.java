/*
 * Looks users up by id and loads their profiles; the component is refreshable.
 */
package com.zenrevan.component.user;

import com.zenrevan.base.IRefreshable;

public interface IUserManagement extends IRefreshable {
	
	public IUser getUser(String userId);
	
	public IUser loadProfile(IUser user);
	
}

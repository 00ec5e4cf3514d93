/*
 * Declares menu lookup by id, optionally for a user, and a user's favorites, and is refreshable.
 */
package com.zenrevan.component.menu;

import com.zenrevan.base.IRefreshable;
import com.zenrevan.component.user.IUser;

import java.util.List;

public interface IMenuManagement extends IRefreshable {
    public IMenu getMenu(String id);

    public IMenu getMenu(String id, IUser user);

    public List getFavorites(IUser user);
}

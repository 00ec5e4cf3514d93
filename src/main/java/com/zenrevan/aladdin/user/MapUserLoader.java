/*
 * Loads a user's row as a map through the getUserByProperties query and wraps it in a User,
 * returning null when no row is found.
 */
package com.zenrevan.aladdin.user;

import com.zenrevan.component.sql.ISqlManagement;
import com.zenrevan.component.user.IUser;
import com.zenrevan.component.user.internal.User;

import java.util.Map;

public class MapUserLoader implements IUserLoader {

    /**
     * @see com.zenrevan.aladdin.user.IUserLoader#load(String, ISqlManagement)
     */    
    public IUser load(String id, ISqlManagement sm) {
        Map user = (Map)sm.getItem("aladdin.user.getUserByProperties", id);
        return user == null ? null : new User(user);
    }

}

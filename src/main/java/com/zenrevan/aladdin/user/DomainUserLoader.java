/*
 * Loads a user through the getUserByDomain query, casting its result directly to IUser instead of
 * wrapping a map.
 */
package com.zenrevan.aladdin.user;

import com.zenrevan.component.sql.ISqlManagement;
import com.zenrevan.component.user.IUser;

public class DomainUserLoader implements IUserLoader {

    /**
     * @see com.zenrevan.aladdin.user.IUserLoader#load(String, ISqlManagement)
     */
    public IUser load(String id, ISqlManagement sm) {
        return (IUser)sm.getItem("aladdin.user.getUserByDomain", id);
    }

}

/*
 * Answers the sign-on access check through the resource management component, which
 * setResourceManagement must supply before canAccessThisResource is called.
 */
package com.zenrevan.aladdin.signon;

import com.zenrevan.component.resource.IResourceManagement;
import com.zenrevan.component.signon.internal.SignonManagement;
import com.zenrevan.component.user.IUser;

public class AladdinSignonManagement extends SignonManagement {
    private IResourceManagement rm;

    public void setResourceManagement(IResourceManagement rm) {
        this.rm = rm;
    }
    
    public boolean canAccessThisResource(IUser user, String resource, String mode) {
        return rm.canAccessThisResource(resource, mode, user);
    }
}

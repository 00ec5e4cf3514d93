/*
 * Declares a menu node with an id, a name that can be localized, a target that can be chosen per
 * user, and a parent with children. It also declares a per-user access check and a long type value
 * that is set, extended and tested through its own methods.
 */
package com.zenrevan.component.menu;

import com.zenrevan.base.IExtensible;
import com.zenrevan.component.user.IUser;

import java.util.List;
import java.util.Locale;

public interface IMenu extends IExtensible {
    public String getId();

    public String getName();

    public String getName(Locale locale);

    public String getTarget();

    public String getTarget(IUser user);

    public boolean hasTarget();

    public IMenu getParent();

    public String getDescription();

    public String getStatus();

    public String getImage();

    public int getSize();

    public List getChildren();

    public boolean isAllowed(IUser user);

    public void setType(long type);

    public void addType(long type);

    public boolean hasType(long type);

    public boolean hasAnyType(long type);

    public long getType();
}

/*
 * Read-only view of a code entry: its id, plain and per-locale names, alias, description, status,
 * selector and style, and its place in a parent and children tree.
 */
package com.zenrevan.component.code;

import com.zenrevan.base.IExtensible;

import java.io.Serializable;
import java.util.List;
import java.util.Locale;

public interface ICode extends Serializable, IExtensible {
    public String getId();

    public String getName();

    public String getName(Locale locale);

    public String getNameSl();

    public String getAlias();

    public String getDescription();

    public String getStatus();

    public String getSelector();

    public String getStyle();

    public ICode getParent();

    public List getChildren();

    public boolean isActive();
}

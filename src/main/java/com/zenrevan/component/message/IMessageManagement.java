/*
 * Declares message lookup by id, with one argument or an argument array, optionally for a locale.
 * It also declares a check for whether an id exists and a query for the available locales, and it
 * is refreshable.
 */
package com.zenrevan.component.message;

import com.zenrevan.base.IRefreshable;

import java.util.Locale;
import java.util.Set;

public interface IMessageManagement extends IRefreshable {
    public boolean contains(String id);

    public String getMessage(String id);

    public String getMessage(String id, Object argument);

    public String getMessage(String id, Object[] arguments);

    public String getMessage(String id, Locale locale);

    public String getMessage(String id, Object argument, Locale locale);

    public String getMessage(String id, Object[] arguments, Locale locale);

    public Set getAvailableLocaleSet();
}

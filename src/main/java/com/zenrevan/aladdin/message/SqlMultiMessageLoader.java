/*
 * Builds per-locale message maps from the getMessages query. The columns of the first row decide
 * which locales exist, then every row adds its ID and text to the default map and to each locale
 * map. The result maps each Locale to its own ID-to-text map, and also holds the NAME-column map
 * under the key j_default_message.
 */
package com.zenrevan.aladdin.message;

import com.zenrevan.base.ComponentRegistry;
import com.zenrevan.base.ILoader;
import com.zenrevan.component.sql.ISqlManagement;
import com.zenrevan.component.util.BaseUtils;
import com.zenrevan.component.util.IMapIteratorStrategy;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class SqlMultiMessageLoader implements ILoader
{
    public Map loadMap()
    {
        ISqlManagement sm = (ISqlManagement)ComponentRegistry.lookup(ISqlManagement.class);
        
        List messages = sm.getList("aladdin.message.getMessages");
        // With no rows there is no first row to inspect, so the immutable empty map is returned.
        if (messages.size() == 0) return Collections.EMPTY_MAP;
        
        final Map localeMessages = new HashMap();
        final List locales = new ArrayList();
        Map message = (Map)messages.get(0);
        BaseUtils.iterateMap(message, new IMapIteratorStrategy() 
        {
            public void iterate(Map target, Object key, Object value)
            {
                String column = (String)key;
                // For a column NAME_XX, the locale comes from BaseUtils.asLocale applied to the
                // text after the five-character prefix. Only the first row's keys are checked, so
                // every row is read with the same set of locale columns.
                if (column.startsWith("NAME_")) {
                    Locale locale = BaseUtils.asLocale(column.substring(5));
                    localeMessages.put(locale, new HashMap());
                    locales.add(locale);
                }
            }
        });
        
        Map defaultMessages = new HashMap();
        for (Iterator all = messages.iterator(); all.hasNext(); ) {
            Map each = (Map)all.next();
            defaultMessages.put(each.get("ID"), each.get("NAME"));
            for (Iterator it = locales.iterator(); it.hasNext(); ) {
                Locale locale = (Locale)it.next();
                Map localeMessage = (Map)localeMessages.get(locale);
                // The column name is rebuilt from the Locale's toString in upper case, so a row
                // gets a non-null text only when that rebuilt name matches one of its columns.
                localeMessage.put(each.get("ID"), each.get(new StringBuffer("NAME_").append(locale.toString().toUpperCase()).toString()));
            }
        }
        
        // The result map mixes Locale keys with this one String key, so callers must tell the two
        // kinds of key apart.
        localeMessages.put("j_default_message", defaultMessages);
        
        return localeMessages;
    }

    public Collection loadCollection()
    {
        throw new UnsupportedOperationException();
    }
    
}

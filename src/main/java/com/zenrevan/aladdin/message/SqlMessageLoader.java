/*
 * Loads messages as a map built by the registered SQL component from the getMessages query, keyed
 * by the ID column with NAME column values; collection loading is not supported.
 */
package com.zenrevan.aladdin.message;

import com.zenrevan.base.ComponentRegistry;
import com.zenrevan.base.ILoader;
import com.zenrevan.component.sql.ISqlManagement;

import java.util.Collection;
import java.util.Map;

public class SqlMessageLoader implements ILoader
{
    public Map loadMap()
    {
        ISqlManagement sm = (ISqlManagement)ComponentRegistry.lookup(ISqlManagement.class);
        
        return sm.getMap("aladdin.message.getMessages", null, "ID", "NAME");
    }

    public Collection loadCollection()
    {
        throw new UnsupportedOperationException();
    }
    
}

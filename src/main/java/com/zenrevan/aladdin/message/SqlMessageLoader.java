package com.zenrevan.aladdin.message;

import com.zenrevan.base.ComponentRegistry;
import com.zenrevan.base.ILoader;
import com.zenrevan.component.sql.ISqlManagement;

import java.util.Collection;
import java.util.Map;

public class SqlMessageLoader implements ILoader
{
    static Class sqlManagementClass;
    
    public Map loadMap()
    {
        // The Class is cached in a static field without locking. Concurrent first calls may each
        // resolve it, and they end up with the same Class.
        Class clazz = sqlManagementClass;
        if (clazz == null) {
            try {
                clazz = Class.forName("com.zenrevan.component.sql.ISqlManagement");
            }
            catch (ClassNotFoundException e) {
                // Rethrown as an Error so loadMap need not declare a checked exception.
                throw new NoClassDefFoundError(e.getMessage());
            }
            sqlManagementClass = clazz;
        }
        
        ISqlManagement sm = (ISqlManagement)ComponentRegistry.lookup(clazz);
        
        // Builds a map from each row's ID column to its NAME column.
        return sm.getMap("aladdin.message.getMessages", null, "ID", "NAME");
    }

    public Collection loadCollection()
    {
        throw new UnsupportedOperationException();
    }
    
}

/*
 * Process-wide registry from a JDBC type alias, such as CLOB or BLOB, to the ILobHandler the
 * statement decorators look up; an unregistered alias yields null, which leaves that parameter's
 * "?" as it is.
 */
package com.zenrevan.component.sql.internal.sqlmap;

import java.util.HashMap;
import java.util.Map;

public class LobHandlerFactory {
    
    private static LobHandlerFactory instance = new LobHandlerFactory();
    /** registered handlers. */
    private Map registry = new HashMap();

    private LobHandlerFactory() {
        super();
    }
    
    public static LobHandlerFactory getInstance () {
        return instance;
    }
    
    public ILobHandler register(String alias, ILobHandler handler) {
        // Replaces any earlier handler under the alias and returns it, or null if there was none.
        return (ILobHandler) registry.put(alias, handler);
    }
    
    public ILobHandler getHandler(String alias) {
        return (ILobHandler) registry.get(alias);
    }
    
    public boolean containsHandler(String alias) {
        return registry.containsKey(alias);
    }
}

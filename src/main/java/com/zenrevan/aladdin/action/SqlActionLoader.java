/*
 * Builds a lookup table from the rows of the aladdin.action.getActions statement. Each key is the
 * row's ID followed by the extension, and each value is the bean loaded for the row's KLASS
 * column. A row whose class fails to load is logged, reported to the monitor and exception
 * components, and left out of the table, so the remaining rows still load.
 */
package com.zenrevan.aladdin.action;

import com.zenrevan.base.ComponentRegistry;
import com.zenrevan.base.ILoader;
import com.zenrevan.component.bean.IBeanManagement;
import com.zenrevan.component.monitor.IMonitorManagement;
import com.zenrevan.component.sql.ISqlManagement;
import com.zenrevan.component.util.BaseUtils;
import com.zenrevan.framework.core.IExceptionManagement;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SqlActionLoader implements ILoader {

    private String extension = ".do";
    private Log log;

    public SqlActionLoader() {
        log = LogFactory.getLog(SqlActionLoader.class);
    }
    
    /**
     * The dot is added here, so pass the bare suffix: "action" gives ".action", while passing
     * ".do" would give "..do".
     */
    public void setExtension(String extension) {
        this.extension = new StringBuffer(".").
            append(extension).toString();
    }

    public Map loadMap() {
        Map result = new HashMap();
        ISqlManagement sm = BaseUtils.getDefaultSqlManagement();
        IBeanManagement bm = (IBeanManagement)ComponentRegistry.lookup(IBeanManagement.class);
        List list = sm.getList("aladdin.action.getActions");
        for (Iterator all = list.iterator(); all.hasNext();) {
            Map each = (Map)all.next();
            try {
                // Example: ID "/user/list" with the default extension becomes the key
                // "/user/list.do". A later row that produces the same key replaces the earlier
                // one.
                result.put(new StringBuffer().
                           append(each.get("ID")).
                           append(extension).toString(),
                           bm.load((String)each.get("KLASS")));
            } catch(Exception e) {
                log.error(e.getMessage(), e);
                IMonitorManagement mm = (IMonitorManagement)ComponentRegistry.lookup(IMonitorManagement.class);
                mm.addExceptionEvent("IAction Load Error",e);
                IExceptionManagement em = (IExceptionManagement)ComponentRegistry.lookup(IExceptionManagement.class);
                em.logError(e);
            }
        }
        return result;
    }

    public Collection loadCollection() {
        throw new UnsupportedOperationException();
    }
}

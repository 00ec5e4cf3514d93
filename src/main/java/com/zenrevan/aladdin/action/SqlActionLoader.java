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
        Class c = null;
        if (sqlActionLoaderClass==null) {
            try {
                c = Class.forName("com.zenrevan.aladdin.action.SqlActionLoader");
            } catch (ClassNotFoundException err1) {
                throw new NoClassDefFoundError(err1.getMessage());
            }
            sqlActionLoaderClass = c;
        }
        log = LogFactory.getLog(sqlActionLoaderClass);
    }
    
    public void setExtension(String extension) {
        this.extension = new StringBuffer(".").
            append(extension).toString();
    }

    public Map loadMap() {
        Map result = new HashMap();
        ISqlManagement sm = BaseUtils.getDefaultSqlManagement();
        Class c = null;
        if (iBeanManagementClass==null) {
            try {
                c = Class.forName("com.zenrevan.component.bean.IBeanManagement");
            } catch (ClassNotFoundException err1) {
                throw new NoClassDefFoundError(err1.getMessage());
            }
            iBeanManagementClass = c;
        }
        IBeanManagement bm = (IBeanManagement)ComponentRegistry.lookup(iBeanManagementClass);
        List list = sm.getList("aladdin.action.getActions");
        for (Iterator all = list.iterator(); all.hasNext();) {
            Map each = (Map)all.next();
            try {
                result.put(new StringBuffer().
                           append(each.get("ID")).
                           append(extension).toString(),
                           bm.load((String)each.get("KLASS")));
            } catch(Exception e) {
                log.error(e.getMessage(), e);
                c = null;
                if (iMonitorManagementClass==null) {
                    try {
                        c = Class.forName("com.zenrevan.component.monitor.IMonitorManagement");
                    } catch (ClassNotFoundException err1) {
                        throw new NoClassDefFoundError(err1.getMessage());
                    }
                    iMonitorManagementClass = c;
                }
                IMonitorManagement mm = (IMonitorManagement)ComponentRegistry.lookup(iMonitorManagementClass);
                mm.addExceptionEvent("IAction Load Error",e);
                c = null;
                if (iExceptionManagementClass==null) {
                    try {
                        c = Class.forName("com.zenrevan.framework.core.IExceptionManagement");
                    } catch (ClassNotFoundException err1) {
                        throw new NoClassDefFoundError(err1.getMessage());
                    }
                    iExceptionManagementClass = c;
                }
                IExceptionManagement em = (IExceptionManagement)ComponentRegistry.lookup(iExceptionManagementClass);
                em.logError(e);
            }
        }
        return result;
    }

    public Collection loadCollection() {
        throw new UnsupportedOperationException();
    }
    static Class sqlActionLoaderClass;
    static Class iBeanManagementClass;
    static Class iMonitorManagementClass;
    static Class iExceptionManagementClass;    
}

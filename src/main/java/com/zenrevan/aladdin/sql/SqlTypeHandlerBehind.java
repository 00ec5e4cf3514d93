/*
 * Serves the pages for SQL type handlers and writes them through statement ids under
 * aladdin.sqlTypeHandler. Before any create or update, checkClass requires that callbackKlass
 * names a class implementing the iBATIS TypeHandlerCallback interface. A failure raises
 * SystemException, so the write does not run. Every write redirects to SqlTypeHandlerList.jsp.
 */
package com.zenrevan.aladdin.sql;

import com.ibatis.sqlmap.client.extensions.TypeHandlerCallback;
import com.zenrevan.aladdin.base.BaseBehind;
import com.zenrevan.base.SystemException;
import com.zenrevan.framework.core.IRequest;
import com.zenrevan.framework.core.IResponse;

import java.util.List;
import java.util.Map;

public class SqlTypeHandlerBehind extends BaseBehind{

    public SqlTypeHandlerBehind(){
    }

    public IResponse onLoad(IRequest request) throws Exception{
        if(request.getPath().endsWith("List.jsp")){
            Map params = getAuditableMap(request);
            List rslt = getPageList("aladdin.sqlTypeHandler.getSqlTypeHandlerList", params, request.getPageNo());
            request.addRequestObject("sqlTypeHandlers", rslt);
        }else if(request.hasParameter("p_id")){
            request.addRequestObject("sqlTypeHandler", getItem("aladdin.sqlTypeHandler.getSqlTypeHandler", request.getStringParam("p_id")));
        }
        return null;
    }
    
    public IResponse create(IRequest request){
        // The result of checkClass is not used; the stored map comes separately from
        // getAuditableMap(request).
        checkClass(request);
        createObject("aladdin.sqlTypeHandler.createSqlTypeHandler", getAuditableMap(request));
        return sendRedirect(new StringBuffer("SqlTypeHandlerList.jsp?").append(getQueryString(request)).toString());
    }

    public IResponse update(IRequest request){
        checkClass(request);
        updateObject("aladdin.sqlTypeHandler.updateSqlTypeHandler", getAuditableMap(request));
        return sendRedirect(new StringBuffer("SqlTypeHandlerList.jsp?").append(getQueryString(request)).toString());
    }
    
    private void checkClass(IRequest request){
        String klass = request.getStringParam("callbackKlass");
        try{
            // The class is looked up with initialize set to false, using this class's loader, so
            // its static initializers do not run during the type test. A missing class gives
            // SKCC_1011, and a class that does not implement TypeHandlerCallback gives SKCC_1037.
            Class clazz = Class.forName(klass, false, getClass().getClassLoader());
            if(!TypeHandlerCallback.class.isAssignableFrom(clazz)){
                throw new SystemException("SKCC_1037");
            }
        }catch(ClassNotFoundException cnf){
            throw new SystemException("SKCC_1011");
        }
        // loadInstance is called only after the type test passes. Its returned object is checked
        // again, and anything that is not a TypeHandlerCallback also fails with SKCC_1037.
        Object callback = loadInstance(klass);
        if(!(callback instanceof TypeHandlerCallback)){
            throw new SystemException("SKCC_1037");
        }
    }

    public IResponse delete(IRequest request){
        String[] ids = request.getStringParams("id");
        // A null id array skips the loop, and the redirect still happens.
        for (int i = 0; ids != null && i < ids.length; i++) {
            deleteObject("aladdin.sqlTypeHandler.deleteSqlTypeHandler", ids[i]);
        }
        return sendRedirect(new StringBuffer("SqlTypeHandlerList.jsp?").append(getQueryString(request)).toString());
    }
}

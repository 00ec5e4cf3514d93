/*
 * Serves the list and detail pages for SQL type aliases and writes them through statement ids
 * under aladdin.sqlTypeAlias. The same aladdin.sqlTypeAlias.getSqlTypeAlias statement is what the
 * parameter-map, result-map and statement pages call to turn an alias name into its KLASS. create
 * and update store getAuditableMap(request) unchecked and redirect to SqlTypeAliasList.jsp.
 */
package com.zenrevan.aladdin.sql;

import com.zenrevan.aladdin.base.BaseBehind;
import com.zenrevan.framework.core.IRequest;
import com.zenrevan.framework.core.IResponse;

import java.util.List;
import java.util.Map;

public class SqlTypeAliasBehind extends BaseBehind{

    public SqlTypeAliasBehind(){
    }

    public IResponse onLoad(IRequest request) throws Exception{
        if(request.getPath().endsWith("List.jsp")){
            Map params = getAuditableMap(request);
            List rslt = getPageList("aladdin.sqlTypeAlias.getSqlTypeAliasList", params, request.getPageNo());
            // The list is published under the key sqlTypeAliass, exactly as spelled, so the list
            // page must read that name.
            request.addRequestObject("sqlTypeAliass", rslt);
        }else if(request.hasParameter("p_id")){
            request.addRequestObject("sqlTypeAlias", getItem("aladdin.sqlTypeAlias.getSqlTypeAlias", request.getStringParam("p_id")));
        }
        return null;
    }

    public IResponse create(IRequest request){
        // No class check runs here, even though the other pages resolve a class from the stored
        // KLASS.
        createObject("aladdin.sqlTypeAlias.createSqlTypeAlias", getAuditableMap(request));
        return sendRedirect(new StringBuffer("SqlTypeAliasList.jsp?").append(getQueryString(request)).toString());
    }

    public IResponse update(IRequest request){
        updateObject("aladdin.sqlTypeAlias.updateSqlTypeAlias", getAuditableMap(request));
        return sendRedirect(new StringBuffer("SqlTypeAliasList.jsp?").append(getQueryString(request)).toString());
    }

    public IResponse delete(IRequest request){
        String[] ids = request.getStringParams("id");
        // Each id is deleted by its own call; a null array skips the loop.
        for (int i = 0; ids != null && i < ids.length; i++) {
            deleteObject("aladdin.sqlTypeAlias.deleteSqlTypeAlias", ids[i]);
        }
        return sendRedirect(new StringBuffer("SqlTypeAliasList.jsp?").append(getQueryString(request)).toString());
    }
}

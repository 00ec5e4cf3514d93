/*
 * Serves the list, detail and form pages for SQL result-map records and writes them through
 * statement ids under aladdin.sqlResultMap. It follows the same shape as the parameter-map pages.
 * checkClass also decides between an xml result and a class-backed one: only a class-backed result
 * is passed to loadInstance, and only an xml result keeps xmlName. create and update call
 * checkClass before writing, and every write redirects to SqlResultMapList.jsp.
 */
package com.zenrevan.aladdin.sql;

import com.zenrevan.aladdin.base.BaseBehind;
import com.zenrevan.framework.core.IRequest;
import com.zenrevan.framework.core.IResponse;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class SqlResultMapBehind extends BaseBehind{

    public SqlResultMapBehind(){
    }

    public IResponse onLoad(IRequest request) throws Exception{
        if(request.getPath().endsWith("List.jsp")){
            Map params = getAuditableMap(request);
            List rslt = getPageList("aladdin.sqlResultMap.getSqlResultMapList", params, request.getPageNo());
            request.addRequestObject("sqlResultMaps", rslt);
        }else if(request.hasParameter("p_id")){
            request.addRequestObject("sqlResultMap", getItem("aladdin.sqlResultMap.getSqlResultMap", request.getStringParam("p_id")));
        }
        
        // Along with the aliases, the form gets every result map, fetched with an empty map
        // instead of the page's parameters.
        if(request.getPath().endsWith("Form.jsp")){
            List rslt = getList("aladdin.sqlTypeAlias.getSqlNotPrimitiveTypeAliasList", Collections.EMPTY_MAP);
            request.addRequestObject("aliases", rslt);
            
            rslt = getList("aladdin.sqlResultMap.getSqlResultMapList", Collections.EMPTY_MAP);
            request.addRequestObject("resultMaps", rslt);
        }
        
        return null;
    }

    public IResponse create(IRequest request){
        Map params = checkClass(request);
        createObject("aladdin.sqlResultMap.createSqlResultMap", params);
        return sendRedirect(new StringBuffer("SqlResultMapList.jsp?").append(getQueryString(request)).toString());
    }

    public IResponse update(IRequest request){
        Map params = checkClass(request);
        updateObject("aladdin.sqlResultMap.updateSqlResultMap", params);
        return sendRedirect(new StringBuffer("SqlResultMapList.jsp?").append(getQueryString(request)).toString());
    }

    /**
     * class패키지가 존재하는지 여부를 확인한다
     */
    protected Map checkClass(IRequest request){
        Map params = getAuditableFormattedMap(request);

        String klass = request.getStringParam("klass");
        // As for parameter maps, type C_SQL_CLASS_TYPE_01 takes its class from the alias row's
        // KLASS and blanks klass; any other type blanks alias.
        if(request.getStringParam("resultType").equals("C_SQL_CLASS_TYPE_01")){
            String aliasName = request.getStringParam("alias");
            Map map = (Map)getItem("aladdin.sqlTypeAlias.getSqlTypeAlias", aliasName);
            klass = (String)map.get("KLASS");
            params.put("klass", "");
        }else{
            params.put("alias", "");
        }

        // This test reads alias from the request, not from params, so it sees the submitted value
        // even after the else branch blanked params' alias. With alias xml, xmlName is kept and no
        // class is loaded. Otherwise xmlName is blanked, and any exception from loadInstance stops
        // the write.
        if(!request.getStringParam("alias").equals("xml")){
            params.put("xmlName", "");
            loadInstance(klass);
        }
        return params;
    }

    public IResponse delete(IRequest request){
        String[] ids = request.getStringParams("id");
        // A null id array skips the loop, and the redirect still happens.
        for (int i = 0; ids != null && i < ids.length; i++) {
            deleteObject("aladdin.sqlResultMap.deleteSqlResultMap", ids[i]);
        }
        return sendRedirect(new StringBuffer("SqlResultMapList.jsp?").append(getQueryString(request)).toString());
    }
}

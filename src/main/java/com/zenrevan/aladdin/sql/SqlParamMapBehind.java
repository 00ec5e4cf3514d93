/*
 * Serves the list, detail and form pages for SQL parameter-map records, and handles their create,
 * update and delete requests; each record is read or written through a named statement id under
 * aladdin.sqlParamMap. onLoad adds request objects for the JSP being rendered. create and update
 * first send the form through checkClass, which settles the class name and blanks the field that
 * the chosen paramType does not use. Every write ends by redirecting to SqlParamMapList.jsp with
 * getQueryString(request) appended.
 */
package com.zenrevan.aladdin.sql;

import com.zenrevan.aladdin.base.BaseBehind;
import com.zenrevan.base.SystemException;
import com.zenrevan.framework.core.IRequest;
import com.zenrevan.framework.core.IResponse;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class SqlParamMapBehind extends BaseBehind{

    public SqlParamMapBehind(){
    }

    public IResponse onLoad(IRequest request) throws Exception{

        // List and detail are exclusive, so a List.jsp path never loads a single item even when
        // p_id is present.
        if(request.getPath().endsWith("List.jsp")){
            Map params = getAuditableMap(request);
            List rslt = getPageList("aladdin.sqlParamMap.getSqlParamMapList", params, request.getPageNo());
            request.addRequestObject("sqlParamMaps", rslt);
        }else if(request.hasParameter("p_id")){
            request.addRequestObject("sqlParamMap", getItem("aladdin.sqlParamMap.getSqlParamMap", request.getStringParam("p_id")));
        }
        
        // This test is separate from the branch above, so a Form.jsp opened with p_id gets both
        // the record and the alias list.
        if(request.getPath().endsWith("Form.jsp")){
            List rslt = getList("aladdin.sqlTypeAlias.getSqlNotPrimitiveTypeAliasList", Collections.EMPTY_MAP);
            request.addRequestObject("aliases", rslt);
        }
        
        return null;
    }
    
    public IResponse create(IRequest request){
        Map params = checkClass(request);
        createObject("aladdin.sqlParamMap.createSqlParamMap", params);
        return sendRedirect(new StringBuffer("SqlParamMapList.jsp?").append(getQueryString(request)).toString());
    }

    public IResponse update(IRequest request){
        Map params = checkClass(request);
        updateObject("aladdin.sqlParamMap.updateSqlParamMap", params);
        return sendRedirect(new StringBuffer("SqlParamMapList.jsp?").append(getQueryString(request)).toString());
    }

    /**
     * class패키지가 존재하는지 여부를 확인한다
     */
    protected Map checkClass(IRequest request){
        Map params = getAuditableFormattedMap(request);

        String klass = request.getStringParam("klass");
        // For C_SQL_CLASS_TYPE_01 the class name comes from the alias row's KLASS column instead
        // of the klass field, and klass is stored blank; any other paramType keeps klass and
        // stores alias blank.
        if(request.getStringParam("paramType").equals("C_SQL_CLASS_TYPE_01")){
            String aliasName = request.getStringParam("alias");
            Map map = (Map)getItem("aladdin.sqlTypeAlias.getSqlTypeAlias", aliasName);
            klass = (String)map.get("KLASS");
            params.put("klass", "");
        }else{
            params.put("alias", "");
        }
        
        // Names under java.lang. are rejected before any lookup: java.lang.String fails with
        // SKCC_1034, while a name that cannot be found fails later with SKCC_1011.
        if(klass.startsWith("java.lang.")){
            throw new SystemException("SKCC_1034");
        }
        try{
            Class clazz = Class.forName(klass);
            if(clazz.isPrimitive()) throw new SystemException("SKCC_1034");
        }catch(ClassNotFoundException cnf){
            throw new SystemException("SKCC_1011");
        }
        return params;
    }

    public IResponse delete(IRequest request){
        String[] ids = request.getStringParams("id");
        // A null id array skips the loop but still redirects, and each id is deleted by its own
        // call.
        for (int i = 0; ids != null && i < ids.length; i++) {
            deleteObject("aladdin.sqlParamMap.deleteSqlParamMap", ids[i]);
        }
        return sendRedirect(new StringBuffer("SqlParamMapList.jsp?").append(getQueryString(request)).toString());
    }
}

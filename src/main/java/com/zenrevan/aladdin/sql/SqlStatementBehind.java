/*
 * Serves the pages for SQL statements, which are keyed by the pair of namespace and id, and writes
 * them through statement ids under aladdin.sqlStatement. onLoad picks one of three paths: a paged
 * list, a single statement looked up by p_id1 and p_id2, or a blank select placeholder. On
 * Form.jsp it also loads five lookup lists. createMap builds the insert and update map in stages:
 * it adds parameter fields for every type except sql, and result fields for every type except sql,
 * insert, delete and update. It checks the class names it collects along the way. Deletes split
 * each submitted key on its first '|'.
 */
package com.zenrevan.aladdin.sql;

import com.zenrevan.aladdin.base.BaseBehind;
import com.zenrevan.base.SystemException;
import com.zenrevan.framework.core.IRequest;
import com.zenrevan.framework.core.IResponse;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SqlStatementBehind extends BaseBehind{

    public SqlStatementBehind(){
    }

    public IResponse onLoad(IRequest request) throws Exception{
        
        if(request.getPath().endsWith("List.jsp")){
            Map params = getAuditableMap(request);
            // The list comes from getOraclePageList, unlike the other pages here, which use
            // getPageList.
            List rslt = getOraclePageList("aladdin.sqlStatement.getSqlStatementList", params, request.getPageNo());

            request.addRequestObject("sqlStatements", rslt);
        }else if(request.hasParameter("p_id1") && request.hasParameter("p_id2")){
            Map params = request.getMap();
            params.put("ns", request.getStringParam("p_id1"));
            params.put("id", request.getStringParam("p_id2"));
            request.addRequestObject("sqlStatement", getItem("aladdin.sqlStatement.getSqlStatement", params));
        }else{
            //최초 화면에서는 select에 대한 것만 제공한다.
            Map statement = new HashMap();
            statement.put("TYPE", "select");
            request.addRequestObject("sqlStatement", statement);
        }
        
        // Form.jsp is checked independently, so an edit form gets both its record and the aliases,
        // result maps, parameter maps, namespaces and caches for its selectors.
        if(request.getPath().endsWith("Form.jsp")){
            List rslt = getList("aladdin.sqlTypeAlias.getSqlTypeAliasList", Collections.EMPTY_MAP);
            request.addRequestObject("aliases", rslt);
            
            rslt = getList("aladdin.sqlResultMap.getSqlResultMapList", Collections.EMPTY_MAP);
            request.addRequestObject("resultMaps", rslt);
            
            rslt = getList("aladdin.sqlParamMap.getSqlParamMapList", new HashMap());
            request.addRequestObject("paramMaps", rslt);
            
            rslt = getList("aladdin.sqlMap.getSqlMapList", Collections.EMPTY_MAP);
            request.addRequestObject("namespaces", rslt);
            
            rslt = getList("aladdin.sqlCache.getSqlCacheList", Collections.EMPTY_MAP);
            request.addRequestObject("caches", rslt);
        }

        return null;
    }

    public IResponse create(IRequest request){
        Map params = createMap(request);
        createObject("aladdin.sqlStatement.createSqlStatement", params);
        return sendRedirect(new StringBuffer("SqlStatementList.jsp?").append(getQueryString(request)).toString());
    }

    public IResponse update(IRequest request){
        Map params = createMap(request);
        updateObject("aladdin.sqlStatement.updateSqlStatement", params);
        return sendRedirect(new StringBuffer("SqlStatementList.jsp?").append(getQueryString(request)).toString());
    }
    
    public IResponse delete(IRequest request){
        String[] ids = request.getStringParams("id");
        Map params = new HashMap();
        for (int i = 0; ids != null && i < ids.length; i++) {
            // id는 "ns|id" 형식으로 넘어온다
            int idx = ids[i].indexOf('|');
            params.put("ns", ids[i].substring(0, idx));
            params.put("id", ids[i].substring(idx+1));
            deleteObject("aladdin.sqlStatement.deleteSqlStatement", params);
        }
        return sendRedirect(new StringBuffer("SqlStatementList.jsp?").append(getQueryString(request)).toString());
    }
    
    /**
     * Builds the map from the named request parameters only, stamping j_user and a 14-digit
     * yyyyMMddHHmmss j_timeStamp. Each stage returns early once the statement type needs no more
     * fields.
     */
    private Map createMap(IRequest request){
        Map params = new HashMap();
        params.put("j_user", request.getUser());
        DateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
        params.put("j_timeStamp", formatter.format(new Date()));
        
        String type = request.getStringParam("type");
        params.put("ns", request.getStringParam("ns"));
        params.put("id", request.getStringParam("id"));
        params.put("type", request.getStringParam("type"));
        params.put("content", request.getStringParam("content"));
        params.put("description", request.getStringParam("description"));
        
        // Type sql stops here, with only the common fields and no parameter or result fields.
        if(type.equals("sql")){
            return params;
        }else{
            params.put("paramType", request.getStringParam("paramType"));
            String paramType = request.getStringParam("paramType");
            // 01 keeps the alias name, 02 requires paramKlass to be loadable (SKCC_1011
            // otherwise), and 03 keeps a parameter-map id. Any other value stores only paramType.
            if(paramType.equals("C_SQL_CLASS_TYPE_01")){
                params.put("paramAlias", request.getStringParam("paramAlias"));
            }else if(paramType.equals("C_SQL_CLASS_TYPE_02")){
                String klass = request.getStringParam("paramKlass");
                try{
                    Class.forName(klass);
                }catch(ClassNotFoundException cnf){
                    throw new SystemException("SKCC_1011");
                }
                params.put("paramKlass", klass);
            }else if(paramType.equals("C_SQL_CLASS_TYPE_03")){
                params.put("paramMapId", request.getStringParam("paramMapId"));
            }
        }
        
        // Example: type update with paramType C_SQL_CLASS_TYPE_03 returns the common fields plus
        // paramType and paramMapId, with no result fields.
        if(type.equals("insert") || type.equals("delete") || type.equals("update")){
            return params;
        }else{
            params.put("resultType", request.getStringParam("resultType"));
            String resultType = request.getStringParam("resultType");
            // The alias row's KLASS is loaded unless it is "xml", so a missing class fails with
            // SKCC_1011 before anything is written.
            if(resultType.equals("C_SQL_CLASS_TYPE_01")){
                String aliasName = request.getStringParam("resultAlias");
                Map map = (Map)getItem("aladdin.sqlTypeAlias.getSqlTypeAlias", aliasName);
                String klass = (String)map.get("KLASS");
                try{
                    if(!"xml".equals(klass)){
                        Class.forName(klass);
                    }
                }catch(ClassNotFoundException cnf){
                    throw new SystemException("SKCC_1011");
                }
                
                params.put("resultAlias", aliasName);
                // xmlName is kept when the submitted alias name is xml, which is a test on the
                // name rather than on the KLASS checked above.
                if(request.getStringParam("resultAlias").equals("xml")){
                    params.put("xmlName", request.getStringParam("xmlName"));
                }
            }else if(resultType.equals("C_SQL_CLASS_TYPE_02")){
                // A class-typed result is passed to loadInstance before resultKlass is stored, so
                // any exception it raises stops the write.
                loadInstance(request.getStringParam("resultKlass"));
                params.put("resultKlass", request.getStringParam("resultKlass"));
            }else if(resultType.equals("C_SQL_CLASS_TYPE_03")){
                params.put("resultMapId", request.getStringParam("resultMapId"));
            }
            
            // The cache, fetchSize, remapResult and rsType fields are saved only when some result
            // type was chosen; an empty resultType leaves them out.
            if(!resultType.equals("")){
                params.put("cacheId", request.getStringParam("cacheId"));
                params.put("fetchSize", request.getStringParam("fetchSize"));
                params.put("remapResult", request.getStringParam("remapResult"));
                params.put("rsType", request.getStringParam("rsType"));
            }
        }
        return params;
    }
}

/*
 * Provides a shared base for page-behind classes. It adds audit fields to request maps, builds
 * paged lists over a row range, turns known error codes into alert responses, rebuilds list query
 * strings and creates instances by class name. The code and parameter components are looked up
 * once per instance in the constructor. The default list size is cached in a static field that all
 * instances share. Each paged list runs two statements: the named list statement and a companion
 * statement with Count appended to its name.
 */
package com.zenrevan.aladdin.base;

import com.zenrevan.base.ComponentRegistry;
import com.zenrevan.base.SystemException;
import com.zenrevan.component.code.ICode;
import com.zenrevan.component.code.ICodeManagement;
import com.zenrevan.component.navigation.PageList;
import com.zenrevan.component.parameter.IParameterManagement;
import com.zenrevan.component.sql.DuplicationException;
import com.zenrevan.component.sql.ISqlManagement;
import com.zenrevan.framework.core.Behind;
import com.zenrevan.framework.core.IRequest;
import com.zenrevan.framework.core.IResponse;

import java.util.Date;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

public class BaseBehind extends Behind {
    /**
     * -1 means not yet loaded. The first paged call without an explicit size replaces it with the
     * configured default, and later calls from any subclass reuse that value.
     */
    private static int defaultListSize = -1;
    private ICodeManagement cm;
    private IParameterManagement pm;
    
    public BaseBehind() {
        cm = (ICodeManagement)getComponent(ICodeManagement.class);
        pm = (IParameterManagement)getComponent(IParameterManagement.class);
    }

    /**
     * Behind classes whose name starts with com.zenrevan.aladdin.sql get the SQL component
     * registered under a separate name. All other classes keep the inherited one.
     */
    protected ISqlManagement getSqlManagement() {
        String behindClassName = getClass().getName();
        if (behindClassName.startsWith("com.zenrevan.aladdin.sql")){
            return (ISqlManagement)ComponentRegistry.lookup(ISqlManagement.class,"com.zenrevan.component.ISqlManagement_sql");
        }

        return super.getSqlManagement();
    }

    protected String getParameter(String key) {
        return pm.getString(key);
    }
    protected ICode getCode(String id) {
        return cm.getCode(id);
    }
    /**
     * A DuplicationException becomes the SKCC_1019 alert. For any other exception, the message is
     * treated as an error code: if mm.contains accepts it, that code's message is shown before
     * going back. A null or unaccepted message rethrows the original cause.
     */
    public IResponse handleException(IRequest request, Throwable cause)
        throws Throwable {
        if (cause instanceof DuplicationException)
            return alertAndBack(getMessage("SKCC_1019"));
        else {
            String errorCode = cause.getMessage();
            if (errorCode != null && mm.contains(errorCode))
                return alertAndBack(getMessage(errorCode));
            else 
                throw cause;
        }
    }

    /**
     * Puts the current user under j_user and the current time, as a 14-digit yyyyMMddHHmmss
     * string, under j_timeStamp into the map the request returns, then returns that same map.
     */
    protected Map getAuditableMap(IRequest request) {
        Map result = request.getMap();        
        result.put("j_user", request.getUser());
        java.text.DateFormat formatter =
            new java.text.SimpleDateFormat("yyyyMMddHHmmss");
        result.put("j_timeStamp", formatter.format(new Date()));
        return result;
    }

    protected Map getAuditableFormattedMap(IRequest request) {
        Map result = request.getFormattedMap();
        result.put("j_user", request.getUser());
        java.text.DateFormat formatter =
            new java.text.SimpleDateFormat("yyyyMMddHHmmss");
        result.put("j_timeStamp", formatter.format(new Date()));
        return result;
    }
    

    protected List getOraclePageList(String mapStmtName, Map query, int pageNo) {
        if (defaultListSize == -1) {
            IParameterManagement pm = (IParameterManagement)getComponent(IParameterManagement.class);
            defaultListSize = pm.getInt("component.navigation.defaultListSize");
        }
        return getOraclePageList(mapStmtName, query, pageNo, defaultListSize);
    }


    protected List getOraclePageList(String mapStmtName,
                               Map query,
                               int pageNo,
                               int listSize) {
        // Page numbers below 1 are treated as page 1. Row bounds are 1-based and inclusive, so
        // page 3 with size 10 sets firstRowIndex 21 and lastRowIndex 30. The bounds are written
        // into the caller's query map, so both the list statement and the count statement see
        // them.
        pageNo = (pageNo < 1) ? 1 : pageNo;
        query.put("firstRowIndex",
                  new Integer( (pageNo -1) * listSize + 1));
        query.put("lastRowIndex",
                  new Integer( (pageNo) * listSize));
        query.put("listSize", new Integer(listSize));
        return new PageList(getList(mapStmtName, query),
                            getTotalCount(mapStmtName, query),
                            pageNo,
                            listSize);
    }

    /**
     * Runs the statement named mapStmtName plus Count. That statement must return an Integer; a
     * null or a result of another type fails here.
     */
    private int getTotalCount(String mapStmtName, Object query) {
        return ((Integer) getItem(new StringBuffer().append(mapStmtName).append("Count").toString(),
                                  query)).intValue();
    }


    protected int getListNo(IRequest request) {
        int listSize = request.getIntParam("q_listNo");
        // A q_listNo of 0 falls back to the configured default list size.
        return (listSize == 0) ? pm.getInt("component.navigation.defaultListSize") :
            listSize;
    }

    protected boolean isQuery(IRequest request) {
        return request.getBooleanParam("isQuery");
    }

    protected String getStringWithNullCheck(Map map, String key) {
        Object result =  map.get(key);
        return result == null ? null : result.toString();
    }
    /**
     * Appends pageNo, orderBy and orderMode, then every parameter whose name starts with q_, each
     * as name=value&, and finally drops the last ampersand. For example, pageNo=2 and q_type=a
     * yield pageNo=2&q_type=a. When none of these parameters are present, the result is an empty
     * string.
     */
    protected String getQueryString(IRequest request) {
        StringBuffer query = new StringBuffer(512);
        appendParameter(query, "pageNo", request);
        appendParameter(query, "orderBy", request);
        appendParameter(query, "orderMode", request);
        HttpServletRequest hRequest =  (HttpServletRequest)request.getAdapter(
                                                                       HttpServletRequest.class);
        for (Enumeration em = hRequest.getParameterNames(); em.hasMoreElements();) {
            String key = (String) em.nextElement();
            if (key.startsWith("q_")) {
                appendParameter(query, key, request);
            }
        }
        return (query.length() > 1) ?
            query.substring(0, query.length() - 1) : "";
    }

    private void appendParameter(StringBuffer buffer,
                                 String param,
                                 IRequest request) {
        if (request.hasParameter(param)) {
            buffer.append(param);
            buffer.append("=");
            buffer.append(request.getStringParam(param));
            buffer.append("&");
        }
    }

    /**
     * The class needs an accessible no-argument constructor. A missing class maps to SKCC_1011
     * with no cause attached, while instantiation and access failures map to SKCC_1034 and
     * SKCC_1035 with the cause kept.
     */
    protected Object loadInstance(String type) {
        try {
            Class klass = Class.forName(type);
            return klass.newInstance();
        } catch (ClassNotFoundException e) {
            throw new SystemException("SKCC_1011");
        } catch (InstantiationException ex) {
            throw new SystemException("SKCC_1034", ex);
        } catch (IllegalAccessException exx) {
            throw new SystemException("SKCC_1035", exx);
        }
    }

}

/*
 * Serves the list and detail pages for SQL transaction records and writes them through statement
 * ids under aladdin.sqlTx. create and update pass getAuditableMap(request) straight to the write
 * with no validation, and each write redirects to SqlTxList.jsp with the query string appended.
 */
package com.zenrevan.aladdin.sql;

import com.zenrevan.aladdin.base.BaseBehind;
import com.zenrevan.framework.core.IRequest;
import com.zenrevan.framework.core.IResponse;

import java.util.List;
import java.util.Map;

public class SqlTxBehind extends BaseBehind{

    public SqlTxBehind(){
    }

    public IResponse onLoad(IRequest request) throws Exception{
        if(request.getPath().endsWith("List.jsp")){
            // A List.jsp path always takes this branch, so p_id is ignored there.
            Map params = getAuditableMap(request);
            List rslt = getPageList("aladdin.sqlTx.getSqlTxList", params, request.getPageNo());
            request.addRequestObject("sqlTxs", rslt);
        }else if(request.hasParameter("p_id")){
            request.addRequestObject("sqlTx", getItem("aladdin.sqlTx.getSqlTx", request.getStringParam("p_id")));
        }
        return null;
    }

    public IResponse create(IRequest request){
        // There is no checkClass step here; the form map goes to createSqlTx as it is.
        createObject("aladdin.sqlTx.createSqlTx", getAuditableMap(request));
        return sendRedirect(new StringBuffer("SqlTxList.jsp?").append(getQueryString(request)).toString());
    }

    public IResponse update(IRequest request){
        updateObject("aladdin.sqlTx.updateSqlTx", getAuditableMap(request));
        return sendRedirect(new StringBuffer("SqlTxList.jsp?").append(getQueryString(request)).toString());
    }

    public IResponse delete(IRequest request){
        String[] ids = request.getStringParams("id");
        // A null id array deletes nothing but still redirects.
        for (int i = 0; ids != null && i < ids.length; i++) {
            deleteObject("aladdin.sqlTx.deleteSqlTx", ids[i]);
        }
        return sendRedirect(new StringBuffer("SqlTxList.jsp?").append(getQueryString(request)).toString());
    }
}

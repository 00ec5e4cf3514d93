/*
 * Handles the SQL config admin pages and an XML export. onLoad prepares a paged list, one record
 * together with the transaction list, or the transaction list alone. create, update and delete run
 * one named statement each, then redirect to SqlConfigList.jsp with the request's query string
 * appended. toXml reads a config's XML from the SQL map loader, which the constructor looks up
 * once.
 */
package com.zenrevan.aladdin.sql;

import com.zenrevan.aladdin.base.BaseBehind;
import com.zenrevan.component.sql.ISqlMapLoader;
import com.zenrevan.framework.core.IRequest;
import com.zenrevan.framework.core.IResponse;

import java.io.BufferedReader;
import java.io.StringWriter;
import java.io.Writer;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SqlConfigBehind extends BaseBehind {
    private ISqlMapLoader loader;

    public SqlConfigBehind() {
        loader = (ISqlMapLoader) getComponent(ISqlMapLoader.class);
    }

    public IResponse onLoad(IRequest request) throws Exception {
        if (request.getPath().endsWith("List.jsp")) {
            Map map = getAuditableMap(request);
            List list = getPageList("aladdin.sqlConfig.getSqlConfigList", map, request.getPageNo());            
            request.addRequestObject("sqlConfigs", list);
        } else if (request.hasParameter("p_id")) {
            request.addRequestObject("sqlConfig", getItem("aladdin.sqlConfig.getSqlConfig", request.getStringParam("p_id")));
            // The edit case and the fallback both load the full transaction list with an empty
            // parameter map, so every form page has the list whether or not p_id is given.
            request.addRequestObject("txlist", getList("aladdin.sqlTx.getSqlTxList", new HashMap()));
        } else {
            request.addRequestObject("txlist", getList("aladdin.sqlTx.getSqlTxList", new HashMap()));
        }
        return null;
    }

    public IResponse create(IRequest request) {
        createObject("aladdin.sqlConfig.createSqlConfig", getAuditableMap(request));
        return sendRedirect(new StringBuffer("SqlConfigList.jsp?").append(getQueryString(request)).toString());
    }

    public IResponse update(IRequest request) {
        updateObject("aladdin.sqlConfig.updateSqlConfig", getAuditableMap(request));
        return sendRedirect(new StringBuffer("SqlConfigList.jsp?").append(getQueryString(request)).toString());
    }

    public IResponse delete(IRequest request) {
        String[] keys = request.getStringParams("id");
        // Each id is one record key and gets its own delete call; a null array skips the loop.
        for (int i = 0; keys != null && i < keys.length; i++) {
            deleteObject("aladdin.sqlConfig.deleteSqlConfig", keys[i]);
        }
        return sendRedirect(new StringBuffer("SqlConfigList.jsp?").append(getQueryString(request)).toString());
    }

    public IResponse toXml(IRequest request) throws Exception {
        String id = request.getStringParam("id");
        BufferedReader reader = new BufferedReader(loader.getSqlConfigXml(id));
        Writer writer = new StringWriter(1024);
        String aLine = null;
        // readLine drops line terminators and nothing replaces them, so a multi-line document
        // comes out as one line. For example, the lines "<a>" and "</a>" become "<a></a>".
        while ((aLine = reader.readLine()) != null) {
            writer.write(aLine);
        }
        return writeXml(writer.toString());
    }
}

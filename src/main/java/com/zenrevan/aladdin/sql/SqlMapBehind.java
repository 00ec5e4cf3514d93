/*
 * Handles the SQL map admin pages and an XML export. onLoad prepares a paged list or one record.
 * create, update and delete run one named statement each and redirect to SqlMapList.jsp, keeping
 * the query string. toXml gets a map's XML from the SQL map loader, which the constructor looks up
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
import java.util.List;
import java.util.Map;

public class SqlMapBehind extends BaseBehind {
    private ISqlMapLoader loader;

    public SqlMapBehind() {
        loader = (ISqlMapLoader) getComponent(ISqlMapLoader.class);
    }

    public IResponse onLoad(IRequest request) throws Exception {
        if (request.getPath().endsWith("List.jsp")) {
            Map map = getAuditableMap(request);
            List list = getPageList("aladdin.sqlMap.getSqlMapList", map, request.getPageNo());            
            request.addRequestObject("sqlMaps", list);
        } else if (request.hasParameter("p_id")) {
            request.addRequestObject("sqlMap", getItem("aladdin.sqlMap.getSqlMap", request.getStringParam("p_id")));
        } else if (request.hasParameter("q_ns")) {
            request.addRequestObject("sqlMap", getItem("aladdin.sqlMap.getSqlMap", request.getStringParam("q_ns")));
        }
        return null;
    }

    public IResponse create(IRequest request) {
        createObject("aladdin.sqlMap.createSqlMap", getAuditableMap(request));
        return sendRedirect(new StringBuffer("SqlMapList.jsp?").append(getQueryString(request)).toString());
    }

    public IResponse update(IRequest request) {
        updateObject("aladdin.sqlMap.updateSqlMap", getAuditableMap(request));
        return sendRedirect(new StringBuffer("SqlMapList.jsp?").append(getQueryString(request)).toString());
    }

    public IResponse delete(IRequest request) {
        String[] keys = request.getStringParams("id");
        // Each id is one record key with its own delete call; a null array skips the loop.
        for (int i = 0; keys != null && i < keys.length; i++) {
            deleteObject("aladdin.sqlMap.deleteSqlMap", keys[i]);
        }
        return sendRedirect(new StringBuffer("SqlMapList.jsp?").append(getQueryString(request)).toString());
    }

    public IResponse toXml(IRequest request) throws Exception {
        String id = request.getStringParam("id");
        BufferedReader reader = new BufferedReader(loader.getSqlMapXml(id));
        Writer writer = new StringWriter(1024);
        String aLine = null;
        while ((aLine = reader.readLine()) != null) {
            writer.write(aLine);
            // Writing '\n' after each line puts back the breaks that readLine strips. CRLF input
            // comes out with plain LF endings, and the result ends with a newline unless no line
            // was read.
            writer.write('\n');
        }
        return writeXml(writer.toString());
    }
}

/*
 * Handles list, form, create, update and delete requests for CLOB test records through named
 * statements run by the inherited Behind helpers. When the db parameter ends in 8i, writes go
 * through the LOB management component with statement ids ending in 8i-lob; any other value uses
 * the plain statements. Create and update forward to the list page, while onLoad and delete return
 * null.
 */
package com.zenrevan.aladdin.test.clob;

import com.zenrevan.aladdin.util.AladdinUtils;
import com.zenrevan.base.ComponentRegistry;
import com.zenrevan.component.sql.ILobManagement;
import com.zenrevan.framework.core.Behind;
import com.zenrevan.framework.core.IRequest;
import com.zenrevan.framework.core.IResponse;

import java.util.Map;

public class ClobBehind extends Behind {

    private ILobManagement lm;

    public ClobBehind() {
        // Looked up once per instance from the registry and used only on the 8i write path.
        lm = (ILobManagement) ComponentRegistry.lookup(ILobManagement.class);
    }

    public IResponse onLoad(IRequest request) throws Exception {
        // Paths ending in List.jsp load all rows. Other pages load one row only when p_id is
        // present, and otherwise nothing is added.
        if(request.getPath().endsWith("List.jsp")) {
            request.addRequestObject("clobs", getList("aladdin.clob.getClobs"));

        } else if(request.hasParameter("p_id")) {
            request.addRequestObject("clob", getItem("aladdin.clob.getClob", request.getStringParam("p_id")));
        }

        return null;
    }

    public IResponse create(IRequest request) {
        Map map = AladdinUtils.getAuditableMap(request);
        
        // When db is absent, the default else does not end in 8i, so the plain statement runs.
        String db = request.getStringParam("db", "else");
        if(db.endsWith("8i")) {
             lm.createObject("aladdin.clob.createClob8i-lob", map);
        } else {
            createObject("aladdin.clob.createClob", AladdinUtils.getAuditableMap(request));
        }

        return forward("ClobList.jsp");
    }

    public IResponse update(IRequest request) {
        Map map = AladdinUtils.getAuditableMap(request);
        
        String db = request.getStringParam("db", "else");
        if(db.endsWith("8i")) {
             lm.updateObject("aladdin.clob.updateClob8i-lob", map);
        } else {
            updateObject("aladdin.clob.updateClob", AladdinUtils.getAuditableMap(request));
        }

        return forward("ClobList.jsp");
    }

    public void delete(IRequest request) {

        String[] ids = request.getStringParams("id");
        for(int i = 0; ids != null && i < ids.length; i++) {
            deleteObject("aladdin.clob.deleteClob", ids[i]);
        }
    }
}

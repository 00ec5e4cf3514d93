/*
 * Serves the code maintenance pages: onLoad fills request objects for either a list page or a
 * single-code detail page, and create, update and delete write one code through named SQL
 * statements. The list view comes from three lookups: the selected code and its parent, the codes
 * sharing that parent, and a filtered page of the selected code's children. Filter and paging
 * parameters carry a pageLevel suffix, so each level of the page keeps its own search state, and
 * getPageNo reads the page number with the same suffix.
 */
package com.zenrevan.aladdin.code;

import com.zenrevan.aladdin.util.AladdinUtils;
import com.zenrevan.framework.core.Behind;
import com.zenrevan.framework.core.IRequest;
import com.zenrevan.framework.core.IResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CodeBehind extends Behind {

    @Override
    public IResponse onLoad(IRequest request) throws Exception {
        if (request.getPath().endsWith("List.jsp")) {
            // get code
            String pageLevel = request.hasParameter("q_pageLevel") ? request.getStringParam("q_pageLevel") : "0";
            request.addRequestObject("pageLevel", pageLevel);
            String id = request.hasParameter("q_id") ? request.getStringParam("q_id") : "C_ROOT";
            Map param = new HashMap();
            param.put("id", id);
            Map code = (Map) getItem("aladdin.code.getCode", param);
            request.addRequestObject("code", code);
            String parentId = "C_ROOT";
            // The root code has no PARENT_ID, so parentId stays "C_ROOT" and no parentCode is
            // published.
            if (code.get("PARENT_ID") != null) {
                parentId = (String) code.get("PARENT_ID");
                param.put("id", parentId);
                Map parentCode = (Map) getItem("aladdin.code.getCode", param);
                request.addRequestObject("parentCode", parentCode);
            }

            // get codes
            param.put("p_parent_id", parentId);
            List codes = null;
            // At the root there are no siblings to list, so the list holds just the root code
            // itself.
            if ("C_ROOT".equals(id)) {
                codes = new ArrayList();
                codes.add(code);
            } else {
                codes = getList("aladdin.code.getCodes", param);
            }
            request.addRequestObject("codes", codes);

            // get children code
            param = request.getMap();
            param.put("id", id);
            param.put("q_codeId", request.getStringParam(new StringBuffer("q_codeId").append(pageLevel).toString()));
            param.put("q_name", request.getStringParam(new StringBuffer("q_name").append(pageLevel).toString()));
            request.addRequestObject("children",
                    getPageList("aladdin.code.getChildrenCodes", param, getPageNo(request, pageLevel)));
        } else if (request.hasParameter("id")) {
            // Detail view: the whole request map is the parameter set, so the statement sees the
            // id parameter.
            Map codeMap = (Map) getItem("aladdin.code.getCode", request.getMap());
            request.addRequestObject("code", codeMap);
        }
        return null;
    }

    private int getPageNo(IRequest request, String pageLevel) {
        // A fresh search always restarts at page 1; otherwise q_pageNo<level> is used only when a
        // level was given, else the request's plain page number.
        if (request.getBooleanParam("isSearch")) {
            return 1;
        } else {
            return request.hasParameter("q_pageLevel")
                    ? request.getIntParam(new StringBuffer("q_pageNo").append(pageLevel).toString()) : request
                            .getPageNo();
        }
    }

    public IResponse create(IRequest request) {
        createObject("aladdin.code.createCode", AladdinUtils.getAuditableMap(request));
        return forward("CodeList.jsp");
    }

    public IResponse update(IRequest request) {
        updateObject("aladdin.code.updateCode", AladdinUtils.getAuditableMap(request));
        return forward("CodeList.jsp");
    }

    public void delete(IRequest request) {
        Integer countOfChildren = (Integer) getItem("aladdin.code.getChildrenCodesCount", request.getMap());
        // Deleting is refused while the code still has children, so no child is left pointing at a
        // removed parent.
        if (countOfChildren.intValue() == 0) {
            deleteObject("aladdin.code.deleteCode", request.getMap());
        } else {
            throw new IllegalStateException("SKCC_1012");
        }
    }
}

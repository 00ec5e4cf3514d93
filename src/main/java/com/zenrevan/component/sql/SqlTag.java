/*
 * JSP tag that runs one named statement when the tag ends and stores the result as a request
 * object under var. The statement receives the request's formatted parameter map with the current
 * user added as j_user. type chooses whether to fetch one item, a list or a page. The
 * ISqlManagement comes from the component registry, and a specific module's instance is used when
 * moduleId is set.
 */
package com.zenrevan.component.sql;

import com.zenrevan.base.ComponentRegistry;
import com.zenrevan.framework.core.IRequest;
import com.zenrevan.framework.core.IRequestManagement;

import java.util.Map;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.commons.lang.StringUtils;

public class SqlTag extends TagSupport {

    private static final long serialVersionUID = -4673426892541011281L;
    
    protected String type;

    protected String var;

    protected String moduleId;

    protected String statement;

    protected ISqlManagement sm;

    /**
     * Static, so the lookup in getRm serves every tag instance once it has been filled.
     */
    protected static IRequestManagement rm;

    public void setType(String type) {
        this.type = type;
    }

    public void setVar(String var) {
        this.var = var;
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    public void setStatement(String statement) {
        this.statement = statement;
    }

    @SuppressWarnings("unchecked")
	public int doEndTag() throws JspException {
        Object result = null;
        IRequest request = getRm().getRequest(pageContext);
        Map query = request.getFormattedMap();
        query.put("j_user", request.getUser());

        // Any other type, including null, leaves result null, and that null is still stored under
        // var.
        if ("item".equals(this.type)) {
            result = this.getSm().getItem(this.statement, query);
        } else if ("list".equals(this.type)) {
            result = this.getSm().getList(this.statement, query);
        } else if ("page".equals(this.type)) {
            // The page number comes from the request; the page size is left to the ISqlManagement
            // default.
            result = this.getSm().getPageList(this.statement, query, request.getPageNo());
        }

        request.addRequestObject(this.var, result);
        return javax.servlet.jsp.tagext.Tag.EVAL_PAGE;
    }

    /**
     * Looked up anew on each call; an empty or null moduleId selects the default registration.
     */
    protected ISqlManagement getSm() {
        if (StringUtils.isEmpty(this.moduleId)) {
            return (ISqlManagement) ComponentRegistry.lookup(ISqlManagement.class);
        }
        return (ISqlManagement) ComponentRegistry.lookup(ISqlManagement.class, this.moduleId);

    }

    protected IRequestManagement getRm() {
        if (rm == null) {
            rm = (IRequestManagement) ComponentRegistry.lookup(IRequestManagement.class);
        }
        return rm;
    }

}

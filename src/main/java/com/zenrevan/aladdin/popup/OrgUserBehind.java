/*
 * Backs an organization and employee picker pop-up. onLoad gives the page every organization from
 * the organization component. ajaxGetEmployeeOyOrg returns raw HTML for a multi-select of one
 * organization's employees, and every value passes through escapeHtml before it is written.
 */
package com.zenrevan.aladdin.popup;

import com.zenrevan.component.organization.IOrganizationManagement;
import com.zenrevan.framework.core.Behind;
import com.zenrevan.framework.core.IRequest;
import com.zenrevan.framework.core.IResponse;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * OrgUserBehind
 * 
 */
public class OrgUserBehind extends Behind {
		
	/**
	 * Resolved once in the constructor and used by onLoad.
	 */
	private IOrganizationManagement om;

	/**
	 * Constructor.
	 */
	public OrgUserBehind() {
		om = (IOrganizationManagement)getComponent(IOrganizationManagement.class);
	}
	
    /**
     * 
     * @see com.zenrevan.framework.core.IBehind#onLoad(com.zenrevan.framework.core.IRequest)
     */
    public IResponse onLoad(IRequest request) {
        request.addRequestObject("allOrgs", om.getAllOrganizations());
        return null;
    }

    public IResponse ajaxGetEmployeeOyOrg(IRequest request) {
        List employees = getList("aladdin.popup.getEmployeeByOrg", request.getStringParam("organization"));
        StringBuffer result = new StringBuffer();
        // Double-clicking an option calls the page's doAction('SELECT'); the select's id and name
        // are both employee.
        result.append("<select id=\"employee\" name=\"employee\" multiple=\"multiple\" ondblclick=\"doAction('SELECT')\">");
        Iterator all = employees.iterator();
        while(all.hasNext()) {
            Map each = (Map)all.next();
            // Each option's value is EMPID and its label is EMPNAME followed by EMPID in
            // parentheses, so EMPNAME X with EMPID E1 gives value E1 and label X(E1).
            result.append(new StringBuffer()
                    .append("<option value=\"")
                    .append(escapeHtml(each.get("EMPID")))
                    .append("\">")
                    .append(escapeHtml(each.get("EMPNAME")))
                    .append("(")
                    .append(escapeHtml(each.get("EMPID")))
                    .append(")")
                    .append("</option>")
                    .toString());
        }
        result.append("</select>");
        return write(result.toString());
    }

    /**
     * Escapes HTML special characters so that values are written as text.
     */
    private static String escapeHtml(Object value) {
        // String.valueOf turns a null column into the text null instead of failing.
        String text = String.valueOf(value);
        StringBuffer escaped = new StringBuffer(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // Each of the five listed characters becomes its entity and every other character is
            // copied, so a&"b becomes a&amp;&quot;b.
            switch (c) {
                case '&': escaped.append("&amp;"); break;
                case '<': escaped.append("&lt;"); break;
                case '>': escaped.append("&gt;"); break;
                case '"': escaped.append("&quot;"); break;
                case '\'': escaped.append("&#39;"); break;
                default: escaped.append(c);
            }
        }
        return escaped.toString();
    }
}

package com.zenrevan.component.organization;

import com.zenrevan.component.tree.ITreeRenderer;
import com.zenrevan.component.util.WebUtils;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang.StringEscapeUtils;

public class OrganizationTreeRenderer implements ITreeRenderer
{
    public String render(Object node, HttpServletRequest request)
    {
        IOrganization organization = (IOrganization)node;
        String cls = "closed";
        // Nodes with a null or empty child list get the leaf class; all others start closed.
        if (organization.getChildren() == null || organization.getChildren().size() == 0)
            cls = "leaf";
        String name = organization.getName(WebUtils.getLocale(request.getSession()));
        // 이름과 ID를 HTML 본문 및 스크립트 인자용으로 이스케이프한다.
        String htmlName = StringEscapeUtils.escapeHtml(name);
        // JavaScript escaping goes first and HTML escaping last, because the browser decodes the
        // attribute before running the script; "A&B" becomes "A&amp;B" and runs as 'A&B'.
        String scriptName = StringEscapeUtils.escapeHtml(StringEscapeUtils.escapeJavaScript(name));
        String scriptId = StringEscapeUtils.escapeHtml(StringEscapeUtils.escapeJavaScript(organization.getId()));
        return new StringBuffer()
            .append("<div class=\"").append(cls).append("\" onclick=\"openChild(this)\">&#160;</div>")
            .append("<div onclick=\"selectNode(this, '").append(scriptId).append("', '").append(scriptName).append("')\">")
            .append(htmlName).append("</div>")
            .toString();
    }
}

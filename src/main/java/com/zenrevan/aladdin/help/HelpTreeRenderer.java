/*
 * Renders one help node as HTML for the tree, using the session locale for both its URL, which
 * becomes the element id, and its label.
 */
package com.zenrevan.aladdin.help;

import com.zenrevan.component.help.IHelp;
import com.zenrevan.component.tree.ITreeRenderer;
import com.zenrevan.component.util.WebUtils;

import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

public class HelpTreeRenderer implements ITreeRenderer {
    public String render(Object target, HttpServletRequest request) {
        IHelp help = (IHelp)target;
        Locale locale = WebUtils.getLocale(request.getSession());
        String id = help.getUrl(locale);
        if (help.getParent() != null) {
            // A node with children becomes a link that calls openChild, and a leaf becomes a span
            // that calls goTo. The root, having no parent, renders as an empty string.
            if (help.getChildren() != null && help.getChildren().size() != 0) {
                return new StringBuffer("<a id=\"").append(id).append("\" onclick=\"openChild(this)\">").append(help.getLabel(locale)).append("</a>").toString();
            }
            return new StringBuffer("<span id=\"").append(id).append("\" onclick=\"goTo(this)\">").append(help.getLabel(locale)).append("</span>").toString();
        }
        return "";
    }
}

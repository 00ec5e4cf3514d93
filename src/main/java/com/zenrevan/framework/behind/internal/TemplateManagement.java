/*
 * Picks a page template for a JSP request by its servlet path. setMappings splits the configured
 * map into the "base" default and path-prefix entries. getTemplate returns the template of the
 * first prefix that the path starts with, or the base template when none matches. setMappings must
 * run before getTemplate, which reads the map it builds.
 */
package com.zenrevan.framework.behind.internal;

import com.zenrevan.component.util.BaseUtils;
import com.zenrevan.component.util.IMapIteratorStrategy;
import com.zenrevan.framework.behind.ITemplateManagement;

import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.PageContext;

public class TemplateManagement implements ITemplateManagement {
    protected Map mappings;

    protected String baseTemplate;

    public TemplateManagement() {
        super();
    }

    public void setMappings(Map value) {
        // longest prefix first: of the prefixes that a path starts with, the most specific one is met first
        mappings = new TreeMap(Collections.reverseOrder());

        // Each call replaces the prefix map; baseTemplate keeps its old value if the new map has
        // no base key.
        BaseUtils.iterateMap(value, new IMapIteratorStrategy() {
            public void iterate(Map target, Object key, Object value) {
                if ("base".equals(key)) {
                    baseTemplate = (String) value;
                } else {
                    mappings.put(key, value);
                }
            }
        });
    }

    public String getTemplate(PageContext pageContext) {
        HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();

        String path = request.getServletPath();

        // Reverse order puts /admin/user before /admin, so the path /admin/user/list.do gets the
        // /admin/user template; keys are cast, so they must be Strings.
        Iterator it = mappings.keySet().iterator();
        while (it.hasNext()) {
            String key = (String) it.next();
            if (path.startsWith(key)) {
                return (String) mappings.get(key);
            }
        }

        // Null when no prefix matched and no base entry was configured.
        return baseTemplate;
    }
}

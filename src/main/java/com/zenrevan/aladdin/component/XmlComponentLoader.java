/*
 * Reads component descriptors from the classpath into a sorted list of ComponentDefinition
 * entries. getComponent sets the optional id filter and the top-level file name, then load parses
 * one descriptor, turns each service-point element into a definition tagged with the root's module
 * id, and recurses into each sub-module descriptor. Filter and file name are instance fields, so
 * they apply at every level of the recursion.
 */
package com.zenrevan.aladdin.component;

import com.zenrevan.base.SystemException;
import com.zenrevan.component.xml.JdomTemplate;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

import org.jdom.Document;
import org.jdom.Element;

public class XmlComponentLoader extends JdomTemplate {

    private static final String SERVICE_POINT = "service-point";
    private static final String ID = "id";
    private static final String INTERFACE = "interface";
    private static final String SUB_MODULE = "sub-module";
    private static final String DESCRIPTOR = "descriptor";
    /**
     * Stays null when no query is given, which lets every service point through.
     */
    private Pattern pattern;
    /**
     * Kept as the top-level name; sub-module paths at every depth are resolved against its
     * directory.
     */
    private String fileName;

    public Collection getComponent(String fileName, String query) {
        // The filter must match the whole id. The query follows up to any letters,
        // case-insensitive, so "code" matches "ICodeManagement". Query characters are taken as
        // typed, not as regex syntax.
        if (query != null && query.trim().length() > 0) {
            pattern = Pattern.compile(new StringBuffer("[a-z]*").append(Pattern.quote(query)).append(".*").toString(),
                    Pattern.CASE_INSENSITIVE);
        }
        this.fileName = fileName;
        InputStream input = getClass().getClassLoader().getResourceAsStream(fileName);
        List result = load(input);
        // Sorting happens once, after all sub-modules are merged, and relies on
        // ComponentDefinition being Comparable.
        Collections.sort(result);
        return result;
    }

    protected List load(InputStream input) {
        Document document = getSaxDocument(input);
        try {
            // The stream is closed right after parsing; only the parsed tree is used afterwards.
            input.close();
        } catch (IOException e) {
            throw new SystemException(e);
        }
        Element root = document.getRootElement();
        List result = new ArrayList();
        List list = root.getChildren(SERVICE_POINT);
        String moduleId = root.getAttributeValue(ID);
        Iterator all = list.iterator();
        while (all.hasNext()) {
            Element each = (Element) all.next();
            ComponentDefinition definition = new ComponentDefinition();
            definition.setId(each.getAttributeValue(ID));
            definition.setInterfaceName(each.getAttributeValue(INTERFACE));
            definition.setModuleId(moduleId);
            if ((pattern == null) || pattern.matcher(definition.getId()).matches())
                result.add(definition);
        }

        list = root.getChildren(SUB_MODULE);
        // Keeps the directory part including the slash: "conf/component.xml" with descriptor
        // "code.xml" loads "conf/code.xml"; a name without a slash gives an empty prefix.
        String path = fileName.substring(0, fileName.lastIndexOf('/') + 1);
        Iterator subModuleIterator = list.iterator();
        while (subModuleIterator.hasNext()) {
            Element each = (Element) subModuleIterator.next();
            result.addAll(load(getClass().getClassLoader().getResourceAsStream(
                    new StringBuffer().append(path).append(each.getAttributeValue(DESCRIPTOR)).toString())));
        }
        return result;
    }
}

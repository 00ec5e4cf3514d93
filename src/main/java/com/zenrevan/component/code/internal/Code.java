/*
 * Holds one code entry, filled from a property map or through setters, and links it into a tree
 * through parent and children. setParent also adds this code to the parent's children list, so the
 * tree can be built child by child. When no name was set, getName takes it from the code
 * registered under the same id in the code management component, which is looked up once and
 * shared by every instance. Names for a locale come only from the property map.
 */
package com.zenrevan.component.code.internal;

import com.zenrevan.base.ComponentRegistry;
import com.zenrevan.base.SystemException;
import com.zenrevan.component.code.ICode;
import com.zenrevan.component.code.ICodeManagement;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class Code implements ICode, Serializable {
    private static final long serialVersionUID = -7511295924080863853L;

    /**
     * The map passed to the constructor, kept as the same object, so setProperty writes into the
     * caller's map; it also carries names keyed as NAME_ plus an upper-case locale.
     */
    private Map properties;


    /**
     * Static, so it is shared by all codes and never written out when a code is serialized; it is
     * looked up from the registry on first use.
     */
    private static ICodeManagement management;

    private static ICodeManagement getCodeManagement() {
        if (management == null) {
            management = (ICodeManagement) ComponentRegistry.lookup(ICodeManagement.class);
        }
        return management;
    }

    private String id;

    private String name;

    private String nameSl;

    private String alias;

    private String description;

    private String status;

    private String style;

    private String selector;

    private ICode parent;

    /**
     * Starts as the shared immutable empty list; addChild compares by identity against it and
     * swaps in a fresh ArrayList on the first add.
     */
    private List children = Collections.EMPTY_LIST;

    public Code() {
    }

    /**
     * Reads the fixed upper-case keys; a missing key leaves that field null, and a null name is
     * later resolved through the code management component.
     */
    public Code(Map properties) {
        this.properties = properties;
        id = (String) getProperty("ID");
        name = (String) getProperty("NAME");
        nameSl = (String) getProperty("NAMESL");
        alias = (String) getProperty("ALIAS");
        description = (String) getProperty("DESCRIPTION");
        status = (String) getProperty("STATUS");
        style = (String) getProperty("STYLE");
        selector = (String) getProperty("SELECTOR");
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * The name is cached after the first lookup; if no code with this id is registered, a
     * SystemException naming the id is thrown.
     */
    public String getName() {
        if (name == null) {
            ICode code = getCodeManagement().getCode(id);
            if (code == null) {
                throw new SystemException("Cannot find code which id is " + id + " from ICodeManagement component.");
            }
            name = code.getName();
        }
        return name;
    }

    public String getName(Locale locale) {
        // A code made with the no-argument constructor has no properties, so no names by locale.
        if (locale != null && properties != null) {
            // For a Korean-Korea locale, toString gives ko_KR and the key is NAME_KO_KR.
            String key = "NAME_" + locale.toString().toUpperCase();
            if (properties.containsKey(key)) {
                return (String) getProperty(key);
            }
            if (locale.getCountry() != null) {
                // Falls back to the language alone, for example NAME_KO; when nothing matches, the
                // plain name is used.
                key = "NAME_" + locale.getLanguage().toUpperCase();
                if (properties.containsKey(key)) {
                    return (String) getProperty(key);
                }
            }
        }
        return getName();
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNameSl() {
        return nameSl;
    }

    public void setNameSl(String nameSl) {
        this.nameSl = nameSl;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSelector() {
        return selector;
    }

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public void setSelector(String selector) {
        this.selector = selector;
    }

    public ICode getParent() {
        return parent;
    }

    /**
     * The parent must be a Code, because of the cast. A null parent only clears the link. Each
     * call with a parent adds this code to that parent's list again, and nothing removes it from
     * an earlier parent.
     */
    public void setParent(ICode parent) {
        this.parent = parent;
        if (parent != null) {
            ((Code) parent).addChild(this);
        }
    }

    public List getChildren() {
        return children;
    }

    public void setChildren(List children) {
        this.children = children;
    }

    public void addChild(ICode child) {
        if (children == Collections.EMPTY_LIST) {
            children = new ArrayList();
        }
        children.add(child);
    }

    public Map getProperties() {
        return properties;
    }

    /**
     * Throws NullPointerException for a code made with the no-argument constructor, since it has
     * no map.
     */
    public Object getProperty(String name) {
        return properties.get(name);
    }

    public void setProperty(String name, Object value) {
        properties.put(name, value);
    }

    public String toString() {
        return getName();
    }

    /**
     * Only the exact value Y counts as active; null, y or any other status is inactive.
     */
    public boolean isActive() {
        return "Y".equals(status);
    }
}

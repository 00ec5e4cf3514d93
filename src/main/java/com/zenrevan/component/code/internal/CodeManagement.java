/*
 * Keeps every code in a map by id, filled by a pluggable loader, and answers id lookups and child
 * lists of head codes. init reads codeLoader, so setCodeLoader has to run before it. Children come
 * straight from the loaded codes' own lists, so the tree has to be linked when the loader builds
 * them.
 */
package com.zenrevan.component.code.internal;

import com.zenrevan.base.ILoader;
import com.zenrevan.base.SystemException;
import com.zenrevan.component.code.ICode;
import com.zenrevan.component.code.ICodeManagement;
import com.zenrevan.component.message.IMessageManagement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CodeManagement implements ICodeManagement {

    protected Map codes;

    protected ILoader codeLoader;

    protected IMessageManagement mm;

    public void setMessageManagement(IMessageManagement mm) {
        this.mm = mm;
    }

    public void setCodeLoader(ILoader codeLoader) {
        this.codeLoader = codeLoader;
    }

    public void init() {
        // Replaces the field with whatever map the loader returns.
        codes = codeLoader.loadMap();
    }

    public ICode getCode(String codeId) {
        if (codeId == null) {
            return null;
        }
        // An unknown id gives null rather than an error.
        return (Code) codes.get(codeId);
      
    }

    /**
     * A null head gives the immutable empty list, and an unknown head throws SystemException
     * SKCC_1004 with the id as argument. Otherwise the head's own children list is returned, not a
     * copy, so changes made to it change the stored tree.
     */
    public List getCodes(String headCodeId) {
        if (headCodeId == null) {
            return Collections.EMPTY_LIST;
        }
        ICode result = getCode(headCodeId);
        if (result == null) {
            throw new SystemException("SKCC_1004", new String[] { headCodeId });
        }
        return result.getChildren();
    }

    public List getCodes(String headCodeId, String selector) {
        if (selector == null) {
            return getCodes(headCodeId);
        }
        if (headCodeId == null) {
            return Collections.EMPTY_LIST;
        }
        ICode parent = getCode(headCodeId);
        if (parent == null) {
            throw new SystemException("SKCC_1004", new String[] { headCodeId });
        }
        // A new list on each call, so callers may change it freely.
        List result = new ArrayList();
        Iterator all = parent.getChildren().iterator();
        while (all.hasNext()) {
            ICode each = (ICode) all.next();
            // Matches by substring: selector AB takes a child whose selector is XABY; children
            // with a null selector never match.
            if (each.getSelector() != null && each.getSelector().indexOf(selector) != -1) {
                result.add(each);
            }
        }
        return result;
    }

    /**
     * Empties the current map in place, so anyone still holding it sees it empty, then loads a
     * fresh one.
     */
    public void refresh() {
        if (codes != null) {
            codes.clear();
        }
        init();
    }
}

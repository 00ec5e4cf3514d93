/*
 * Backs a code-picker popup: for the code given as q_code it lists that code's children from the
 * code component, optionally narrowed by a selector and by id or name substrings, then sorts them
 * and returns one page as a PageList. onLoad normalises paging and ordering input, search filters,
 * sorts and slices, and getCodes chooses between the component's two lookup forms. The popup title
 * comes from the given code's own name.
 */
package com.zenrevan.aladdin.code;

import com.zenrevan.component.code.ICode;
import com.zenrevan.component.code.ICodeManagement;
import com.zenrevan.component.navigation.PageList;
import com.zenrevan.framework.core.Behind;
import com.zenrevan.framework.core.IRequest;
import com.zenrevan.framework.core.IResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class CodePopupBehind extends Behind {
    
    /**
     * Resolved once in the constructor; every lookup in this class goes through it.
     */
    private ICodeManagement cm;
    
    public CodePopupBehind() {
        cm = (ICodeManagement) getComponent(ICodeManagement.class);
    }
    
    public IResponse onLoad(IRequest request) throws Exception {
        if (request.hasParameter("q_code")) {
            String code = request.getStringParam("q_code");
            
            int pageNo = request.getPageNo();
            // Page numbers below 1 are clamped to 1 so the slice start is never negative.
            pageNo = pageNo < 1 ? 1 : pageNo;

            int listSize = 10;

            int order = request.getIntParam("q_order");
            // Order 1 keeps the component's order, 2 sorts by id, 3 by name; values below 1 become
            // 1, and any other value also leaves the order unchanged.
            order = order < 1 ? 1 : order;
            request.addRequestObject("codes", search(code, request.getStringParam("q_selector"), order, pageNo,
                    listSize, request.getStringParam("q_id"), request.getStringParam("q_name")));

            request.addRequestObject("name", cm.getCode(code).getName());
        }
        return null;
    }

    protected List search(String code, String selector, final int order, int pageNo, int listSize, String id,
            String name) {
        List codes = null;
        // A null id or name turns that filter off; StringUtils.contains returns false when the
        // code's id or name is null, so such codes drop out whenever that filter is on.
        if (id != null || name != null) {
            codes = new ArrayList();
            Iterator all = getCodes(code, selector).iterator();
            while (all.hasNext()) {
                ICode each = (ICode) all.next();
                if ((id == null || StringUtils.contains(each.getId(), id))
                        && (name == null || StringUtils.contains(each.getName(), name))) {
                    codes.add(each);
                }
            }
        } else {
            // a copy: the sort below must not reorder the code component's own list of children
            codes = new ArrayList(getCodes(code, selector));
        }

        if (order == 2) {
            Collections.sort(codes, new Comparator() {

                public int compare(Object one, Object other) {
                    return ((ICode) one).getId().compareTo(((ICode) other).getId());
                }
            });
        } else if (order == 3) {
            Collections.sort(codes, new Comparator() {

                public int compare(Object one, Object other) {
                    return ((ICode) one).getName().compareTo(((ICode) other).getName());
                }
            });
        }

        List result = new ArrayList();
        // Slices one page: page 3 with size 10 takes indexes 20 to 29, stopping early at the list
        // end; a page past the end yields an empty list while the total stays codes.size().
        for (int i = (pageNo - 1) * listSize; i < codes.size() && i < (pageNo * listSize); i++) {
            result.add(codes.get(i));
        }

        return new PageList(result, codes.size(), pageNo, listSize);
    }

    protected List getCodes(String code, String selector) {
        // A null or whitespace-only selector falls back to the unselected lookup.
        if (selector == null || selector.trim().length() <= 0) {
            return cm.getCodes(code);
        } else {
            return cm.getCodes(code, selector);
        }
    }
}

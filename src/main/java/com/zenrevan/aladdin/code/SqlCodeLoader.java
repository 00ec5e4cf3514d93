/*
 * Builds the code cache from every row of the aladdin.code.getCodes statement: a first pass wraps
 * each row in a Code keyed by ID, and a second pass links each code to its parent. Parents are
 * resolved only after all codes exist, so row order does not matter.
 */
package com.zenrevan.aladdin.code;

import com.zenrevan.base.ILoader;
import com.zenrevan.component.code.internal.Code;
import com.zenrevan.component.sql.ISqlManagement;
import com.zenrevan.component.util.BaseUtils;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SqlCodeLoader implements ILoader {

    public Map loadMap() {
        ISqlManagement sm = BaseUtils.getDefaultSqlManagement();
        List list = sm.getList("aladdin.code.getCodes", null);
        Map result = new HashMap();
        Map codesByIdAndParent = new HashMap();
        Iterator all = list.iterator();
        while (all.hasNext()) {
            Code each = new Code((Map) all.next());
            result.put(each.getId(), each);
            // Keyed as "ID-PARENT_ID", e.g. "A-C_ROOT", or "A-null" for a row without a parent, so
            // the second pass finds the exact object built from each row even when an ID repeats
            // under different parents.
            codesByIdAndParent.put(new StringBuffer().append(each.getId()).append("-").append(each.getProperty("PARENT_ID"))
                    .toString(), each);
        }

        Iterator rows = list.iterator();
        while (rows.hasNext()) {
            Map each = (Map) rows.next();
            if (each.get("PARENT_ID") != null) {
                // The parent is looked up by ID in result, so it is the last Code built for that
                // ID.
                Code parent = (Code) result.get(each.get("PARENT_ID"));
                ((Code) codesByIdAndParent.get(new StringBuffer().append(each.get("ID")).append("-").append(each.get("PARENT_ID"))
                        .toString())).setParent(parent);
            }
        }
        return result;
    }

    public Collection loadCollection() {
        throw new UnsupportedOperationException();
    }
}

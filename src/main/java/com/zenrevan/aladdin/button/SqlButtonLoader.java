/*
 * Loads every row of the aladdin.button.getButtons statement into a map from the row's ID to a
 * Button built from that row. When rows share an ID, only the last one is kept. loadCollection is
 * not supported and always throws.
 */
package com.zenrevan.aladdin.button;

import com.zenrevan.base.ILoader;
import com.zenrevan.component.button.internal.Button;
import com.zenrevan.component.sql.ISqlManagement;
import com.zenrevan.component.util.BaseUtils;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SqlButtonLoader implements ILoader {

    public Collection loadCollection() {
        throw new UnsupportedOperationException();
    }
    public Map loadMap() {
        ISqlManagement sm = BaseUtils.getDefaultSqlManagement();
        List buttons = sm.getList("aladdin.button.getButtons");
        Map result = new HashMap();
        for (Iterator all = buttons.iterator(); all.hasNext(); ) {
            Map each = (Map)all.next();
            result.put(each.get("ID"), new Button(each));
        }
        return result;
    }
}

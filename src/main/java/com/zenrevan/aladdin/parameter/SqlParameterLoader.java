/*
 * Supplies parameters to ILoader as a map by running the aladdin.parameter.getParameters statement
 * on the default SQL management component; only the map form is supported.
 */
package com.zenrevan.aladdin.parameter;

import com.zenrevan.base.ILoader;
import com.zenrevan.component.sql.ISqlManagement;
import com.zenrevan.component.util.BaseUtils;

import java.util.Collection;
import java.util.Map;

/**
 * SqlParameterLoader
 * 
 */
public class SqlParameterLoader implements ILoader {

	/**
	 * Constructor.
	 */
	public SqlParameterLoader() {
	}
	
	/**
	 * 
	 * @see com.zenrevan.base.ILoader#loadMap()
	 */
	public Map loadMap() {
        ISqlManagement sm = BaseUtils.getDefaultSqlManagement();
        // No statement parameters are passed. ID and VALUE name the columns that become the map's
        // keys and values.
        return sm.getMap("aladdin.parameter.getParameters", null, "ID", "VALUE");
	}

	/**
	 * 
	 * @see com.zenrevan.base.ILoader#loadCollection()
	 */
	public Collection loadCollection() {
	    throw new UnsupportedOperationException();
	}

}

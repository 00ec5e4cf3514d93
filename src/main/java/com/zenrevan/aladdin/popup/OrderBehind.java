/*
 * Serves a pop-up that lists codes, menus or organizations and saves a new display order for them.
 * The read statement and the update statement both come from the request and must be on a fixed
 * allow list. changeOrder then writes the position of each submitted id and closes the pop-up,
 * naming afterOrderChange as the function to call.
 */
package com.zenrevan.aladdin.popup;

import com.zenrevan.aladdin.util.AladdinUtils;
import com.zenrevan.base.SystemException;
import com.zenrevan.framework.core.Behind;
import com.zenrevan.framework.core.IRequest;
import com.zenrevan.framework.core.IResponse;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * OrderBehind
 * 
 */
public class OrderBehind extends Behind {
	/** the statements that the pages opening the pop-up name (code, menu and organization lists) */
	private static final List GET_STATEMENTS = Arrays.asList(new String[] {"aladdin.code.getCodes", "aladdin.menu.getMenus", "aladdin.organization.getOrganizations"});
	/**
	 * These are the only update statements changeOrder may run; any other updateStatement value
	 * throws SystemException before anything is written.
	 */
	private static final List UPDATE_STATEMENTS = Arrays.asList(new String[] {"aladdin.code.updateOrder", "aladdin.menu.updateOrder", "aladdin.organization.updateOrder"});

	/**
	 * Constructor.
	 */
	public OrderBehind() {
	}
	
    /**
     * 
     * @see com.zenrevan.framework.core.IBehind#onLoad(com.zenrevan.framework.core.IRequest)
     */
    public IResponse onLoad(IRequest request) throws Exception {
        if (!GET_STATEMENTS.contains(request.getStringParam("getStatement"))) throw new SystemException("SKCC_1021");
        request.addRequestObject("list", getList(request.getStringParam("getStatement"), request.getMap()));
        return null;
    }
    
    public IResponse changeOrder(IRequest request) {
        String[] ids = request.getStringParams("number");
        String statement = request.getStringParam("updateStatement");
        if (!UPDATE_STATEMENTS.contains(statement)) throw new SystemException("SKCC_1021");
        Map map = AladdinUtils.getAuditableMap(request);
        // Positions are 1-based in submit order. One map is reused, with id and order overwritten
        // on each pass: numbers [C, A, B] store C=1, A=2, B=3.
        for (int i = 0; i < ids.length; i ++) {
            map.put("id", ids[i]);
            map.put("order", new Integer(i + 1));
            updateObject( statement, map);
        }
        return closePopupWindowAndCallFunction(getMessage("SKCC_1018"), "afterOrderChange");
    }
}

package com.zenrevan.aladdin.popup;

import com.zenrevan.aladdin.util.AladdinUtils;
import com.zenrevan.framework.core.Behind;
import com.zenrevan.framework.core.IRequest;
import com.zenrevan.framework.core.IResponse;

import java.util.Map;

/**
 * OrderBehind
 * 
 */
public class OrderBehind extends Behind {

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
        request.addRequestObject("list", getList(request.getStringParam("getStatement"), request.getMap()));
        return null;
    }
    
    public IResponse changeOrder(IRequest request) {
        String[] key = request.getStringParams("number");
        String statement = request.getStringParam("updateStatement");
        Map map = AladdinUtils.getAuditableMap(request);
        for (int i = 0; i < key.length; i ++) {
            map.put("id", key[i]);
            map.put("order", new Integer(i + 1));
            updateObject( statement, map);
        }
        return closePopupWindowAndCallFunction(getMessage("SKCC_1018"), "afterOrderChange");
    }
}

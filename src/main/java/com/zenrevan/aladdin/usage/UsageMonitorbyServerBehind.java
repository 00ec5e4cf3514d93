/*
 * Loads usage figures grouped by server for the monitor screen and stores the whole unpaged list
 * under the request key UsageMonitor.
 */
package com.zenrevan.aladdin.usage;

import com.zenrevan.aladdin.util.AladdinUtils;
import com.zenrevan.framework.core.Behind;
import com.zenrevan.framework.core.IRequest;
import com.zenrevan.framework.core.IResponse;

import java.util.List;

public class UsageMonitorbyServerBehind extends Behind {
	public IResponse onLoad(IRequest request) throws Exception {
		List usages = getList("aladdin.usage.selectUserUsagebyServer", AladdinUtils.getAuditableMap(request)); 
		request.addRequestObject("UsageMonitor", usages);		
		return null;
	}
}

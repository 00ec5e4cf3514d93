/*
 * Returns the request's formatted parameter map with two audit entries added: the current user
 * under Constants.USER and the local time as a 14-digit yyyyMMddHHmmss string under
 * Constants.TIMESTAMP.
 */
package com.zenrevan.aladdin.util;

import com.zenrevan.base.Constants;
import com.zenrevan.framework.core.IRequest;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

public final class AladdinUtils {
	
	private AladdinUtils() {}
	
	public static Map getAuditableMap(IRequest request) {
		Map result = request.getFormattedMap();
		result.put(Constants.USER, request.getUser());
		
		DateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
		result.put(Constants.TIMESTAMP, formatter.format(new Date()));
		return result;
	}
}

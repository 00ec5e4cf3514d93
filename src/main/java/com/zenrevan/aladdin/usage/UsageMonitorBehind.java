/*
 * Serves the usage monitor screen. onLoad puts one page of login records under the request key
 * UsageMonitor, and excel exports every matching record as a spreadsheet download with five
 * columns. Both use the same named query and a filter map built from the request.
 */
package com.zenrevan.aladdin.usage;

import com.zenrevan.aladdin.util.AladdinUtils;
import com.zenrevan.component.excel.IExcelDocument;
import com.zenrevan.component.excel.IExcelManagement;
import com.zenrevan.framework.core.Behind;
import com.zenrevan.framework.core.IRequest;
import com.zenrevan.framework.core.IResponse;

import java.util.List;
import java.util.Map;

public class UsageMonitorBehind extends Behind {
	public IResponse onLoad(IRequest request) throws Exception {
		// Loads only the page numbered by the request, unlike the export below.
		List usages = getPageList("aladdin.usage.selectUserUsage", AladdinUtils.getAuditableMap(request), request.getPageNo()); 
		request.addRequestObject("UsageMonitor", usages);		
		return null;
	}
	
	public IResponse excel(IRequest request) {
		IExcelManagement em = (IExcelManagement)getComponent(IExcelManagement.class);
		IExcelDocument doc = em.createDocument("사용현황 모니터");
		doc.addTitleCell("사용자 아이디");
		doc.addTitleCell("클라이언트 IP");
		doc.addTitleCell("서버 IP");
		doc.addTitleCell("로그인 시간");
		doc.addTitleCell("로그아웃 시간");
		// getList returns every matching row rather than one page, so the export can hold more
		// rows than the screen shows.
		List items = getList("aladdin.usage.selectUserUsage", AladdinUtils.getAuditableMap(request));
		for (int i = 0; i < items.size(); i++) {
			Map item = (Map) items.get(i);
			doc.nextRow();
			doc.addTextCell(getStringWithNullCheck(item, "SK_USER_ID"));
			doc.addTextCell(getStringWithNullCheck(item, "SK_CLIENT_IP"));
			doc.addTextCell(getStringWithNullCheck(item, "SK_SERVER_IP"));
			doc.addTextCell(getStringWithNullCheck(item, "SK_LOGIN_TIME"));
			doc.addTextCell(getStringWithNullCheck(item, "SK_LOGOUT_TIME"));
		}
		return doc.download("사용현황 모니터.xls");
	}
		
	/**
	 * Returns null rather than the text "null" when a column is missing or null.
	 */
	protected String getStringWithNullCheck(Map map, String key) {
		Object result = map.get(key);
		return result == null ? null : result.toString();
	}
}

/*
 * Builds an hourly usage table that covers every hour from the first row's day to the last row's
 * day, so it relies on the query returning rows in date order. Each hour first gets a placeholder
 * row with zero counts. Hours that have data then lose that placeholder and gain one row per
 * server and port. The TreeMap sorts keys as strings, so zero-padded date and hour parts keep the
 * entries in time order.
 */
package com.zenrevan.aladdin.usage;

import com.zenrevan.aladdin.util.AladdinUtils;
import com.zenrevan.framework.core.Behind;
import com.zenrevan.framework.core.IRequest;
import com.zenrevan.framework.core.IResponse;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class UsageMonitorbyTimeBehind extends Behind {
	public IResponse onLoad(IRequest request) throws Exception {
		Map usagesByTime = new TreeMap();
		Calendar firstcal = Calendar.getInstance();
		Calendar lastcal = Calendar.getInstance();
		List usages = getList("aladdin.usage.selectUserUsagebyTime", AladdinUtils.getAuditableMap(request)); 
		// With no rows nothing is stored under UsageMonitor.
		if (usages.size() < 1)
			return null;
		Map row = (Map)usages.get(0);
		int firstyy = Integer.parseInt(row.get("YYYY").toString());
		int firstmm = Integer.parseInt(row.get("MM").toString());
		int firstdd = Integer.parseInt(row.get("DD").toString());
		row = (Map)usages.get(usages.size() - 1);
		int lastyy = Integer.parseInt(row.get("YYYY").toString());
		int lastmm = Integer.parseInt(row.get("MM").toString());
		int lastdd = Integer.parseInt(row.get("DD").toString());
					
		firstcal.set(firstyy, firstmm-1, firstdd, 0, 0, 0);
		// Ending at 23:00 of the last day makes the loop include that day's final hour.
		lastcal.set(lastyy, lastmm-1, lastdd, 23, 0, 0);
		
		// 기간 내 모든 시간대를 빈 기록으로 채움
		for(Calendar hour = firstcal; hour.getTime().compareTo(lastcal.getTime()) <= 0; hour.add(Calendar.HOUR_OF_DAY, 1)) {
			Map zero = new HashMap();
			zero.put("YYYY",Integer.toString(hour.get(Calendar.YEAR)));
			zero.put("MM", formatstring(Integer.toString(hour.get(Calendar.MONTH) + 1)));
			zero.put("DD", formatstring(Integer.toString(hour.get(Calendar.DATE))));
			zero.put("HH", formatstring(Integer.toString(hour.get(Calendar.HOUR_OF_DAY))));
			zero.put("SK_SERVER_IP","이 시간 대 접속 기록 없음");
			zero.put("SK_SERVER_PORT","0");
			zero.put("LOGIN_COUNT","0");
			zero.put("LOGOUT_COUNT","0");
			zero.put("CLIENT_COUNT","0");
			zero.put("USER_COUNT","0");
			// For example, month 3, day 5 and hour 7 append 030507 to the four-digit year.
			String key = Integer.toString(hour.get(Calendar.YEAR)) + formatstring(Integer.toString(hour.get(Calendar.MONTH) + 1)) + formatstring(Integer.toString(hour.get(Calendar.DATE))) + formatstring(Integer.toString(hour.get(Calendar.HOUR_OF_DAY)));
			usagesByTime.put(key, zero);
		}
		// 실제 기록이 있는 시간대는 빈 기록을 지우고 서버별 기록으로 대체
		for (int j = 0; j < usages.size(); j++) {
			Map result = (Map)usages.get(j);

			// This key matches a placeholder only if the query returns MM, DD and HH already
			// zero-padded to two characters.
			String key = result.get("YYYY").toString() + result.get("MM") + result.get("DD") + result.get("HH");
			usagesByTime.remove(key);
			// Appending server IP and port lets several servers share one hour, and these keys
			// still sort alongside the other entries for that hour.
			key = result.get("YYYY").toString() + result.get("MM") + result.get("DD") + result.get("HH") + result.get("SK_SERVER_IP") + result.get("SK_SERVER_PORT");
			usagesByTime.put(key, result);
		}
		request.addRequestObject("UsageMonitor", usagesByTime);		
		
		return null;
	}
	
	/**
	 * Pads a one-character number with a leading zero: 7 becomes 07, while 12 stays 12.
	 */
	private String formatstring(String str) {
			if (str.length() > 1) {
				return str;
			}
			else {
				return "0" + str;
			}
	}
	
}

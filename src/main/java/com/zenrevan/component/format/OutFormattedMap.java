package com.zenrevan.component.format;

import com.zenrevan.base.ComponentRegistry;

import java.util.HashMap;

/**
 * 나가는 값(조회 결과)의 맵. "formatter|key" 형식의 키는 IFormatManagement.getOutValue로
 * 화면 값으로 바꾸어 돌려준다. 예: ${row['date|REG_DATE']}. 로케일은 맵의 j_user에서 얻는다.
 */
public class OutFormattedMap extends HashMap {

	private static final long serialVersionUID = -2618543029478914637L;

	public Object get(Object key) {
		if (key instanceof String && ((String) key).indexOf('|') != -1) {
			IFormatManagement fm = (IFormatManagement) ComponentRegistry.lookup(IFormatManagement.class);
			return fm.getOutValue((String) key, this);
		}
		return super.get(key);
	}
}

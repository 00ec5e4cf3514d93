package com.zenrevan.component.format;

import com.zenrevan.base.ComponentRegistry;

import java.util.HashMap;
import java.util.Map;

/**
 * 들어오는 값(요청 파라미터)의 맵. "formatter|key" 형식의 키는 IFormatManagement.getInValue로
 * 화면 값을 원래 값으로 바꾸어 돌려준다. 예: SQL 맵의 #date|birth#.
 */
public class InFormattedMap extends HashMap {

	private static final long serialVersionUID = 6029212398254571305L;

	public InFormattedMap(Map map) {
		super(map);
	}

	public Object get(Object key) {
		if (key instanceof String && ((String) key).indexOf('|') != -1) {
			IFormatManagement fm = (IFormatManagement) ComponentRegistry.lookup(IFormatManagement.class);
			return fm.getInValue((String) key, this);
		}
		return super.get(key);
	}
}

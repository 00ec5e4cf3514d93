package com.zenrevan.component.key.internal;

import com.zenrevan.base.ComponentRegistry;
import com.zenrevan.base.SystemException;
import com.zenrevan.component.key.IKeyFactoryManagement;
import com.zenrevan.component.key.IKeyManagement;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 키 값 관리 계층 구현 클래스
 * 
 */
public class KeyFactoryManagement implements IKeyFactoryManagement {
	private Map keys = null;
	
	/* (non-Javadoc)
	 * @see com.zenrevan.component.key.IKeyFactoryManagement#getKey(java.lang.String, java.lang.String)
	 */
	public String getKey(String type, String context) {
		// keys stays null until setKeys runs, so a call before that throws a plain
		// NullPointerException here.
		IKeyManagement key = (IKeyManagement)keys.get(type);
		try {
			return key.getKey(context);
		} catch (NullPointerException e) {
			// A null key means no component is registered for the type. An NPE thrown from inside
			// the component is rethrown unchanged.
			if(key == null)
				throw new SystemException ("SKCC_1040");// SKCC_1040=해당 타입의 키값 관리 컴포넌트를 찾지 못했습니다.
			else
				throw e;
		}
	}

	/**
	 * 키 타입별 서비스 아이디로 키 값 관리 컴포넌트를 조회하여 설정한다.
	 * 
	 * @param keys 키 타입 별 실제 키 값 관리 컴포넌트의 서비스 아이디를 가지는 Map
	 */
	public void setKeys(Map keys) {
		this.keys = new HashMap();

		Iterator it = keys.keySet().iterator();
		while (it.hasNext()) {
			String key = (String)it.next();
			String serviceId = (String)keys.get(key);
			
			this.keys.put(key, ComponentRegistry.lookup(IKeyManagement.class, serviceId));
		}
	}
}

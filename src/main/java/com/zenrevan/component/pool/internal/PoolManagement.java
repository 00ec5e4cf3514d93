/*
 * Keeps one GenericObjectPool per factory name and lends out, takes back and counts pooled objects
 * by that name. setMaxWait and setMaxActives have to run before setFactory, because each
 * setFactory call reads both to build and register its pool. Errors from borrowing, returning and
 * shutdown are rethrown as SystemException. When the registry shuts down, every registered pool is
 * cleared and closed in turn.
 */
package com.zenrevan.component.pool.internal;

import com.zenrevan.base.SystemException;
import com.zenrevan.component.pool.IObjectPoolFactory;
import com.zenrevan.component.pool.IPoolManagement;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.commons.pool.ObjectPool;
import org.apache.commons.pool.impl.GenericObjectPool;
import org.apache.hivemind.events.RegistryShutdownListener;

/**
 * Factory 이름별로 GenericObjectPool을 관리하고, Registry 종료시 모든 Pool을 닫는다.
 * 
 * @class PoolManagement
 */
public class PoolManagement
	implements IPoolManagement, RegistryShutdownListener {

	private Map pools = new HashMap();
	private int maxWait = 10;
	private int maxActive = 10;
	/**
	 * Maps a factory name to its maxActive, given as a numeric string; it must be set before
	 * setFactory, which reads it.
	 */
	private Map maxActives; 

	/**
	 * Object Pool에서 Object를 받아온다.
	 */
	public Object getPooledObject(String name) {
		Object result = null;
		// A name with no registered pool gives null here, and the call below then fails inside the
		// try, so it also surfaces as SystemException.
		ObjectPool pool = (ObjectPool)pools.get(name);
		try {
			result = pool.borrowObject();
		} catch (Exception e) {
			throw new SystemException(e);
		}
		return result;
	}

	/**
	 * Pool의 Object를 반환한다.
	 */
	public void returnPooledObject(String name, Object obj) {
		ObjectPool pool = (ObjectPool)pools.get(name);
		try {
			pool.returnObject(obj);
		} catch (Exception e) {
			throw new SystemException(e);
		}
	}

	public void setMaxWait(int maxWait) {
		this.maxWait = maxWait;
	}
	
	public void setMaxActives(Map maxActives) {
		this.maxActives = maxActives;
	}

	/**
	 * Factory 이름으로 설정된 maxActive가 있으면 적용하여 Pool을 생성한다.
	 */
	public void setFactory(IObjectPoolFactory factory) {
		// Example: maxActives {StringBuffer=20} gives that pool 20 objects; with no entry, the
		// default of 10 is used.
		String value = (String)maxActives.get((factory.getName()));
		int size = maxActive;
		if (value != null) {
			size = new Integer(value).intValue();
		}
		GenericObjectPool pool = new GenericObjectPool(factory, size);
		pool.setMaxWait(maxWait);
		pools.put(factory.getName(), pool);
	}
	/**
	 * pool 의 Object중 사용하고 있는 Session수 반환
	 */
	public int getNumActive(String poolName) {
		return ((ObjectPool)pools.get(poolName)).getNumActive();
	}
	/**
	 * pool 의 Object중 사용하고 있지 않은 Session수 반환
	 */
	public int getNumIdle(String poolName) {
		return ((ObjectPool)pools.get(poolName)).getNumIdle();
	}
	
	/**
	 * IPoolManagement Obj. 종료시 Pool 종료함
	 */
	public void registryDidShutdown(){
		ObjectPool pool = null;

		try {
			if (pools != null){
				Iterator iter = pools.entrySet().iterator();
				while (iter.hasNext()) {
					Map.Entry entry = (Map.Entry) iter.next();
					pool = (ObjectPool)entry.getValue();
					pool.clear();
					pool.close();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw new SystemException(e);
		}
	}
}

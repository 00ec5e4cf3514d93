package com.zenrevan.component.pool;

import org.apache.commons.pool.PoolableObjectFactory;

/**
 * Pool에서 관리할 Object를 생성하는 이름 있는 Factory Interface
 * 
 * @class IObjectPoolFactory
 */
public interface IObjectPoolFactory extends PoolableObjectFactory {
	public String getName();
}

package com.zenrevan.component.pool.internal;

import com.zenrevan.component.pool.IObjectPoolFactory;

import org.apache.commons.pool.BasePoolableObjectFactory;

/**
 * 이름 있는 Pool Object Factory의 기본 Class
 */
public abstract class BaseObjectFactory extends BasePoolableObjectFactory implements IObjectPoolFactory {
}

package com.zenrevan.component.pool.internal;

/**
 * Example of Pool Object
 * 
 * @class StringBufferFactory
 */
public class StringBufferFactory extends BaseObjectFactory {
	/**
	 * PoolFactory의 구분 이름
	 */
	public String getName() {
		return "StringBuffer";
	}
	/**
	 * PoolFactory안에서 생성되는 Object정의
	 */
	public Object makeObject() throws Exception {
		return new StringBuffer();
	}
	/**
	 * PoolFactory안에서 다시 Pool안으로 들어올때의 처리
	 */
	public void passivateObject(Object obj) throws Exception {
		StringBuffer sb = (StringBuffer)obj;
		sb.delete(0, sb.length());
	}
}

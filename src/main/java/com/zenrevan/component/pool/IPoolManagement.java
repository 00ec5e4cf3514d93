package com.zenrevan.component.pool;

/**
 * StringBuffer등 특히 많이 사용하는 Object를 Pool로 관리하는 Class
 * 
 * @class IPoolManagement
 */
public interface IPoolManagement {
	/**
	 * ObjectPool에서 object를 받아온다
	 * @param name String[Key]
	 */
	public Object getPooledObject(String name);
	/**
	 * ObjectPool에 object를 되돌린다
	 * @param name String[Key]
	 */
	public void returnPooledObject(String name, Object obj);
	/**
	 * ObjectPool에서 Usage=true Session 수 
	 * @param name String[Key]
	 */
	public int getNumActive(String name);
	/**
	 * ObjectPool에서 Usage=false Session 수 
	 * @param name String[Key]
	 */
	public int getNumIdle(String name);
}

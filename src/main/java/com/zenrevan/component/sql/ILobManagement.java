/*
 * Declares refreshable create and update calls, each running a named statement with a parameter
 * object.
 */
package com.zenrevan.component.sql;

import com.zenrevan.base.IRefreshable;


public interface ILobManagement extends IRefreshable {
		
	public int createObject(String statementName, Object parameterObject);	
	public int updateObject(String statementName, Object parameterObject);	
	
}

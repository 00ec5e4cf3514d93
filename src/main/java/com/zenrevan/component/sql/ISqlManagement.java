/*
 * Declares a data-access facade driven by statement names. Queries return single items, lists,
 * pages or maps, and there are create, update and delete calls. It also exposes the data source
 * and a local connection, transaction and batch bracketing, procedure execution and optimal
 * paging, and it can look up another module's instance by id. Implementations are refreshable.
 */
package com.zenrevan.component.sql;

import com.zenrevan.base.IRefreshable;

import java.sql.Connection;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;


public interface ISqlManagement extends IRefreshable {
		
	public Object getItem(String statementName, Object parameterObject);
	public Object loadItem(String statementName, Object parameterObject, Object resultObject);
	public List getList(String statementName);
	public List getList(String statementName, Object parameterObject);
	public List getPageList(String statementName, int pageNo);
	public List getPageList(String statementName, Object parameterObject, int pageNo);
	public List getPageList(String statementName, Object parameterObject, int pageNo, int pageSize);
	public Map getMap(String statementName, Object parameterObject, String keyProperty);
	public Map getMap(String statementName, Object parameterObject, String keyProperty, String valueProperty);
	
	public DataSource getDataSource();
	public Connection getCurrentLocalConnection();
	public void loadLocalConnection(Connection conn);
	
	public void createObject(String statementName, Object parameterObject);
	public int deleteObject(String statementName, Object parameterObject);
	public int updateObject(String statementName, Object parameterObject);
	
	public void begin();
	public void commit();
	public void rollback();
	
	public void beginBatch();
	public void endBatch();
	
	public ISqlManagement getOtherMapper(String moduleId);
	
	public Object executeProcedure(String procedureName, Map parameters);
	
	/**
	 * The overload without pageSize leaves the page size to the implementation.
	 */
	public List getOptimalPageList(String statementName, Map query, int pageNo);
	
	public List getOptimalPageList(String statementName, Map query, int pageNo, int pageSize);
}

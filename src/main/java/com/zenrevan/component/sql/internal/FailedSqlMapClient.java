/*
 * Stands in as the SqlMapClient after SqlManagement initialisation fails, so callers still holding
 * it can retry. Each method first calls handleException, which re-runs sm.init() and takes the
 * client that sm now holds, then forwards the same call with the same arguments to that client. If
 * init throws again, the exception propagates out of the call and nothing is forwarded.
 * Re-initialisation happens on every call, not only the first, because this object never switches
 * itself into a recovered state.
 */
package com.zenrevan.component.sql.internal;

import com.ibatis.common.util.PaginatedList;
import com.ibatis.sqlmap.client.SqlMapClient;
import com.ibatis.sqlmap.client.SqlMapSession;
import com.ibatis.sqlmap.client.event.RowHandler;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

public class FailedSqlMapClient implements SqlMapClient {
	
	/**
	 * The owning management object whose init rebuilds the real client.
	 */
	private SqlManagement sm;
	/**
	 * Client taken from sm by the latest handleException whose init succeeded; null until one
	 * does.
	 */
	private SqlMapClient sqlMap;
	
	public FailedSqlMapClient(SqlManagement sm) {
		this.sm = sm;
	}
	
	/**
	 * With JdbcSqlManagement, a failing init replaces sm's client with a fresh FailedSqlMapClient
	 * and throws SystemException. The assignment below is then skipped and sqlMap keeps its
	 * previous value.
	 */
	private void handleException() {
		this.sm.init();
		sqlMap = this.sm.getSqlMap();
	}
	
	/**
	 * Because init runs again here, JdbcSqlManagement asks its loader for a client once more. The
	 * commit may therefore reach a different client object from the one startTransaction ran on.
	 */
	public void commitTransaction() throws SQLException {
		this.handleException();

		this.sqlMap.commitTransaction();
	}
	
	public int delete(String statementName, Object parameterObject) throws SQLException {

		this.handleException();

		return this.sqlMap.delete(statementName, parameterObject);
	}
	
	public void endTransaction() throws SQLException {
		this.handleException();

		this.sqlMap.endTransaction();
	}
	
	/**
	 * The same applies to batches: startBatch and executeBatch each rebuild before forwarding.
	 */
	public int executeBatch() throws SQLException {
		this.handleException();

		return this.sqlMap.executeBatch();
	}
	
	public void flushDataCache() {

		this.handleException();

		this.sqlMap.flushDataCache();
	}
	
	public void flushDataCache(String cacheId) {

		this.handleException();

		this.sqlMap.flushDataCache(cacheId);
	}
	
	public Connection getCurrentConnection() throws SQLException {

		this.handleException();

		return this.sqlMap.getCurrentConnection();
	}
	
	/**
	 * Even this plain getter triggers a full re-initialisation before answering.
	 */
	public DataSource getDataSource() {

		this.handleException();

		return this.sqlMap.getDataSource();
	}
	
	public SqlMapSession getSession() {
		this.handleException();

		return this.sqlMap.getSession();
	}
	
	public Connection getUserConnection() throws SQLException {

		this.handleException();

		return this.sqlMap.getUserConnection();
	}
	
	public Object insert(String statementName, Object parameterObject) throws SQLException {

		this.handleException();

		return this.sqlMap.insert(statementName, parameterObject);
	}
	
	public SqlMapSession openSession() {

		this.handleException();

		return this.sqlMap.openSession();
	}
	
	public SqlMapSession openSession(Connection conn) {

		this.handleException();

		return this.sqlMap.openSession(conn);
	}
	
	/**
	 * skipResults and maxResults pass through unchanged to the rebuilt client.
	 */
	public List queryForList(String statementName, Object parameterObject, int skipResults, int maxResults)
		throws SQLException {

		this.handleException();

		return this.sqlMap.queryForList(statementName, parameterObject, skipResults, maxResults);
	}
	
	public List queryForList(String statementName, Object parameterObject) throws SQLException {

		this.handleException();

		return this.sqlMap.queryForList(statementName, parameterObject);
	}
	
	public Map queryForMap(String statementName, Object parameterObject, String keyProperty, String valueProperty)
		throws SQLException {

		this.handleException();

		return this.sqlMap.queryForMap(statementName, parameterObject, keyProperty, valueProperty);
	}
	
	public Map queryForMap(String statementName, Object parameterObject, String keyProperty)
		throws SQLException {

		this.handleException();

		return this.sqlMap.queryForMap(statementName, parameterObject, keyProperty);
	}
	
	public Object queryForObject(String statementName, Object parameterObject, Object resultObject)
		throws SQLException {
	
		this.handleException();

		return this.sqlMap.queryForObject(statementName, parameterObject, resultObject);
	}
	
	public Object queryForObject(String statementName, Object parameterObject) throws SQLException {
	
		this.handleException();

		return this.sqlMap.queryForObject(statementName, parameterObject);
	}
	
	public PaginatedList queryForPaginatedList(
		String statementName,
		Object parameterObject,
		int pageSize)
		throws SQLException {

		this.handleException();

		return this.sqlMap.queryForPaginatedList(statementName, parameterObject, pageSize);
	}
	
	public void queryWithRowHandler(String statementName, Object parameterObject, RowHandler rowHandler)
		throws SQLException {

		this.handleException();

		this.sqlMap.queryWithRowHandler(statementName, parameterObject, rowHandler);
	}

	/**
	 * The supplied connection is handed to whichever client the preceding init produced.
	 */
	public void setUserConnection(Connection conn) throws SQLException {
		this.handleException();

		this.sqlMap.setUserConnection(conn);
	}
	
	public void startBatch() throws SQLException {
		this.handleException();

		this.sqlMap.startBatch();
	}
	
	public void startTransaction() throws SQLException {

		this.handleException();

		this.sqlMap.startTransaction();
	}
	
	public void startTransaction(int transactionIsolation) throws SQLException {

		this.handleException();

		this.sqlMap.startTransaction(transactionIsolation);
	}
	
	public int update(String statementName, Object parameterObject) throws SQLException {

		this.handleException();

		return this.sqlMap.update(statementName, parameterObject);
	}
	
}

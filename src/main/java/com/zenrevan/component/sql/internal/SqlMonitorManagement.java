/*
 * Wraps a SqlManagement and reports how long each statement or procedure call takes to an
 * IMonitorManagement. Each timed method records the wall-clock start, delegates to the wrapped
 * instance, and reports the statement name and elapsed milliseconds in a finally block, so calls
 * that throw are reported too. Configuration, connection, transaction and batch calls pass
 * straight through without timing. Overloads without a page size or parameter call the fullest
 * overload of this class, so each call is timed exactly once. The monitor must be set through
 * setMonitorManagement before any timed call, because monitor uses it without a null check.
 */
package com.zenrevan.component.sql.internal;

import com.zenrevan.component.monitor.IMonitorManagement;
import com.zenrevan.component.sql.IOptimalQueryExecutor;
import com.zenrevan.component.sql.ISqlManagement;

import java.sql.Connection;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

/**
 * SqlManagement 를 감싸 문장별 처리 시간을 IMonitorManagement 에 알린다.
 */
public class SqlMonitorManagement implements ISqlManagement {

	/**
	 * Created with the wrapper and never replaced; every setter and call here is forwarded to this
	 * one instance.
	 */
	protected SqlManagement sm = new SqlManagement();

	/**
	 * Receives every timing report; only setMonitorManagement assigns it.
	 */
	protected IMonitorManagement mm;

	public void setMonitorManagement(IMonitorManagement mm) {
		this.mm = mm;
	}

	public void setConfigFile(String configFile) {
		sm.setConfigFile(configFile);
	}

	public void setOptimalQueryExecutor(IOptimalQueryExecutor optimalQuery) {
		sm.setOptimalQueryExecutor(optimalQuery);
	}

	public void init() {
		sm.init();
	}

	public void refresh() {
		sm.refresh();
	}

	/**
	 * Elapsed time is the current time minus the start, in milliseconds: a start of 1000 and an
	 * end of 1042 reports 42 for statementName, always under ISqlManagement.class as the category.
	 */
	private void monitor(String statementName, long start) {
		mm.monitor(ISqlManagement.class, statementName, System.currentTimeMillis() - start);
	}

	public Object getItem(String statementName, Object parameterObject) {
		long start = System.currentTimeMillis();
		try {
			return sm.getItem(statementName, parameterObject);
		} finally {
			// Running in finally means a statement that throws is still reported, with the time it
			// took to fail.
			monitor(statementName, start);
		}
	}

	public Object loadItem(String statementName, Object parameterObject, Object resultObject) {
		long start = System.currentTimeMillis();
		try {
			return sm.loadItem(statementName, parameterObject, resultObject);
		} finally {
			monitor(statementName, start);
		}
	}

	public List getList(String statementName) {
		// Calls this class's own overload rather than sm, so the timing happens once, in the
		// two-argument version.
		return getList(statementName, null);
	}

	public List getList(String statementName, Object parameterObject) {
		long start = System.currentTimeMillis();
		try {
			return sm.getList(statementName, parameterObject);
		} finally {
			monitor(statementName, start);
		}
	}

	public List getPageList(String statementName, int pageNo) {
		return getPageList(statementName, null, pageNo);
	}

	public List getPageList(String statementName, Object parameterObject, int pageNo) {
		// The default page size comes from the wrapped instance; the four-argument overload does
		// the timing.
		return getPageList(statementName, parameterObject, pageNo, sm.getDefaultListSize());
	}

	public List getPageList(String statementName, Object parameterObject, int pageNo, int pageSize) {
		long start = System.currentTimeMillis();
		try {
			return sm.getPageList(statementName, parameterObject, pageNo, pageSize);
		} finally {
			monitor(statementName, start);
		}
	}

	public Map getMap(String statementName, Object parameterObject, String keyProperty) {
		long start = System.currentTimeMillis();
		try {
			return sm.getMap(statementName, parameterObject, keyProperty);
		} finally {
			monitor(statementName, start);
		}
	}

	public Map getMap(String statementName, Object parameterObject, String keyProperty, String valueProperty) {
		long start = System.currentTimeMillis();
		try {
			return sm.getMap(statementName, parameterObject, keyProperty, valueProperty);
		} finally {
			monitor(statementName, start);
		}
	}

	/**
	 * Data source and connection access are not statements, so they are passed through untimed.
	 */
	public DataSource getDataSource() {
		return sm.getDataSource();
	}

	public Connection getCurrentLocalConnection() {
		return sm.getCurrentLocalConnection();
	}

	public void loadLocalConnection(Connection conn) {
		sm.loadLocalConnection(conn);
	}

	public void createObject(String statementName, Object parameterObject) {
		long start = System.currentTimeMillis();
		try {
			sm.createObject(statementName, parameterObject);
		} finally {
			monitor(statementName, start);
		}
	}

	public int deleteObject(String statementName, Object parameterObject) {
		long start = System.currentTimeMillis();
		try {
			return sm.deleteObject(statementName, parameterObject);
		} finally {
			monitor(statementName, start);
		}
	}

	public int updateObject(String statementName, Object parameterObject) {
		long start = System.currentTimeMillis();
		try {
			return sm.updateObject(statementName, parameterObject);
		} finally {
			monitor(statementName, start);
		}
	}

	/**
	 * Transaction and batch boundaries are not timed; only the statements run inside them are.
	 */
	public void begin() {
		sm.begin();
	}

	public void commit() {
		sm.commit();
	}

	public void rollback() {
		sm.rollback();
	}

	public void beginBatch() {
		sm.beginBatch();
	}

	public void endBatch() {
		sm.endBatch();
	}

	public ISqlManagement getOtherMapper(String moduleId) {
		// The returned mapper comes from the wrapped instance and is not wrapped here, so calls
		// made through it are not reported by this object.
		return sm.getOtherMapper(moduleId);
	}

	public Object executeProcedure(String procedureName, Map parameters) {
		long start = System.currentTimeMillis();
		try {
			return sm.executeProcedure(procedureName, parameters);
		} finally {
			// Procedures are reported under the procedure name, in the same category as statement
			// names.
			monitor(procedureName, start);
		}
	}

	public List getOptimalPageList(String statementName, Map query, int pageNo) {
		// Uses the same default page size as getPageList.
		return getOptimalPageList(statementName, query, pageNo, sm.getDefaultListSize());
	}

	/**
	 * 실행기는 감싼 SqlManagement 를 통해 문장을 실행한다.
	 */
	public List getOptimalPageList(String statementName, Map query, int pageNo, int pageSize) {
		long start = System.currentTimeMillis();
		try {
			return sm.getOptimalPageList(statementName, query, pageNo, pageSize);
		} finally {
			monitor(statementName, start);
		}
	}
}

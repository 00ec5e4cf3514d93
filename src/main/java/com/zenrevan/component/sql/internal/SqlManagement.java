/*
 * Runs named iBATIS statements against a SqlMapClient loaded from configFile in init, turning
 * every SQLException into an unchecked exception through convert. Queries, updates and batches go
 * through getExecutor, which uses the per-thread session bound by loadLocalConnection when there
 * is one and the shared client otherwise. begin, commit and rollback always use the shared client.
 * Paging either uses iBATIS skip/max plus a companion Count statement, or is handed to the
 * optimal-query executor, which defaults to the Oracle one.
 */
package com.zenrevan.component.sql.internal;

import com.ibatis.sqlmap.client.SqlMapClient;
import com.ibatis.sqlmap.client.SqlMapExecutor;
import com.ibatis.sqlmap.client.SqlMapSession;
import com.zenrevan.base.ComponentRegistry;
import com.zenrevan.base.SystemException;
import com.zenrevan.component.navigation.PageList;
import com.zenrevan.component.parameter.IParameterManagement;
import com.zenrevan.component.sql.DuplicationException;
import com.zenrevan.component.sql.IOptimalQueryExecutor;
import com.zenrevan.component.sql.ISqlManagement;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

/**
 * iBATIS SqlMapClient 위에서 이름으로 SQL 문을 실행하는 컴포넌트.
 * configFile 은 classpath 의 sqlMapConfig 파일이다.
 */
public class SqlManagement implements ISqlManagement {

	/**
	 * Replaced by each init or refresh; getSqlMap exposes it within this package.
	 */
	protected SqlMapClient sqlMap;
	protected String configFile;
	protected IOptimalQueryExecutor optimalQuery;

	/**
	 * loadLocalConnection 으로 받은 연결을 쓰는 쓰레드별 세션
	 */
	private ThreadLocal localSession = new ThreadLocal();

	/**
	 * 실패하면 FailedSqlMapClient 를 두어 다음 호출 때 다시 초기화한다.
	 */
	public void init() {
		try {
			// The Oracle executor is installed only when none was injected, so a setter call made
			// before init wins, and refresh keeps the current executor.
			sqlMap = SqlMapLoader.getSqlMap(configFile);
			if (this.optimalQuery == null) {
				optimalQuery = new OracleOptimalQueryExcecutor();
			}
		} catch (Exception ex) {
			// A failed load still leaves sqlMap non-null before the SystemException is thrown.
			sqlMap = new FailedSqlMapClient(this);
			throw new SystemException(ex);
		}
	}

	public void refresh() {
		init();
	}

	public void setConfigFile(String configFile) {
		this.configFile = configFile;
	}

	public void setOptimalQueryExecutor(IOptimalQueryExecutor optimalQuery) {
		this.optimalQuery = optimalQuery;
	}

	SqlMapClient getSqlMap() {
		return sqlMap;
	}

	/**
	 * 이 쓰레드에 지역 연결이 있으면 그 세션, 없으면 SqlMapClient
	 */
	protected SqlMapExecutor getExecutor() {
		SqlMapSession session = (SqlMapSession) localSession.get();
		// The ThreadLocal makes the binding per thread, so one thread's local connection never
		// affects statements run by another thread.
		return session != null ? session : sqlMap;
	}

	/**
	 * 중복 키(Oracle 1, H2 23505)는 원인 없이 DuplicationException 으로, 나머지는 SystemException 으로 바꾼다.
	 */
	protected RuntimeException convert(SQLException e) {
		// Only the vendor error code is checked, not SQLState, so duplicate-key errors from other
		// databases become a plain SystemException.
		if (e.getErrorCode() == 1 || e.getErrorCode() == 23505)
			return new DuplicationException();
		return new SystemException(e);
	}

	protected int getDefaultListSize() {
		// Read from the parameter component on every call; nothing is cached here.
		return ((IParameterManagement) ComponentRegistry.lookup(IParameterManagement.class)).getInt("component.navigation.defaultListSize");
	}

	public Object getItem(String statementName, Object parameterObject) {
		try {
			// iBATIS raises an SQLException when the statement returns more than one row, and
			// returns null when it returns none.
			return getExecutor().queryForObject(statementName, parameterObject);
		} catch (SQLException e) {
			throw convert(e);
		}
	}

	public Object loadItem(String statementName, Object parameterObject, Object resultObject) {
		try {
			// Fills the given resultObject instead of creating a new result object.
			return getExecutor().queryForObject(statementName, parameterObject, resultObject);
		} catch (SQLException e) {
			throw convert(e);
		}
	}

	public List getList(String statementName) {
		return getList(statementName, null);
	}

	public List getList(String statementName, Object parameterObject) {
		try {
			return getExecutor().queryForList(statementName, parameterObject);
		} catch (SQLException e) {
			throw convert(e);
		}
	}

	public List getPageList(String statementName, int pageNo) {
		return getPageList(statementName, null, pageNo);
	}

	public List getPageList(String statementName, Object parameterObject, int pageNo) {
		// The page size comes from the parameter component when the caller does not give one.
		return getPageList(statementName, parameterObject, pageNo, getDefaultListSize());
	}

	/**
	 * 전체 건수는 statementName + "Count" 문(Integer)으로 구한다.
	 */
	public List getPageList(String statementName, Object parameterObject, int pageNo, int pageSize) {
		pageNo = pageNo < 1 ? 1 : pageNo;
		try {
			// Skips (pageNo - 1) * pageSize rows; page 3 with size 10 skips 20 rows and reads up
			// to 10.
			List rows = getExecutor().queryForList(statementName, parameterObject, (pageNo - 1) * pageSize, pageSize);
			// The Count statement runs with the same parameter object and must return a non-null
			// Integer.
			Integer total = (Integer) getExecutor().queryForObject(statementName + "Count", parameterObject);
			return new PageList(rows, total.intValue(), pageNo, pageSize);
		} catch (SQLException e) {
			throw convert(e);
		}
	}

	public Map getMap(String statementName, Object parameterObject, String keyProperty) {
		try {
			// keyProperty names the result property whose value becomes each map key; the whole
			// row is the value.
			return getExecutor().queryForMap(statementName, parameterObject, keyProperty);
		} catch (SQLException e) {
			throw convert(e);
		}
	}

	public Map getMap(String statementName, Object parameterObject, String keyProperty, String valueProperty) {
		try {
			// valueProperty picks one property of each row as the map value instead of the whole
			// row.
			return getExecutor().queryForMap(statementName, parameterObject, keyProperty, valueProperty);
		} catch (SQLException e) {
			throw convert(e);
		}
	}

	public DataSource getDataSource() {
		return sqlMap.getDataSource();
	}

	public Connection getCurrentLocalConnection() {
		SqlMapSession session = (SqlMapSession) localSession.get();
		try {
			// Returns null when no local connection is bound to this thread.
			return session == null ? null : session.getCurrentConnection();
		} catch (SQLException e) {
			throw convert(e);
		}
	}

	/**
	 * 이 쓰레드의 다음 문들을 conn 에서 실행한다. null 이면 지역 연결을 끝낸다 (연결은 닫지 않는다).
	 */
	public void loadLocalConnection(Connection conn) {
		SqlMapSession session = (SqlMapSession) localSession.get();
		// Closing the previous session first keeps at most one open session per thread.
		if (session != null) session.close();
		// A null conn clears the binding, so getExecutor falls back to the shared client.
		localSession.set(conn == null ? null : sqlMap.openSession(conn));
	}

	public void createObject(String statementName, Object parameterObject) {
		try {
			getExecutor().insert(statementName, parameterObject);
		} catch (SQLException e) {
			throw convert(e);
		}
	}

	public int deleteObject(String statementName, Object parameterObject) {
		try {
			return getExecutor().delete(statementName, parameterObject);
		} catch (SQLException e) {
			throw convert(e);
		}
	}

	public int updateObject(String statementName, Object parameterObject) {
		try {
			return getExecutor().update(statementName, parameterObject);
		} catch (SQLException e) {
			throw convert(e);
		}
	}

	public void begin() {
		try {
			// Transaction calls use sqlMap directly and bypass any local session bound through
			// loadLocalConnection.
			sqlMap.startTransaction();
		} catch (SQLException e) {
			throw convert(e);
		}
	}

	public void commit() {
		try {
			// endTransaction must follow commitTransaction to release the transaction.
			sqlMap.commitTransaction();
			sqlMap.endTransaction();
		} catch (SQLException e) {
			throw convert(e);
		}
	}

	public void rollback() {
		try {
			// iBATIS rolls back a transaction that ends without commitTransaction, so
			// endTransaction alone acts as the rollback.
			sqlMap.endTransaction();
		} catch (SQLException e) {
			throw convert(e);
		}
	}

	public void beginBatch() {
		try {
			// Batch calls go through getExecutor, so they join the thread's local session when one
			// is bound; endBatch executes the queued statements.
			getExecutor().startBatch();
		} catch (SQLException e) {
			throw convert(e);
		}
	}

	public void endBatch() {
		try {
			getExecutor().executeBatch();
		} catch (SQLException e) {
			throw convert(e);
		}
	}

	public ISqlManagement getOtherMapper(String moduleId) {
		// Returns the ISqlManagement registered for another module, so statements defined there
		// can be run.
		return (ISqlManagement) ComponentRegistry.lookup(ISqlManagement.class, moduleId);
	}

	/**
	 * OUT 파라미터는 parameters 에 채워진다.
	 */
	public Object executeProcedure(String procedureName, Map parameters) {
		// Runs the procedure's mapped statement as a single-row query, with parameters as the
		// parameter object.
		return getItem(procedureName, parameters);
	}

	public List getOptimalPageList(String statementName, Map query, int pageNo) {
		return getOptimalPageList(statementName, query, pageNo, getDefaultListSize());
	}

	public List getOptimalPageList(String statementName, Map query, int pageNo, int pageSize) {
		// Passes this instance, so the executor's queries take the same local-session or
		// shared-client path.
		return optimalQuery.getOptimalPageList(this, statementName, query, pageNo, pageSize);
	}
}

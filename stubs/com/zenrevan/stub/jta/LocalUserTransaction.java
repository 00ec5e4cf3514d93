package com.zenrevan.stub.jta;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.transaction.NotSupportedException;
import javax.transaction.RollbackException;
import javax.transaction.Status;
import javax.transaction.SystemException;
import javax.transaction.UserTransaction;

/**
 * Stand-in for a JTA transaction manager (part of a host program, not rebuilt), bound in JNDI at
 * java:comp/UserTransaction (WEB-INF/jetty-env.xml). A transaction belongs to the thread that
 * begins it. Every TransactionalDataSource used during it gives that thread one connection, with
 * auto-commit off, and commit or rollback ends all these connections together: they are committed
 * one after the other (no XA, no two-phase commit), and after a failed commit the rest roll back.
 * No nesting, no timeout.
 */
public class LocalUserTransaction implements UserTransaction {
	private static final ThreadLocal<Map<TransactionalDataSource, Connection>> CONNECTIONS = new ThreadLocal<Map<TransactionalDataSource, Connection>>();
	private static final ThreadLocal<Boolean> ROLLBACK_ONLY = new ThreadLocal<Boolean>();

	/** the connections of this thread's transaction, by DataSource; null without a transaction */
	static Map<TransactionalDataSource, Connection> connections() {
		return CONNECTIONS.get();
	}

	public void begin() throws NotSupportedException {
		if (CONNECTIONS.get() != null) throw new NotSupportedException("a transaction is already active on this thread");
		CONNECTIONS.set(new LinkedHashMap<TransactionalDataSource, Connection>());
		ROLLBACK_ONLY.remove();
	}

	public void commit() throws RollbackException, SystemException {
		boolean rollbackOnly = ROLLBACK_ONLY.get() != null;
		SQLException failure = end(!rollbackOnly);
		if (rollbackOnly) throw new RollbackException("the transaction was marked for rollback");
		if (failure != null) {
			SystemException e = new SystemException(failure.getMessage());
			e.initCause(failure);
			throw e;
		}
	}

	public void rollback() throws SystemException {
		SQLException failure = end(false);
		if (failure != null) {
			SystemException e = new SystemException(failure.getMessage());
			e.initCause(failure);
			throw e;
		}
	}

	/**
	 * Commits (or rolls back) and closes every connection of the thread's transaction; once one
	 * fails the others roll back. Returns the first failure.
	 */
	private SQLException end(boolean commit) {
		Map<TransactionalDataSource, Connection> connections = CONNECTIONS.get();
		if (connections == null) throw new IllegalStateException("no transaction on this thread");
		CONNECTIONS.remove();
		ROLLBACK_ONLY.remove();
		SQLException failure = null;
		for (Connection con : connections.values()) {
			try {
				if (commit && failure == null) con.commit();
				else con.rollback();
			} catch (SQLException e) {
				if (failure == null) failure = e;
			}
			try {
				con.close();
			} catch (SQLException e) {
				// 종료 중 발생한 오류는 무시
			}
		}
		return failure;
	}

	public void setRollbackOnly() {
		if (CONNECTIONS.get() == null) throw new IllegalStateException("no transaction on this thread");
		ROLLBACK_ONLY.set(Boolean.TRUE);
	}

	public int getStatus() {
		if (CONNECTIONS.get() == null) return Status.STATUS_NO_TRANSACTION;
		return ROLLBACK_ONLY.get() != null ? Status.STATUS_MARKED_ROLLBACK : Status.STATUS_ACTIVE;
	}

	/** no timeout: the transaction lasts until commit or rollback */
	public void setTransactionTimeout(int seconds) {
	}
}

package com.zenrevan.stub.jta;

import java.io.PrintWriter;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Map;
import java.util.logging.Logger;

import javax.sql.DataSource;

/**
 * Stand-in for a container-managed DataSource that takes part in the transactions of
 * LocalUserTransaction (see there). While the calling thread has a transaction, getConnection
 * gives the thread's one connection of the wrapped DataSource (auto-commit off); its commit,
 * rollback, setAutoCommit and close wait for the transaction's end. Without a transaction it hands
 * on the wrapped DataSource's own connections.
 */
public class TransactionalDataSource implements DataSource {
	private final DataSource dataSource;

	public TransactionalDataSource(DataSource dataSource) {
		this.dataSource = dataSource;
	}

	public Connection getConnection() throws SQLException {
		Map<TransactionalDataSource, Connection> connections = LocalUserTransaction.connections();
		if (connections == null) return dataSource.getConnection();
		Connection con = connections.get(this);
		if (con == null) {
			con = dataSource.getConnection();
			con.setAutoCommit(false);
			connections.put(this, con);
		}
		final Connection joined = con;
		return (Connection) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] {Connection.class}, (proxy, method, args) -> {
			String name = method.getName();
			if (name.equals("setAutoCommit") || (args == null && (name.equals("commit") || name.equals("rollback") || name.equals("close")))) return null;
			try {
				return method.invoke(joined, args);
			} catch (InvocationTargetException e) {
				throw e.getCause();
			}
		});
	}

	public Connection getConnection(String username, String password) throws SQLException {
		return dataSource.getConnection(username, password);
	}

	public PrintWriter getLogWriter() throws SQLException {
		return dataSource.getLogWriter();
	}

	public void setLogWriter(PrintWriter out) throws SQLException {
		dataSource.setLogWriter(out);
	}

	public void setLoginTimeout(int seconds) throws SQLException {
		dataSource.setLoginTimeout(seconds);
	}

	public int getLoginTimeout() throws SQLException {
		return dataSource.getLoginTimeout();
	}

	public Logger getParentLogger() throws SQLFeatureNotSupportedException {
		return dataSource.getParentLogger();
	}

	public <T> T unwrap(Class<T> iface) throws SQLException {
		return dataSource.unwrap(iface);
	}

	public boolean isWrapperFor(Class<?> iface) throws SQLException {
		return dataSource.isWrapperFor(iface);
	}
}

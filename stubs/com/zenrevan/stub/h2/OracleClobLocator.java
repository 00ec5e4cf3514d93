package com.zenrevan.stub.h2;

import java.io.IOException;
import java.io.Writer;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.sql.DataSource;

/**
 * A plain stand-in for the Oracle driver's writable CLOB locator, which H2 (the stand-in for Oracle) lacks.
 * WEB-INF/jetty-env.xml wraps the H2 DataSource of jdbc/aladdin in wrap(): a prepared
 * "SELECT columns FROM table WHERE ... FOR UPDATE" of its connections also selects the row's _ROWID_, and
 * getClob (by name or index) of that result set gives a CLOB with a public getCharacterOutputStream(). Its
 * writer keeps the text and, when closed, writes it into that column of that row (an UPDATE on the same
 * connection, so in the same transaction). Everything else goes straight to H2. No BLOB side.
 */
public class OracleClobLocator {

	/** the CLOB of a FOR UPDATE row: getCharacterOutputStream is what OracleClobHandler finds by reflection */
	public interface WritableClob extends Clob {
		Writer getCharacterOutputStream() throws SQLException;
	}

	private static final Pattern FOR_UPDATE = Pattern.compile("(?is)\\s*SELECT\\s+(.+?)\\s+FROM\\s+([\\w.]+)(\\s+WHERE\\s.*\\sFOR\\s+UPDATE\\s*)");

	public static DataSource wrap(DataSource dataSource) {
		return proxy(DataSource.class, dataSource, null);
	}

	/** hands the calls on to target, wrapping its connections, their FOR UPDATE statements (table: its table) and their results */
	private static <T> T proxy(Class<T> type, Object target, String table) {
		return type.cast(Proxy.newProxyInstance(OracleClobLocator.class.getClassLoader(), new Class[] {type}, (proxy, method, args) -> {
			String name = method.getName();
			if (type == Connection.class && name.equals("prepareStatement") && args.length == 1) {
				Matcher m = FOR_UPDATE.matcher((String) args[0]);
				if (m.matches()) {
					return proxy(PreparedStatement.class, ((Connection) target).prepareStatement("SELECT " + m.group(1) + ", _ROWID_ FROM " + m.group(2) + m.group(3)), m.group(2));
				}
			}
			Object result = invoke(method, target, args);
			if (type == DataSource.class && name.equals("getConnection")) return proxy(Connection.class, result, null);
			if (type == PreparedStatement.class && name.equals("executeQuery")) return proxy(ResultSet.class, result, table);
			if (type == ResultSet.class && name.equals("getClob")) {
				ResultSet rs = (ResultSet) target;
				String column = args[0] instanceof String ? (String) args[0] : rs.getMetaData().getColumnName((Integer) args[0]);
				return writable((Clob) result, rs.getStatement().getConnection(), "UPDATE " + table + " SET " + column + " = ? WHERE _ROWID_ = ?", rs.getLong("_ROWID_"));
			}
			return result;
		}));
	}

	private static Clob writable(Clob clob, Connection con, String update, long rowId) {
		return (Clob) Proxy.newProxyInstance(OracleClobLocator.class.getClassLoader(), new Class[] {WritableClob.class}, (proxy, method, args) -> {
			if (!method.getName().equals("getCharacterOutputStream")) return invoke(method, clob, args);
			return new Writer() {
				private final StringBuilder text = new StringBuilder();

				public void write(char[] cbuf, int off, int len) {
					text.append(cbuf, off, len);
				}

				public void flush() {
				}

				public void close() throws IOException {
					try (PreparedStatement pstmt = con.prepareStatement(update)) {
						pstmt.setString(1, text.toString());
						pstmt.setLong(2, rowId);
						pstmt.executeUpdate();
					} catch (SQLException e) {
						throw new IOException(e);
					}
				}
			};
		});
	}

	private static Object invoke(Method method, Object target, Object[] args) throws Throwable {
		try {
			return method.invoke(target, args);
		} catch (InvocationTargetException e) {
			throw e.getCause();
		}
	}
}

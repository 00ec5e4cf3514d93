/*
 * Base for DAOs that use JDBC directly: connections come from data sources that the naming
 * component resolves through the ComponentRegistry, and the close and rollback helpers release
 * them quietly. Each getConnection call opens a new connection that the caller owns and must
 * close, usually through close in a finally block.
 */
package com.zenrevan.component.dao;

import com.zenrevan.base.ComponentRegistry;
import com.zenrevan.component.naming.INamingManagement;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * JDBC 를 직접 쓰는 DAO 의 상위 클래스. 연결은 JNDI 데이터 소스에서 새로 얻으므로 쓴 쪽이 닫는다.
 */
public abstract class DataAccessObject {

	protected INamingManagement getNamingManagement() {
		// Looked up from the registry on each call rather than kept in a field.
		return (INamingManagement) ComponentRegistry.lookup(INamingManagement.class);
	}

	protected Connection getConnection() throws SQLException {
		return getNamingManagement().getDefaultDataSource().getConnection();
	}

	protected Connection getConnection(String dataSourceName) throws SQLException {
		return getNamingManagement().getDataSource(dataSourceName).getConnection();
	}

	protected void close(Connection con, Statement stmt) {
		close(con, stmt, null);
	}

	/**
	 * null 은 건너뛰고 닫을 때의 오류는 무시한다.
	 */
	protected void close(Connection con, Statement stmt, ResultSet rs) {
		// Closes in reverse order of creation (result set, statement, then connection); each step
		// has its own try, so a failure in one still lets the later ones close.
		try { if (rs != null) rs.close(); } catch (SQLException ignored) { }
		try { if (stmt != null) stmt.close(); } catch (SQLException ignored) { }
		try { if (con != null) con.close(); } catch (SQLException ignored) { }
	}

	protected void rollback(Connection con) {
		// A rollback error is swallowed, so callers cannot tell from here whether it took effect.
		try { if (con != null) con.rollback(); } catch (SQLException ignored) { }
	}
}

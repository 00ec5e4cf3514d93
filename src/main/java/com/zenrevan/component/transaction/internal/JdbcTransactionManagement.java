/*
 * Runs a transaction on one JDBC connection shared through the SQL component. begin takes a new
 * connection from the naming component's default DataSource, turns off auto-commit and registers
 * it as the local connection. commit or rollback then fetch that connection, finish it, close it
 * and clear the registration, so begin must come before either of them. Failures other than on
 * close are rethrown as SystemException.
 */
package com.zenrevan.component.transaction.internal;

import com.zenrevan.base.SystemException;
import com.zenrevan.component.naming.INamingManagement;
import com.zenrevan.component.sql.ISqlManagement;
import com.zenrevan.component.transaction.ITransactionManagement;

import java.sql.Connection;
import java.sql.SQLException;

public class JdbcTransactionManagement implements ITransactionManagement {
	private ISqlManagement sm;
	private INamingManagement nm;
	
	public void setSqlManagement(ISqlManagement sm) {
		this.sm = sm;
	}
	
	public void setNamingManagement(INamingManagement nm) {
		this.nm = nm;
	}
	
	public void begin() {
		Connection con = getConnection();
		try {
			con.setAutoCommit(false);
			sm.loadLocalConnection(con);
		} catch (SQLException e) {
			throw new SystemException(e);
		}
	}

	public void commit() {
		Connection con = null;
		try {
			con = sm.getCurrentLocalConnection();
			con.commit();
		} catch (Exception e) {
			throw new SystemException(e);
		} finally {
			if(con != null) {
				try {
					con.close();
					sm.loadLocalConnection(null);
				} catch (SQLException e) {
					// 종료 중 발생한 오류는 무시
				}
			}
		}
	}	
	
	public void rollback() {
		Connection con = null;
		try {
			con = sm.getCurrentLocalConnection();
			con.rollback();
		} catch (Exception e) {
			throw new SystemException(e);
		} finally {
			if(con != null) {
				try {
					con.close();
					sm.loadLocalConnection(null);
				} catch (SQLException e) {
					// 종료 중 발생한 오류는 무시
				}
			}
		}
	}

	/**
	 * Protected, so a subclass can override where begin gets its connection.
	 */
	protected Connection getConnection() {
		try {
			return nm.getDefaultDataSource().getConnection();	
		} catch (Exception e) {
			throw new SystemException(e);
		}		
	}
}

/*
 * Resolves every resource by creating a new InitialContext for each lookup and casting the bound
 * object to the expected type. A NamingException is rethrown wrapped in the unchecked
 * SystemException.
 */
package com.zenrevan.component.naming.internal;

import com.zenrevan.base.SystemException;
import com.zenrevan.component.naming.INamingManagement;

import javax.ejb.EJBHome;
import javax.ejb.EJBLocalHome;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.resource.cci.ConnectionFactory;
import javax.sql.DataSource;
import javax.transaction.UserTransaction;

/**
 * InitialContext 로 찾는다. 찾지 못하면 SystemException.
 */
public class NamingManagement implements INamingManagement {

	private String defaultDataSourceName;

	/**
	 * @param defaultDataSourceName 기본 데이터 소스의 JNDI 이름 (예: java:comp/env/jdbc/aladdin)
	 */
	public void setDefaultDataSourceName(String defaultDataSourceName) {
		this.defaultDataSourceName = defaultDataSourceName;
	}

	protected Object lookup(String name) {
		try {
			// Creating a new context for each call means no JNDI state is kept between lookups.
			return new InitialContext().lookup(name);
		} catch (NamingException e) {
			throw new SystemException(e);
		}
	}

	public DataSource getDefaultDataSource() {
		// Requires setDefaultDataSourceName to have been called first; the stored name is passed
		// unchanged to lookup.
		return getDataSource(defaultDataSourceName);
	}

	public DataSource getDataSource(String name) {
		return (DataSource) lookup(name);
	}

	public UserTransaction getUserTransaction() {
		// Uses java:comp/UserTransaction, the standard name under which Java EE containers bind
		// the user transaction.
		return (UserTransaction) lookup("java:comp/UserTransaction");
	}

	public ConnectionFactory getJcaConnectionFactory(String name) {
		return (ConnectionFactory) lookup(name);
	}

	public EJBLocalHome getLocalHome(String jndi) {
		return (EJBLocalHome) lookup(jndi);
	}

	public EJBHome getRemoteHome(String jndi, Class home) {
		// Class.cast checks the found object against the requested home interface and throws
		// ClassCastException if it does not match.
		return (EJBHome) home.cast(lookup(jndi));
	}
}

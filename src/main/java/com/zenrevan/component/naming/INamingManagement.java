/*
 * Declares lookups for resources registered in JNDI: data sources, the user transaction, a JCA
 * connection factory, and local or remote EJB homes, each returned already typed.
 */
package com.zenrevan.component.naming;

import javax.ejb.EJBHome;
import javax.ejb.EJBLocalHome;
import javax.resource.cci.ConnectionFactory;
import javax.sql.DataSource;
import javax.transaction.UserTransaction;

/**
 * JNDI 에 등록된 자원을 찾아 주는 컴포넌트.
 */
public interface INamingManagement {

	public DataSource getDefaultDataSource();

	public DataSource getDataSource(String name);

	public UserTransaction getUserTransaction();

	public ConnectionFactory getJcaConnectionFactory(String name);

	public EJBLocalHome getLocalHome(String jndi);

	/**
	 * home is the remote home interface that the result is cast to.
	 */
	public EJBHome getRemoteHome(String jndi, Class home);
}

package com.zenrevan.stub.jca;

import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.Name;
import javax.naming.Reference;
import javax.naming.StringRefAddr;
import javax.naming.spi.ObjectFactory;
import javax.resource.NotSupportedException;
import javax.resource.ResourceException;
import javax.resource.cci.Connection;
import javax.resource.cci.ConnectionFactory;
import javax.resource.cci.ConnectionSpec;
import javax.resource.cci.RecordFactory;
import javax.resource.cci.ResourceAdapterMetaData;
import javax.sql.DataSource;

/**
 * Stand-in for a JCA resource adapter (a host program, not rebuilt): a CCI connection factory over
 * the JDBC DataSource bound at a JNDI name. Each CCI connection is one JDBC connection; an
 * interaction runs the SQL of a CciInteractionSpec and the local transaction is the JDBC one.
 * Bound in JNDI as a Reference that names this class as its own object factory.
 */
public class CciConnectionFactory implements ConnectionFactory, ObjectFactory {
	private String dataSourceName;

	public CciConnectionFactory() {
	}

	public CciConnectionFactory(String dataSourceName) {
		this.dataSourceName = dataSourceName;
	}

	public Connection getConnection() throws ResourceException {
		try {
			return new CciConnection(((DataSource) new InitialContext().lookup(dataSourceName)).getConnection());
		} catch (Exception e) {
			throw new ResourceException(dataSourceName, e);
		}
	}

	public Connection getConnection(ConnectionSpec spec) throws ResourceException {
		return getConnection();
	}

	/**
	 * Input records are CciRecord, made with new.
	 */
	public RecordFactory getRecordFactory() throws ResourceException {
		throw new NotSupportedException("RecordFactory");
	}

	public ResourceAdapterMetaData getMetaData() throws ResourceException {
		throw new NotSupportedException("ResourceAdapterMetaData");
	}

	public void setReference(Reference reference) {
	}

	public Reference getReference() {
		Reference reference = new Reference(ConnectionFactory.class.getName(), getClass().getName(), null);
		reference.add(new StringRefAddr("dataSourceName", dataSourceName));
		return reference;
	}

	public Object getObjectInstance(Object obj, Name name, Context context, Hashtable environment) {
		return new CciConnectionFactory((String) ((Reference) obj).get("dataSourceName").getContent());
	}
}

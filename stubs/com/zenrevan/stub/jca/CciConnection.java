/*
 * Stands in for a CCI connection on one JDBC connection that is also its own interaction and local
 * transaction.
 */
package com.zenrevan.stub.jca;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.resource.NotSupportedException;
import javax.resource.ResourceException;
import javax.resource.cci.Connection;
import javax.resource.cci.ConnectionMetaData;
import javax.resource.cci.IndexedRecord;
import javax.resource.cci.Interaction;
import javax.resource.cci.InteractionSpec;
import javax.resource.cci.LocalTransaction;
import javax.resource.cci.Record;
import javax.resource.cci.ResourceWarning;
import javax.resource.cci.ResultSetInfo;

/**
 * Stand-in CCI connection (see CciConnectionFactory) over one JDBC connection; it is its own
 * interaction and local transaction. execute runs the spec's SQL with the input record's values as
 * parameters: a query gives a record of rows (each a record of column values), an update a record
 * holding the update count.
 */
public class CciConnection implements Connection, Interaction, LocalTransaction {
	private java.sql.Connection con;

	CciConnection(java.sql.Connection con) {
		this.con = con;
	}

	/**
	 * Returns this connection itself, so closing the interaction closes the whole JDBC connection,
	 * unlike CCI, where closing an interaction leaves its connection open.
	 */
	public Interaction createInteraction() {
		return this;
	}

	public LocalTransaction getLocalTransaction() {
		return this;
	}

	public Connection getConnection() {
		return this;
	}

	public Record execute(InteractionSpec spec, Record input) throws ResourceException {
		CciRecord output = new CciRecord();
		execute(spec, input, output);
		return output;
	}

	public boolean execute(InteractionSpec spec, Record input, Record output) throws ResourceException {
		IndexedRecord out = (IndexedRecord) output;
		try {
			PreparedStatement ps = con.prepareStatement(((CciInteractionSpec) spec).getSql());
			try {
				for (int i = 0; input != null && i < ((IndexedRecord) input).size(); i++)
					ps.setObject(i + 1, ((IndexedRecord) input).get(i));
				if (!ps.execute()) {
					out.add(Integer.valueOf(ps.getUpdateCount()));
					return true;
				}
				ResultSet rs = ps.getResultSet();
				while (rs.next()) {
					CciRecord row = new CciRecord();
					for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++)
						row.add(rs.getObject(i));
					out.add(row);
				}
				return true;
			} finally {
				ps.close();
			}
		} catch (SQLException e) {
			throw new ResourceException(e.getMessage(), e);
		}
	}

	public void begin() throws ResourceException {
		try {
			con.setAutoCommit(false);
		} catch (SQLException e) {
			throw new ResourceException(e.getMessage(), e);
		}
	}

	public void commit() throws ResourceException {
		try {
			con.commit();
			con.setAutoCommit(true);
		} catch (SQLException e) {
			throw new ResourceException(e.getMessage(), e);
		}
	}

	public void rollback() throws ResourceException {
		try {
			con.rollback();
			con.setAutoCommit(true);
		} catch (SQLException e) {
			throw new ResourceException(e.getMessage(), e);
		}
	}

	public void close() throws ResourceException {
		try {
			if (!con.isClosed())
				con.close();
		} catch (SQLException e) {
			throw new ResourceException(e.getMessage(), e);
		}
	}

	public ConnectionMetaData getMetaData() throws ResourceException {
		throw new NotSupportedException("ConnectionMetaData");
	}

	public ResultSetInfo getResultSetInfo() throws ResourceException {
		throw new NotSupportedException("ResultSetInfo");
	}

	public ResourceWarning getWarnings() {
		return null;
	}

	public void clearWarnings() {
	}
}

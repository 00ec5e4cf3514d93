package com.zenrevan.stub.jca;

import javax.resource.cci.InteractionSpec;

/**
 * Stand-in CCI interaction spec (see CciConnectionFactory): the SQL an interaction runs, with '?'
 * for each value of the input record.
 */
public class CciInteractionSpec implements InteractionSpec {
	private String sql;

	public CciInteractionSpec(String sql) {
		this.sql = sql;
	}

	public String getSql() {
		return sql;
	}
}

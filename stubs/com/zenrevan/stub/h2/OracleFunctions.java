package com.zenrevan.stub.h2;

import java.sql.Clob;
import java.sql.Connection;
import java.sql.SQLException;

/**
 * Oracle functions that H2 (the stand-in for Oracle) lacks, bound as aliases in db/schema.sql.
 */
public class OracleFunctions {

	/** EMPTY_CLOB(): an empty CLOB (H2 in Oracle mode stores '' as NULL) */
	public static Clob emptyClob(Connection con) throws SQLException {
		return con.createClob();
	}
}

/*
 * Checks the SQL rewriting classes. Their main methods print rewritten sample statements.
 * Statements written as in the maps turn #param# markers into ? placeholders. The Oracle LOB
 * wrappers put empty_clob() where the LOB value was and build a SELECT FOR UPDATE of the LOB
 * column keyed by the id.
 */
package com.zenrevan.component.sql.internal.sqlmap;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import junit.framework.TestCase;

/**
 * SQL 변환 클래스들의 main이 변환된 SQL을 출력한다.
 */
public class SqlStatementMainTest extends TestCase {

	public void testMainsPrintRewrittenSql() {
		// System.out is swapped for a buffer and restored in finally, so a failing main cannot
		// leave later tests printing into the buffer.
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buffer, true));
		try {
			InsertStatement.main(new String[0]);
			UpdateStatement.main(new String[0]);
			OracleLobInsertStatement.main(new String[0]);
			OracleLobUpdateStatement.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		String printed = buffer.toString();
		assertTrue(printed, printed.contains("INSERT INTO CLOB_TLB  ( ID, COL_CLOB, DESCRIPTION) VALUES ( ?, ?, ?)"));
		assertTrue(printed, printed.contains("UPDATE SK_TEST_CLOB_TBL SET SK_CONTENTS = ?, SK_NAME = ? WHERE SK_ID = ?"));
		assertTrue(printed, printed.contains("VALUES ( ?, ?,empty_clob(),empty_clob(),empty_blob(), ?)"));
		assertTrue(printed, printed.contains("SET SK_CONTENTS = empty_clob(), SK_IMG = empty_blob() WHERE SK_ID = ?"));
	}

	/** keywords in any case and inside names (ASSET, OFFSET, OLD_VALUES), a parameter in an expression, line breaks */
	public void testStatementsAsWrittenInMaps() {
		// Registers the CLOB handler named by the #memo:CLOB# markers below.
		LobHandlerFactory.getInstance().register("CLOB", new OracleClobHandler());
		// ASSET and OLD_VALUES contain the letters of SET and VALUES inside names, and the rewrite
		// must not treat them as keywords. The placeholder inside UPPER(...) stays in its
		// expression.
		ISqlStatement insert = new InsertStatement("insert into\n\t\tASSET (ID, OLD_VALUES, MEMO) values (#id:VARCHAR::PK#, UPPER(#old#), #memo:CLOB#)");
		assertEquals("insert into\n\t\tASSET  ( ID, OLD_VALUES, MEMO) VALUES (?, UPPER(?), ?)", insert.getSql());
		insert = new OracleLobSelectStatement(new OracleLobInsertStatement(insert));
		// The LOB insert replaces the memo placeholder with empty_clob(), and the select reads
		// MEMO back by ID for update.
		assertEquals("insert into\n\t\tASSET   (  ID, OLD_VALUES, MEMO) VALUES (?, UPPER(?),empty_clob())", insert.getBase().getSql());
		assertEquals("SELECT  MEMO FROM ASSET WHERE ID = ?  FOR UPDATE", insert.getSql());

		ISqlStatement update = new UpdateStatement("UPDATE\n\tASSET SET OFFSET = NVL(#offset#, 0), MEMO = #memo:CLOB# WHERE ID = #id#");
		assertEquals("UPDATE\n\tASSET SET OFFSET = NVL(?, 0), MEMO = ? WHERE ID = ?", update.getSql());
		// Parameters are kept in placeholder order, so index 2 is the id in WHERE.
		assertEquals("id", ((ParameterMap) update.getParams().get(2)).getPropertyName());
		update = new OracleLobSelectStatement(new OracleLobUpdateStatement(update));
		assertEquals("UPDATE\n\tASSET SET OFFSET = NVL(?, 0), MEMO = empty_clob() WHERE ID = ?", update.getBase().getSql());
		assertTrue(((ParameterMap) update.getParams().get(1)).isManagedType());
		assertEquals("SELECT  MEMO  FROM ASSET WHERE ID = ? FOR UPDATE", update.getSql());
	}
}

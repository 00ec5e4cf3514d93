package com.zenrevan.component.sql.internal.sqlmap;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import junit.framework.TestCase;

/**
 * SQL 변환 클래스들의 main이 변환된 SQL을 출력한다.
 */
public class SqlStatementMainTest extends TestCase {

	public void testMainsPrintRewrittenSql() {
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
}

/*
 * Runs SqlMonitorManagement against an in-memory H2 database in Oracle mode, bound in JNDI, with
 * the statements of test-sql-config.xml. setUp binds the data source, installs a monitor that
 * records each event name, initialises the maps, creates the table and empties it, so every test
 * starts with no rows. The tests cover single statements, paging and the page navigation text, and
 * duplicate keys versus other SQL errors. They also cover commit and rollback through a JDBC
 * transaction on a local connection, the Oracle LOB path, and a JdbcSqlManagement whose first init
 * fails.
 */
package com.zenrevan.component.sql.internal;

import com.ibatis.common.resources.Resources;
import com.ibatis.sqlmap.client.SqlMapClient;
import com.zenrevan.base.SystemException;
import com.zenrevan.component.monitor.IMonitorManagement;
import com.zenrevan.component.naming.internal.NamingManagement;
import com.zenrevan.component.navigation.PageList;
import com.zenrevan.component.navigation.internal.TextListFormat;
import com.zenrevan.component.sql.DuplicationException;
import com.zenrevan.component.sql.ISqlMapLoader;
import com.zenrevan.component.sql.internal.sqlmap.OracleClobHandler;
import com.zenrevan.component.transaction.internal.JdbcTransactionManagement;
import com.zenrevan.stub.h2.OracleClobLocator;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.naming.InitialContext;

import junit.framework.TestCase;

import org.eclipse.jetty.jndi.NamingUtil;
import org.h2.jdbcx.JdbcDataSource;

/**
 * SQL 계층을 H2(Oracle 모드)와 JNDI 데이터 소스 위에서 시험한다. 맵은 Test.xml.
 */
public class SqlManagementTest extends TestCase {

	/**
	 * Class path resource of the SQL configuration, read by every manager in this test.
	 */
	static final String CONFIG = "com/zenrevan/component/sql/internal/test-sql-config.xml";
	/**
	 * JNDI name under which the data source is bound.
	 */
	static final String DATA_SOURCE = "java:comp/env/jdbc/sqltest";

	/**
	 * Event names reported to the monitor, in call order; testStatements checks that a statement
	 * id appears here.
	 */
	private List events = new ArrayList();
	private SqlMonitorManagement sm = new SqlMonitorManagement();

	protected void setUp() throws Exception {
		JdbcDataSource ds = new JdbcDataSource();
		// DB_CLOSE_DELAY=-1 keeps the in-memory database alive between connections, so rows made
		// through one connection are seen through the next. NON_KEYWORDS lets KEY and VALUE be
		// used as names.
		ds.setURL("jdbc:h2:mem:sqltest;MODE=Oracle;DB_CLOSE_DELAY=-1;NON_KEYWORDS=KEY,VALUE");
		NamingUtil.bind(new InitialContext(), DATA_SOURCE, OracleClobLocator.wrap(ds));
		sm.setMonitorManagement(new IMonitorManagement() {
			// Only monitor records anything, and the name it gets is the statement id, as
			// testStatements shows.
			public void monitor(Class source, String eventName, long millis) { events.add(eventName); }
			public void addEvent(String event) { }
			public void addExceptionEvent(String event, Exception e) { }
		});
		sm.setConfigFile(CONFIG);
		sm.init();
		// The database is kept between tests, so createTable runs again on it before every test,
		// and deleteAll then clears rows left by earlier tests.
		sm.updateObject("test.createTable", null);
		sm.deleteObject("test.deleteAll", null);
	}

	/**
	 * Builds a row map with upper-case keys ID and NAME, the names the statements read.
	 */
	private static Map item(String id, String name) {
		Map result = new HashMap();
		result.put("ID", id);
		result.put("NAME", name);
		return result;
	}

	public void testStatements() {
		sm.createObject("test.createItem", item("a", "사과"));
		sm.createObject("test.createItem", item("b", "배"));
		assertEquals("사과", ((Map) sm.getItem("test.getItem", "a")).get("NAME"));
		assertEquals(1, sm.updateObject("test.updateItem", item("b", "감")));
		// getMap keys each row by its ID column and takes NAME as the value.
		assertEquals("감", sm.getMap("test.getItems", null, "ID", "NAME").get("b"));
		assertEquals(1, sm.deleteObject("test.deleteItem", "a"));
		assertNull(sm.getItem("test.getItem", "a"));
		assertEquals(1, sm.getList("test.getItems").size());
		assertTrue(events.contains("test.createItem"));
	}

	public void testPaging() {
		for (int i = 1; i <= 5; i++)
			sm.createObject("test.createItem", item("k" + i, "n" + i));
		// Asking for page 0 gives page number 1. Five rows at two per page make three pages, so
		// page 3 holds only k5.
		PageList page = (PageList) sm.getPageList("test.getItems", null, 0, 2);
		assertEquals(1, page.getPageNo());
		assertEquals(5, page.getTotalSize());
		assertEquals(3, page.lastPage());
		assertEquals(2, page.size());
		assertEquals("k1", ((Map) page.get(0)).get("ID"));
		page = (PageList) sm.getPageList("test.getItems", null, 3, 2);
		assertEquals(1, page.size());
		assertEquals("k5", ((Map) page.get(0)).get("ID"));
		// 기본 실행기(Oracle ROWNUM 창)
		page = (PageList) sm.getOptimalPageList("test.getWindow", new HashMap(), 2, 2);
		assertEquals(5, page.getTotalSize());
		assertEquals(2, page.size());
		assertEquals("k3", ((Map) page.get(0)).get("ID"));
		// 탭: 250건, 10건씩, 15쪽이면 11~20쪽이 보이고 이전은 10, 다음은 21
		String navigation = new TextListFormat().format(new PageList(null, 250, 15, 10), 10, null, "", null);
		// run(n) is the link target for a page. Previous is 10 and next is 21, while 21 is not
		// shown as a page label.
		assertTrue(navigation.indexOf("run(10)") > 0 && navigation.indexOf("run(21)") > 0);
		assertTrue(navigation.indexOf("<strong>15</strong>") > 0 && navigation.indexOf(">20</a>") > 0 && navigation.indexOf(">21</a>") < 0);
	}

	public void testDuplicateKeyAndSqlError() {
		sm.createObject("test.createItem", item("a", "x"));
		try {
			// A second insert with the same ID becomes a DuplicationException with no cause
			// attached.
			sm.createObject("test.createItem", item("a", "y"));
			fail();
		} catch (DuplicationException e) {
			assertNull(e.getCause());
		}
		try {
			// An insert with a null NAME fails differently: a plain SystemException that wraps the
			// SQLException.
			sm.createObject("test.createItem", item("c", null));
			fail();
		} catch (SystemException e) {
			assertFalse(e instanceof DuplicationException);
			assertTrue(e.getCause() instanceof SQLException);
		}
	}

	public void testCommitAndRollbackOnLocalConnection() {
		// NamingManagement gives the transaction manager the same JNDI data source that the SQL
		// manager uses, so begin and the statements work on one database.
		NamingManagement nm = new NamingManagement();
		nm.setDefaultDataSourceName(DATA_SOURCE);
		JdbcTransactionManagement tm = new JdbcTransactionManagement();
		tm.setSqlManagement(sm);
		tm.setNamingManagement(nm);

		tm.begin();
		sm.createObject("test.createItem", item("r", "rollback"));
		// Inside the transaction the uncommitted row is visible.
		assertNotNull(sm.getItem("test.getItem", "r"));
		tm.rollback();
		// Rollback leaves no current local connection, and the row is gone.
		assertNull(sm.getCurrentLocalConnection());
		assertNull(sm.getItem("test.getItem", "r"));

		tm.begin();
		sm.createObject("test.createItem", item("c", "commit"));
		tm.commit();
		assertNotNull(sm.getItem("test.getItem", "c"));
	}

	/** the Oracle 8i LOB path (ILobManagement, "-lob" statement): the row count, and an empty property bound as NULL */
	public void testLobStatementBindsNull() throws Exception {
		// Creates the table used by the -lob statement.
		sm.updateObject("test.createLobTable", null);
		OracleLobManagement lm = new OracleLobManagement();
		lm.setConfigFile(CONFIG);
		// Registers OracleClobHandler for the CLOB type, given as type:class name.
		lm.setLobHandler("CLOB:" + OracleClobHandler.class.getName());
		lm.setSqlManagement(sm);
		lm.init();
		Map item = item("n", null);
		item.put("CONTENT", "긴 글");
		// The -lob statement runs through OracleLobManagement and reports one row. The null NAME
		// is stored as NULL and the CLOB text is written.
		assertEquals(1, lm.createObject("test.createLob-lob", item));
		Map row = (Map) sm.getItem("test.getLob", "n");
		assertNull(row.get("NAME"));
		assertEquals("긴 글", row.get("CONTENT"));
	}

	/**
	 * 맵을 읽지 못해 init 이 실패해도 맵이 고쳐지면 다음 호출에서 다시 만들어진다.
	 */
	public void testFailedInitRecovers() {
		// An array lets the anonymous loader read a flag that the test flips after the failed
		// init.
		final boolean[] broken = { true };
		JdbcSqlManagement jsm = new JdbcSqlManagement();
		jsm.setConfigFile(CONFIG);
		jsm.setSqlLoader(new ISqlMapLoader() {
			public SqlMapClient getSqlMap(String config) {
				// Parses the configuration with this loader, so map files come from getSqlMapXml
				// below.
				return new JdbcSqlConfigParser(this).parse(getSqlConfigXml(config));
			}
			public Reader getSqlConfigXml(String id) {
				try {
					return Resources.getResourceAsReader(id);
				} catch (IOException e) {
					throw new SystemException(e);
				}
			}
			public Reader getSqlMapXml(String ns) {
				// While broken, the map reader returns an unclosed tag that fails parsing;
				// afterwards it reads the named resource.
				return broken[0] ? new StringReader("<sqlMap") : getSqlConfigXml(ns);
			}
		});
		try {
			jsm.init();
			fail();
		} catch (SystemException expected) {
		}
		broken[0] = false;
		// The row is inserted through sm, and jsm reads it on a call after its failed init, which
		// shows it built its map anew.
		sm.createObject("test.createItem", item("a", "x"));
		assertEquals("x", ((Map) jsm.getItem("test.getItem", "a")).get("NAME"));
	}
}

/*
 * Exercises the SQL administration screens as the administrator. Each test creates rows for
 * transaction managers, configs, maps, aliases, type handlers, parameter and result maps, caches
 * or statements. It checks the list or form the server returns, checks the XML that the toXml mode
 * renders from those rows, and deletes what it created. post() takes a page name under
 * /aladdin/sql/ or an absolute path. The last test shows that a statement stored in the tables
 * runs only after refreshMapper() rebuilds the mapper component, and it refreshes again after
 * deleting its rows. Refusals come back as a script that alerts the message.
 */
package com.zenrevan.aladdin.sql;

import com.zenrevan.it.WebClient;

import junit.framework.TestCase;

/**
 * The SQL screens through the running application, as the seeded administrator uses them: the rows they keep, the
 * refusals of bad classes, the XML previews and the mapper built from the rows (ISqlManagement_jdbc, config "sample").
 */
public class SqlIT extends TestCase {
	private static final String SQL = "/aladdin/sql/";

	private WebClient client = new WebClient();

	protected void setUp() throws Exception {
		client.login("admin", "admin");
	}

	private String post(String page, String[] form) throws Exception {
		// A name without a leading slash is resolved under SQL, so the pop-ups outside that folder
		// are passed with their full path.
		return client.post(page.startsWith("/") ? page : SQL + page, form);
	}

	/** the refresh link of SqlRun.jsp */
	private void refreshMapper() throws Exception {
		// mode=local with this interface and module id refreshes the jdbc-backed SQL component;
		// the page must show the confirmation, or the test fails at this point.
		assertShows(client.get("/RefreshComponent.do?mode=local&c_interface=com.zenrevan.component.sql.ISqlManagement&moduleId=com.zenrevan.component.ISqlManagement_jdbc"),
			"컴포넌트를 새로 고쳤습니다.");
	}

	private static void assertShows(String page, String text) {
		assertTrue(page, page.indexOf(text) >= 0);
	}

	private static void assertRefused(String page, String message) {
		// Only the start of the body is matched, so the message must be exact up to the closing
		// quote of the alert.
		assertTrue(page, page.startsWith("<script>alert('" + message + "')"));
	}

	public void testTransactionManagersAndConfigs() throws Exception {
		post("SqlTxForm.jsp", new String[] {"mode", "create", "id", "IT_TX", "txMgrType", "JDBC", "dsProps", "java:comp/env/jdbc/it", "description", ""});
		// The update replaces every field of IT_TX, and the list row shows the new type, data
		// source and description.
		String page = post("SqlTxForm.jsp", new String[] {"mode", "update", "id", "IT_TX", "txMgrType", "EXTERNAL", "dsProps", "java:comp/env/jdbc/aladdin", "description", "시험"});
		assertShows(page, "<td>EXTERNAL</td><td>java:comp/env/jdbc/aladdin</td><td>시험</td>");
		// Creating the same id again is refused with the already-exists alert rather than
		// replacing the row.
		assertRefused(post("SqlTxForm.jsp", new String[] {"mode", "create", "id", "IT_TX", "txMgrType", "JDBC", "dsProps", "x"}), "이미 존재하는 자료입니다.");

		post("SqlConfigForm.jsp", new String[] {"mode", "create", "id", "IT_CONFIG", "txId", "IT_TX", "maxReqSize", "32", "useStmtNs", "true", "description", ""});
		page = post("SqlConfigForm.jsp", new String[] {"mode", "update", "id", "IT_CONFIG", "txId", "IT_TX", "maxReqSize", "64", "lazyLoad", "false", "description", "설정"});
		assertShows(page, "<td>IT_TX</td><td>설정</td>");
		// The config's XML carries the updated request size and lazy-loading flag, and takes its
		// transaction type from IT_TX, which was changed to EXTERNAL above.
		assertShows(client.get(SQL + "SqlConfigForm.jsp?mode=toXml&id=IT_CONFIG"), "<settings maxRequests=\"64\" lazyLoadingEnabled=\"false\" />  <transactionManager type=\"EXTERNAL\">");

		// The config is deleted before IT_TX, since the config points at it.
		post("SqlConfigList.jsp", new String[] {"mode", "delete", "id", "IT_CONFIG"});
		page = post("SqlTxList.jsp", new String[] {"mode", "delete", "id", "IT_TX"});
		assertTrue(page, page.indexOf("IT_TX") < 0 && page.indexOf("p_id=JDBC\"") >= 0);
		assertTrue(client.get(SQL + "SqlConfigList.jsp").indexOf("IT_CONFIG") < 0);
	}

	/** the pop-ups assign and drop, the list pages delete by configId|key: both through the same statements */
	public void testMapsAndTheirAssignmentToAConfig() throws Exception {
		post("SqlMapForm.jsp", new String[] {"mode", "create", "id", "it.map", "description", ""});
		assertShows(post("SqlMapForm.jsp", new String[] {"mode", "update", "id", "it.map", "description", "시험 맵"}), "<td>시험 맵</td>");

		String popup = "/aladdin/popup/SqlConfigMap_Popup.jsp";
		// addItems moves the pool item into config sample's assigned select, and the reply lists
		// sample and then it.map.
		String page = post(popup, new String[] {"mode", "addItems", "p_id", "sample", "configId", "sample", "itemPool", "it.map"});
		assertShows(page, "<option value=\"sample\">sample</option><option value=\"it.map\">it.map</option></select>");
		page = post(popup, new String[] {"mode", "dropItems", "p_id", "sample", "configId", "sample", "itemsAssigned", "it.map"});
		assertShows(page, "<option value=\"sample\">sample</option></select>");
		// The map is assigned again so that SqlConfigMapForm can set its order; order 0 puts it
		// ahead of sample in the XML.
		post(popup, new String[] {"mode", "addItems", "p_id", "sample", "configId", "sample", "itemPool", "it.map"});
		page = post("SqlConfigMapForm.jsp", new String[] {"mode", "update", "configId", "sample", "mapNs", "it.map", "orders", "0"});
		assertShows(page, "value=\"sample|it.map\"");
		assertShows(client.get(SQL + "SqlConfigForm.jsp?mode=toXml&id=sample"), "<sqlMap resource=\"it.map\" />  <sqlMap resource=\"sample\" />");
		// The list deletes by configId|key, which drops the same assignment the pop-up drops.
		page = post("SqlConfigMapList.jsp", new String[] {"mode", "delete", "id", "sample|it.map"});
		assertTrue(page, page.indexOf("it.map") < 0 && page.indexOf("sample|sample") >= 0);

		String money = "com.zenrevan.component.value.Money";
		// Assigning the Money handler to config sample makes the XML list it with jdbcType
		// NUMERIC.
		page = post("/aladdin/popup/SqlConfigTypeHandler_Popup.jsp", new String[] {"mode", "addItems", "p_id", "sample", "configId", "sample", "itemPool", money});
		assertShows(page, "<select name=\"itemsAssigned\" multiple=\"multiple\" size=\"10\"><option value=\"" + money + "\">");
		assertShows(client.get(SQL + "SqlConfigForm.jsp?mode=toXml&id=sample"), "javaType=\"" + money + "\" jdbcType=\"NUMERIC\"");
		page = post("SqlConfigTypeHandlerList.jsp", new String[] {"mode", "delete", "id", "sample|" + money});
		assertTrue(page, page.indexOf(money) < 0);
		post("SqlMapList.jsp", new String[] {"mode", "delete", "id", "it.map"});
	}

	public void testTypeAliasesAndTypeHandlers() throws Exception {
		post("SqlTypeAliasForm.jsp", new String[] {"mode", "create", "id", "itAlias", "klass", "java.util.TreeMap", "aliasType", "C_SQL_ALIAS_TYPE_01", "ns", "", "description", ""});
		String page = post("SqlTypeAliasForm.jsp", new String[] {"mode", "update", "id", "itAlias", "klass", "java.util.TreeMap", "aliasType", "C_SQL_ALIAS_TYPE_02", "ns", "", "description", ""});
		assertShows(page, "<td>java.util.TreeMap</td><td>C_SQL_ALIAS_TYPE_02</td>");
		assertShows(client.get(SQL + "SqlConfigForm.jsp?mode=toXml&id=sample"), "<typeAlias type=\"java.util.TreeMap\" alias=\"itAlias\" />");
		assertTrue(post("SqlTypeAliasList.jsp", new String[] {"mode", "delete", "id", "itAlias"}).indexOf("itAlias") < 0);

		// In this array, index 3 is the javaType value, 5 the jdbcType and 7 the callback class;
		// the lines below change them in place to reuse the form.
		String[] form = {"mode", "create", "javaType", "com.zenrevan.component.value.MfDate", "jdbcType", "", "callbackKlass", "no.such.Handler", "description", ""};
		assertRefused(post("SqlTypeHandlerForm.jsp", form), "클래스를 찾을 수 없습니다.");
		form[7] = "java.lang.String";
		// A class that exists but does not implement TypeHandlerCallback gets its own refusal.
		assertRefused(post("SqlTypeHandlerForm.jsp", form), "TypeHandlerCallback을 구현한 클래스가 아닙니다.");
		form[7] = "com.zenrevan.component.sql.internal.handler.MfDateTypeHandler";
		post("SqlTypeHandlerForm.jsp", form);
		// Switching to update with CHAR makes the list row show the jdbc type and the handler
		// class.
		form[1] = "update";
		form[5] = "CHAR";
		assertShows(post("SqlTypeHandlerForm.jsp", form), "<td>CHAR</td><td>" + form[7] + "</td>");
		// The handler row is deleted by its javaType, form[3].
		assertTrue(post("SqlTypeHandlerList.jsp", new String[] {"mode", "delete", "id", form[3]}).indexOf(form[7]) < 0);
	}

	/** a cache, a parameter map and a result map of the namespace "sample", used by a statement added in the screens */
	public void testStatementAddedInTheScreensRunsOnTheDatabaseBuiltMapperAfterARefresh() throws Exception {
		// The seeded statement sample.getMessages runs as a page and prints its first row as a
		// map.
		assertShows(post("SqlRun.jsp", new String[] {"statement", "sample.getMessages", "type", "page"}), "{ID=SKCC_1001, NAME=");
		// Class type 01 with the alias string is refused as unusable, while type 02 with an
		// unknown class is refused as not found.
		assertRefused(post("SqlParamMapForm.jsp", new String[] {"mode", "create", "id", "itParam", "ns", "sample", "paramType", "C_SQL_CLASS_TYPE_01", "alias", "string", "klass", ""}), "사용할 수 없는 클래스입니다.");
		assertRefused(post("SqlParamMapForm.jsp", new String[] {"mode", "create", "id", "itParam", "ns", "sample", "paramType", "C_SQL_CLASS_TYPE_02", "alias", "", "klass", "no.Such"}), "클래스를 찾을 수 없습니다.");
		post("SqlParamMapForm.jsp", new String[] {"mode", "create", "id", "itParam", "ns", "sample", "paramType", "C_SQL_CLASS_TYPE_02", "alias", "", "klass", "java.util.HashMap", "content", "<parameter property=\"id\"/>"});
		assertRefused(post("SqlResultMapForm.jsp", new String[] {"mode", "create", "id", "itResult", "ns", "sample", "resultType", "C_SQL_CLASS_TYPE_02", "alias", "", "klass", "no.Such"}), "클래스를 찾을 수 없습니다.");
		post("SqlResultMapForm.jsp", new String[] {"mode", "create", "id", "itResult", "ns", "sample", "resultType", "C_SQL_CLASS_TYPE_01", "alias", "hashmap", "klass", "",
			"content", "<result property=\"NAME\" column=\"NAME\"/>"});
		post("SqlCacheForm.jsp", new String[] {"mode", "create", "id", "itCache", "ns", "sample", "type", "LRU", "readOnly", "true", "content", "<flushInterval hours=\"1\"/>"});
		String[] statement = {"mode", "create", "ns", "sample", "id", "itRole", "type", "select", "content", "SELECT NAME\nFROM AD_ROLE WHERE ID = ?", "description", "",
			"paramType", "C_SQL_CLASS_TYPE_03", "paramMapId", "itParam", "resultType", "C_SQL_CLASS_TYPE_02", "resultKlass", "no.Such", "resultMapId", "itResult", "cacheId", "itCache"};
		assertRefused(post("SqlStatementForm.jsp", statement), "클래스를 찾을 수 없습니다.");
		// Index 17 is the resultType value: type 02 checks the class no.Such and refuses it, while
		// type 03 is accepted and the statement is saved as sample|itRole.
		statement[17] = "C_SQL_CLASS_TYPE_03";
		assertShows(post("SqlStatementForm.jsp", statement), "value=\"sample|itRole\"");

		String xml = client.get(SQL + "SqlMapForm.jsp?mode=toXml&id=sample");
		assertShows(xml, "<cacheModel id=\"itCache\" type=\"LRU\" readOnly=\"true\">");
		assertShows(xml, "<resultMap id=\"itResult\" class=\"hashmap\">");
		assertShows(xml, "<parameterMap id=\"itParam\" class=\"java.util.HashMap\">");
		// The SQL text, newline included, goes into the XML as entered, with the map and cache ids
		// as attributes.
		assertShows(xml, "<select id=\"itRole\" parameterMap=\"itParam\" resultMap=\"itResult\" cacheModel=\"itCache\">SELECT NAME\nFROM AD_ROLE WHERE ID = ?</select>");

		// Until the refresh the stored statement is not in the mapper, so the run fails with HTTP
		// 500.
		post("SqlRun.jsp", new String[] {"statement", "sample.itRole", "type", "item", "id", "ADMIN"});
		assertEquals("not in the mapper before its refresh", 500, client.status);
		refreshMapper();
		// After the refresh the id ADMIN goes through the parameter map and the single NAME column
		// comes back through the result map.
		assertShows(post("SqlRun.jsp", new String[] {"statement", "sample.itRole", "type", "item", "id", "ADMIN"}), "<p class=\"result\">{NAME=관리자}</p>");

		// The statement is deleted before the cache and maps it refers to, and the final refresh
		// rebuilds the mapper from the remaining rows.
		assertTrue(post("SqlStatementList.jsp", new String[] {"mode", "delete", "id", "sample|itRole"}).indexOf("itRole") < 0);
		assertTrue(post("SqlCacheList.jsp", new String[] {"mode", "delete", "id", "itCache"}).indexOf("itCache") < 0);
		assertTrue(post("SqlResultMapList.jsp", new String[] {"mode", "delete", "id", "itResult"}).indexOf("itResult") < 0);
		assertTrue(post("SqlParamMapList.jsp", new String[] {"mode", "delete", "id", "itParam"}).indexOf("itParam") < 0);
		refreshMapper();
	}
}

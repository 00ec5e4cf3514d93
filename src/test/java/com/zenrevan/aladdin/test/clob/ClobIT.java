package com.zenrevan.aladdin.test.clob;

import com.zenrevan.it.WebClient;

import junit.framework.TestCase;

import org.apache.commons.lang.StringUtils;

/**
 * CLOB test pages: a large text written and rewritten through iBATIS and deleted; the Oracle 8i LOB path
 * (ILobManagement) runs its EMPTY_CLOB() insert and SELECT ... FOR UPDATE on H2 and stops at Oracle's LOB
 * writer, which H2's CLOB lacks, and the mode's transaction takes the row back.
 */
public class ClobIT extends TestCase {

	public void testAdministratorKeepsLargeTexts() throws Exception {
		WebClient client = new WebClient();
		client.login("admin", "admin");
		String text = StringUtils.repeat("가나다라마바사 ", 12500); // 100,000 characters: a form post over Jetty's default limit
		String page = client.post("/aladdin/test/clob/ClobForm.jsp", new String[] {"mode", "create", "id", "IT_C1", "content", text, "db", "else"});
		assertTrue(page, page.indexOf("id=\"clob-IT_C1\"") >= 0 && page.indexOf("<td class=\"length\">100000</td>") >= 0);
		page = client.get("/aladdin/test/clob/ClobForm.jsp?p_id=IT_C1");
		assertTrue(page.indexOf(text + "</textarea>") >= 0);
		page = client.post("/aladdin/test/clob/ClobForm.jsp", new String[] {"mode", "update", "id", "IT_C1", "content", "고친 글", "db", "else"});
		assertTrue(page, page.indexOf("<td class=\"length\">4</td>") >= 0);

		page = client.post("/aladdin/test/clob/ClobForm.jsp", new String[] {"mode", "create", "id", "IT_C8", "content", text, "db", "oracle8i"});
		assertTrue(page, page.indexOf("NoSuchMethodException: org.h2.jdbc.JdbcClob.getCharacterOutputStream()") >= 0);
		page = client.post("/aladdin/test/clob/ClobList.jsp", new String[] {"mode", "delete", "id", "IT_C1"});
		assertTrue(page, page.indexOf("IT_C1") < 0 && page.indexOf("IT_C8") < 0);
	}
}

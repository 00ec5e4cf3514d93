package com.zenrevan.aladdin.test.clob;

import com.zenrevan.it.WebClient;

import junit.framework.TestCase;

import org.apache.commons.lang.StringUtils;

/**
 * CLOB test pages: a large text written and rewritten through iBATIS and deleted; the Oracle 8i LOB path
 * (ILobManagement: EMPTY_CLOB() insert or update, SELECT ... FOR UPDATE, the CLOB's writer) creates a row and
 * updates another with 10,000 characters, read back through iBATIS; a failed update is taken back.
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

		String text8i = StringUtils.repeat("가나다라마바사아자차", 1000);
		page = client.post("/aladdin/test/clob/ClobForm.jsp", new String[] {"mode", "create", "id", "IT_C8", "content", text8i, "db", "oracle8i"});
		assertTrue(page, page.indexOf("id=\"clob-IT_C8\"") >= 0 && page.indexOf("<td class=\"length\">10000</td>") >= 0);
		assertTrue(client.get("/aladdin/test/clob/ClobForm.jsp?p_id=IT_C8").indexOf(">" + text8i + "</textarea>") >= 0);
		client.post("/aladdin/test/clob/ClobForm.jsp", new String[] {"mode", "update", "id", "IT_C1", "content", text8i, "db", "oracle8i"});
		// no content: the writer fails after the EMPTY_CLOB() update, which the transaction takes back
		page = client.post("/aladdin/test/clob/ClobForm.jsp", new String[] {"mode", "update", "id", "IT_C1", "db", "oracle8i"});
		assertTrue(page, page.indexOf("NullPointerException") >= 0);
		assertTrue(client.get("/aladdin/test/clob/ClobForm.jsp?p_id=IT_C1").indexOf(">" + text8i + "</textarea>") >= 0);
		page = client.post("/aladdin/test/clob/ClobList.jsp", new String[] {"mode", "delete", "id", "IT_C1", "id", "IT_C8"});
		assertTrue(page, page.indexOf("IT_C1") < 0 && page.indexOf("IT_C8") < 0);
	}
}

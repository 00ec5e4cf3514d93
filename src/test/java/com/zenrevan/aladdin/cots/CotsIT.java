/*
 * Exercises the COTS register as the administrator. save posts the form with an empty description
 * and returns the list page that follows. The test creates three entries, checks that a second
 * create with the same id is refused, updates one entry's version and reads it back through the
 * form. It then searches by vendor through ajax and deletes two entries in one post.
 */
package com.zenrevan.aladdin.cots;

import com.zenrevan.it.WebClient;

import junit.framework.TestCase;

/**
 * The COTS register (CotsList.jsp / CotsForm.jsp / _CotsTable.jsp): entries made, refused twice, changed,
 * searched by ajax and deleted.
 */
public class CotsIT extends TestCase {

	/**
	 * Returns the response body: the list after a successful save, or a script when the save is
	 * refused.
	 */
	private static String save(WebClient client, String mode, String id, String name, String version, String vendor) throws Exception {
		return client.post("/aladdin/cots/CotsForm.jsp", new String[] {"mode", mode, "id", id, "name", name, "version", version,
				"vendor", vendor, "description", ""});
	}

	public void testAdministratorKeepsTheRegister() throws Exception {
		WebClient client = new WebClient();
		client.login("admin", "admin");
		save(client, "create", "IT_DB", "시험 DB", "10g", "DB사");
		save(client, "create", "IT_WAS", "시험 WAS", "9.2", "WAS사");
		String page = save(client, "create", "IT_MQ", "시험 MQ", "6", "MQ사");
		assertTrue(page, page.indexOf("id=\"cots-IT_DB\"") >= 0 && page.indexOf("id=\"cots-IT_MQ\"") >= 0);
		// The repeated id IT_WAS is refused by a script that alerts and steps back in history, not
		// by the list page.
		page = save(client, "create", "IT_WAS", "again", "", "");
		assertEquals("<script>alert('이미 존재하는 자료입니다.'); window.history.back();</script>", page);
		save(client, "update", "IT_WAS", "시험 WAS", "10", "WAS사");
		page = client.get("/aladdin/cots/CotsForm.jsp?p_id=IT_WAS");
		// The form for an existing id shows the stored version and switches its mode to update.
		assertTrue(page, page.indexOf("name=\"version\" value=\"10\"") >= 0 && page.indexOf("value=\"update\"") >= 0);

		// The ajax mode answers with the table fragment only; the value WAS사 keeps IT_WAS and
		// drops IT_DB.
		page = client.post("/aladdin/cots/CotsList.jsp", new String[] {"mode", "ajaxList", "q_name", "WAS사"});
		assertTrue(page, page.startsWith("<table class=\"list\">") && page.indexOf("<td>10</td><td>WAS사</td>") >= 0);
		assertTrue(page, page.indexOf("IT_DB") < 0);
		// The id parameter repeats, so IT_DB and IT_MQ are deleted in one request.
		page = client.post("/aladdin/cots/CotsList.jsp", new String[] {"mode", "delete", "q_name", "", "id", "IT_DB", "id", "IT_MQ"});
		assertTrue(page, page.indexOf("id=\"cots-IT_WAS\"") >= 0 && page.indexOf("IT_DB") < 0 && page.indexOf("IT_MQ") < 0);
	}
}

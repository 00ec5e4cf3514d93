package com.zenrevan.aladdin.message;

import com.zenrevan.it.WebClient;

import junit.framework.TestCase;

/**
 * The message screens through the running application: a message added and edited in one language shows, after
 * the message component's refresh, in that language; system messages cannot be deleted (SKCC_1007).
 */
public class MessageIT extends TestCase {

	private static final String MESSAGES = "com.zenrevan.component.message.IMessageManagement";

	/** the message id as the label tag of its form writes it for the client's user */
	public static String label(WebClient client, String id) throws Exception {
		String page = client.get("/aladdin/message/MessageForm.jsp?p_id=" + id);
		int at = page.indexOf("<td class=\"label\">");
		return page.substring(at + 18, page.indexOf("</td>", at));
	}

	public void testAMessageEditedInOneLanguageShowsInThatLanguage() throws Exception {
		WebClient ko = new WebClient();
		ko.login("admin", "admin");
		WebClient en = new WebClient();
		en.post("/login.do", new String[] {"j_username", "admin", "j_password", "admin", "j_language", "en"});

		String page = ko.post("/aladdin/message/MessageForm.jsp", new String[] {"mode", "create", "id", "I9_GREETING", "name", "안녕하세요", "name_en", "Hello"});
		assertTrue(page, page.indexOf("MessageForm.jsp?p_id=I9_GREETING") >= 0);
		assertEquals("not loaded before the refresh", "I9_GREETING", label(ko, "I9_GREETING"));
		ko.refresh(MESSAGES);
		assertEquals("안녕하세요", label(ko, "I9_GREETING"));
		assertEquals("Hello", label(en, "I9_GREETING"));

		en.post("/aladdin/message/MessageForm.jsp", new String[] {"mode", "update", "id", "I9_GREETING", "name", "안녕하세요", "name_en", "Good day"});
		en.refresh(MESSAGES);
		assertEquals("Good day", label(en, "I9_GREETING"));
		assertEquals("안녕하세요", label(ko, "I9_GREETING"));

		page = en.post("/aladdin/message/MessageList.jsp", new String[] {"mode", "delete", "id", "SKCC_1001"});
		assertTrue(page, page.indexOf("A system message cannot be deleted.") >= 0);
		page = en.post("/aladdin/message/MessageList.jsp", new String[] {"mode", "delete", "id", "I9_GREETING", "q_id", "I9_"});
		assertTrue(page, page.indexOf("I9_GREETING") < 0 && page.indexOf("error-message") < 0);
	}
}

/*
 * Drives the action administration screens of the running application over HTTP. It checks the two
 * validation messages, creates an action that maps a path to the logout action, and shows that the
 * path is served only after the action component is refreshed. It then deletes the action and
 * refreshes again to show that the path stops being served.
 */
package com.zenrevan.aladdin.action;

import com.zenrevan.it.WebClient;

import junit.framework.TestCase;

/**
 * The action screens through the running application: the id must start with "/" (SKCC_1010), the class must
 * load (SKCC_1011), and a new action serves its path once the action component is refreshed.
 */
public class ActionIT extends TestCase {

	/**
	 * The component name passed to refresh so that it reloads its actions.
	 */
	private static final String ACTIONS = "com.zenrevan.framework.action.IActionManagement";

	public void testANewActionServesItsPathAfterTheRefresh() throws Exception {
		WebClient client = new WebClient();
		// Logs in with English so the messages checked below appear in English.
		client.post("/login.do", new String[] {"j_username", "admin", "j_password", "admin", "j_language", "en"});
		String page = client.post("/aladdin/action/ActionForm.jsp", new String[] {"mode", "create", "id", "i9/bye", "klass", "com.zenrevan.component.signon.LogoutAction"});
		assertTrue(page, page.indexOf("An action id must start with '/'.") >= 0);
		page = client.post("/aladdin/action/ActionForm.jsp", new String[] {"mode", "create", "id", "/i9/bye", "klass", "com.zenrevan.NoSuchAction"});
		assertTrue(page, page.indexOf("The class cannot be found.") >= 0);
		page = client.post("/aladdin/action/ActionForm.jsp", new String[] {"mode", "create", "id", "/i9/bye", "klass", "com.zenrevan.component.signon.LogoutAction"});
		// A successful create leads back to the form with the id URL-encoded, so "/i9/bye" appears
		// as "%2fi9%2fbye".
		assertTrue(page, page.indexOf("ActionForm.jsp?p_id=%2fi9%2fbye") >= 0);

		client.get("/i9/bye.do");
		// The saved action is not loaded yet, so the path fails with 500.
		assertEquals("not served before the refresh", 500, client.status);
		client.refresh(ACTIONS);
		page = client.get("/i9/bye.do");
		assertEquals(200, client.status);
		assertTrue("logged out by the new action: " + page, page.indexOf("You have logged out.") >= 0);

		// The new action has logged the client out, so it logs in again before deleting the
		// action.
		client.login("admin", "admin");
		client.post("/aladdin/action/ActionList.jsp", new String[] {"mode", "delete", "id", "/i9/bye"});
		// After the delete and a refresh, the path again fails with 500.
		client.refresh(ACTIONS);
		client.get("/i9/bye.do");
		assertEquals(500, client.status);
	}
}

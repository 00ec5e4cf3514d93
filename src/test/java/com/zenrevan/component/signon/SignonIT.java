/*
 * Drives the deployed application over HTTP with WebClient, using a new client per test so each
 * starts with no session. The tests cover logging in, the menus each seeded role sees, guarded
 * pages sending the user to the login form and back, a new session on login, logout, and the error
 * page. Messages are compared in their HTML-escaped form, the form the page holds them in.
 * Assertions pass the page or the cookies as the failure message, so a failure shows what came
 * back.
 */
package com.zenrevan.component.signon;

import com.zenrevan.it.WebClient;

import junit.framework.TestCase;

import org.apache.commons.lang.StringEscapeUtils;

/**
 * Log in, the main page's menus, the guarded pages, log out and the error page, through the running application
 * (seed users admin/admin with the roles ADMIN and USER, user/user with USER).
 */
public class SignonIT extends TestCase {

	/** a message text as the message tag writes it */
	private static String html(String text) {
		// Escapes Korean text into HTML entities, so the search matches the escaped form written
		// into the page rather than the raw characters.
		return StringEscapeUtils.escapeHtml(text);
	}

	public void testAdministratorLogsInAndSeesTheAdminMenus() throws Exception {
		WebClient client = new WebClient();
		String page = client.login("admin", "admin");
		assertEquals(200, client.status);
		assertTrue(page, page.indexOf("menu-M_ADMIN") >= 0);
		// The closing quote pins j_usage_menu to exactly M_USER.
		assertTrue(page, page.indexOf("/aladdin/user/UserList.jsp?j_usage_menu=M_USER\"") >= 0);
		assertTrue(page, page.indexOf("menu-M_MY") >= 0);
		assertTrue("menu tree", page.indexOf("<div class=\"tree\">") >= 0);
	}

	public void testWrongPasswordAndUnknownUserAreRefused() throws Exception {
		WebClient client = new WebClient();
		String page = client.login("admin", "wrong");
		assertTrue(page, page.indexOf(html("비밀번호가 일치하지 않습니다.")) >= 0);
		// The refused login page puts the focus back into the password field.
		assertTrue(page, page.indexOf("j_password.focus()") >= 0);
		page = client.login("nobody", "admin");
		assertTrue(page, page.indexOf(html("존재하지 않는 사용자입니다.")) >= 0);
		page = client.get("/main.jsp");
		// After both refusals, main.jsp still answers with the login form.
		assertTrue("still signed out", page.indexOf("name=\"j_username\"") >= 0);
	}

	public void testAPageAskedWithoutSessionComesBackAfterLogin() throws Exception {
		WebClient client = new WebClient();
		String page = client.get("/aladdin/user/UserList.jsp");
		assertTrue(page, page.indexOf(html("로그인이 필요합니다.")) >= 0);
		// The login form carries the asked page in j_nextpage, so the login can send the user back
		// to it.
		assertTrue(page, page.indexOf("name=\"j_nextpage\" value=\"/aladdin/user/UserList.jsp\"") >= 0);
		page = new WebClient().get("/FileDownload.do?file=/x");
		// The query string is dropped, and only /FileDownload.do is kept as the next page.
		assertTrue("downloads need a session too", page.indexOf("name=\"j_nextpage\" value=\"/FileDownload.do\"") >= 0);
		// With redirects off, the 302 and its Location header stay visible instead of being
		// followed.
		client.followRedirects = false;
		client.post("/login.do", new String[] {"j_username", "admin", "j_password", "admin", "j_nextpage", "/aladdin/user/UserList.jsp"});
		assertEquals(302, client.status);
		assertTrue(client.location, client.location.indexOf("/aladdin/user/UserList.jsp") >= 0);
	}

	public void testLoginStartsANewSession() throws Exception {
		WebClient client = new WebClient(), before = new WebClient();
		client.get("/login.jsp");
		// before copies the cookies of the session that existed before login. After login the
		// client's cookies must differ, and that old session must still be signed out.
		before.cookies.putAll(client.cookies);
		client.login("admin", "admin");
		assertFalse(client.cookies + "", client.cookies.equals(before.cookies));
		String page = before.get("/main.jsp");
		assertTrue("the session from before the login stays signed out", page.indexOf("name=\"j_username\"") >= 0);
	}

	public void testOrdinaryUserSeesOnlyItsMenusAndNoAdminScreen() throws Exception {
		WebClient client = new WebClient();
		String page = client.login("user", "user");
		assertTrue(page, page.indexOf("menu-M_PASSWORD") >= 0);
		assertTrue(page, page.indexOf("menu-M_ADMIN") < 0);
		assertTrue(page, page.indexOf("<div class=\"tree\">") < 0);
		page = client.get("/aladdin/user/UserList.jsp");
		// Asking for the admin page directly gets the no-permission message.
		assertTrue(page, page.indexOf(html("접근 권한이 없습니다.")) >= 0);
	}

	public void testLogoutEndsTheSession() throws Exception {
		WebClient client = new WebClient();
		// j_language en makes the logout page answer in English.
		client.post("/login.do", new String[] {"j_username", "admin", "j_password", "admin", "j_language", "en"});
		String page = client.get("/logout.do");
		assertTrue(page, page.indexOf("You have logged out.") >= 0);
		page = client.get("/main.jsp");
		assertTrue(page, page.indexOf("name=\"j_username\"") >= 0);
	}

	public void testAFailingRequestShowsTheErrorPage() throws Exception {
		WebClient client = new WebClient();
		client.login("admin", "admin");
		String page = client.get("/nothing.do");
		assertEquals(500, client.status);
		// An unknown action gives status 500, and the error page shows the message key inside the
		// error-message block.
		assertTrue(page, page.indexOf("SKCC_1002") >= 0 && page.indexOf("class=\"error-message\"") >= 0);
	}
}

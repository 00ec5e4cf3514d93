/*
 * Logs in as an ordinary user and adds the password menu as a favorite through favorite.do. The
 * test checks the favorite list on the main page, expects a second add to fail with status 500,
 * then drops the favorite and finds the list empty. favorites cuts the list out of a page for
 * these checks.
 */
package com.zenrevan.aladdin.menu;

import com.zenrevan.it.WebClient;

import junit.framework.TestCase;

/**
 * Favorites: the main page's add and drop links call /aladdin/menu/favorite.do (FavoriteAjaxAction), and the
 * main page lists the user's favorite menus.
 */
public class FavoriteIT extends TestCase {

	/**
	 * Takes the text from the favorites list's opening tag up to its first closing tag, without
	 * that tag, so an empty list is the opening tag alone. If the list is missing, substring
	 * throws.
	 */
	private static String favorites(String page) {
		return page.substring(page.indexOf("<ul class=\"favorites\">"), page.indexOf("</ul>", page.indexOf("<ul class=\"favorites\">")));
	}

	public void testUserAddsAndDropsFavorites() throws Exception {
		WebClient client = new WebClient();
		String page = client.login("user", "user");
		// login returns the main page, which offers the add link for M_PASSWORD.
		assertTrue(page, page.indexOf("favorite('M_PASSWORD', 'ajaxAdd')") >= 0);
		client.post("/aladdin/menu/favorite.do", new String[] {"mode", "ajaxAdd", "id", "M_PASSWORD"});
		assertEquals(200, client.status);
		// A successful add answers 200 with an empty body.
		assertEquals("", client.body);
		assertTrue(favorites(client.get("/main.jsp")).indexOf("/aladdin/user/PasswordForm.jsp") >= 0);
		client.post("/aladdin/menu/favorite.do", new String[] {"mode", "ajaxAdd", "id", "M_PASSWORD"});
		assertEquals("added once only", 500, client.status);
		client.post("/aladdin/menu/favorite.do", new String[] {"mode", "ajaxDrop", "id", "M_PASSWORD"});
		assertEquals("<ul class=\"favorites\">", favorites(client.get("/main.jsp")));
	}
}

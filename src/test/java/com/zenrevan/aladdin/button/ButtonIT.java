package com.zenrevan.aladdin.button;

import com.zenrevan.it.WebClient;

import junit.framework.TestCase;

/**
 * The button screens through the running application: a button added in the button table is drawn by the button
 * tag as text, image and rollover, in the user's language, once the button component is refreshed.
 */
public class ButtonIT extends TestCase {

	private static final String BUTTONS = "com.zenrevan.component.button.IButtonManagement";

	public void testANewButtonIsDrawnAfterTheRefresh() throws Exception {
		WebClient client = new WebClient();
		client.login("admin", "admin");
		String page = client.post("/aladdin/button/ButtonForm.jsp", new String[] {"mode", "create", "id", "i9print", "name", "인쇄",
				"name_en", "Print", "image", "print.gif", "onclick", "window.print()"});
		assertTrue(page, page.indexOf("ButtonForm.jsp?p_id=i9print") >= 0);
		page = client.get("/aladdin/button/ButtonForm.jsp?p_id=i9print");
		assertTrue("unknown before the refresh: " + page, page.indexOf("doAction('i9print')") >= 0);

		client.refresh(BUTTONS);
		page = client.get("/aladdin/button/ButtonForm.jsp?p_id=i9print");
		assertTrue(page, page.indexOf("<button onclick=\"window.print();return false;\">인쇄</button>") >= 0);
		assertTrue(page, page.indexOf("<img src=\"/ext/image/button/print.gif\"  alt=\"인쇄\"/>") >= 0);
		assertTrue(page, page.indexOf("onmouseover=\"this.src='/ext/image/button/print_on.gif'\"") >= 0);
		WebClient en = new WebClient();
		en.post("/login.do", new String[] {"j_username", "admin", "j_password", "admin", "j_language", "en"});
		page = en.get("/aladdin/button/ButtonForm.jsp?p_id=i9print");
		assertTrue(page, page.indexOf(">Print</button>") >= 0);

		client.post("/aladdin/button/ButtonList.jsp", new String[] {"mode", "delete", "id", "i9print"});
		page = client.get("/aladdin/button/ButtonList.jsp");
		assertTrue(page, page.indexOf("i9print") < 0);
	}
}

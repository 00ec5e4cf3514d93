package com.zenrevan.aladdin.menu;

import com.zenrevan.it.WebClient;

import junit.framework.TestCase;

/**
 * The tab menu tag on the reference data screens: the children of M_ADMIN_BASE as tabs, the screen's own tab
 * selected, and a new child menu as a new tab after the menu component's refresh.
 */
public class TabMenuIT extends TestCase {

	public void testTheChildrenOfAMenuAreTabs() throws Exception {
		WebClient client = new WebClient();
		client.login("admin", "admin");
		String page = client.get("/aladdin/code/CodeList.jsp");
		assertTrue(page, page.indexOf("<ul class=\"tab-menu\"><li id=\"M_MENU\"><span onclick=\"location.href='/aladdin/menu/MenuList.jsp?j_usage_menu=M_MENU';\">") >= 0);
		assertTrue(page, page.indexOf("<li id=\"M_CODE\" class=\"selected\">") >= 0);
		assertTrue(page, page.indexOf("<li id=\"M_COTS\">") >= 0);
		MenuIT.saveMenu(client, "create", "M_ADMIN_BASE", "M_TAB_IT", "시험 탭", "aladdin/cots/CotsList.jsp");
		client.get(MenuIT.REFRESH);
		page = client.get("/aladdin/cots/CotsList.jsp");
		assertTrue(page, page.indexOf("<li id=\"M_TAB_IT\"><span onclick=\"location.href='/aladdin/cots/CotsList.jsp?j_usage_menu=M_TAB_IT';\">시험 탭</span>") >= 0);
		client.post("/aladdin/menu/MenuList.jsp", new String[] {"mode", "delete", "q_id", "M_ADMIN_BASE", "id", "M_TAB_IT"});
		client.get(MenuIT.REFRESH);
		assertTrue(client.get("/aladdin/cots/CotsList.jsp").indexOf("M_TAB_IT") < 0);
	}
}

/*
 * Checks the order pop-up as the code, organization and menu lists open it, logged in as the
 * administrator. The first test builds a code parent with three children and confirms the code
 * list links to the pop-up with its get and update statements and the parent id. It posts a new
 * order and reads it back in the list. It then checks the organization list's link, and that the
 * pop-up offers children but not the root. Last, it moves a new menu ahead of an existing one on
 * the main page. The second test expects the refusal message for statements that no list links to.
 */
package com.zenrevan.aladdin.popup;

import com.zenrevan.aladdin.code.CodeIT;
import com.zenrevan.aladdin.menu.MenuIT;
import com.zenrevan.it.WebClient;

import junit.framework.TestCase;

import org.apache.commons.lang.StringEscapeUtils;

/**
 * The order pop-up (OrderPopup.jsp) as the code and menu lists open it: the rows of their statement, the new
 * order saved through the update statement, then the opener's afterOrderChange().
 */
public class OrderPopupIT extends TestCase {

	public void testRowsAreReordered() throws Exception {
		WebClient client = new WebClient();
		client.login("admin", "admin");
		CodeIT.saveCode(client, "create", "C_ROOT", "IT_ORDER", "시험 순서", "");
		CodeIT.saveCode(client, "create", "IT_ORDER", "O_A", "첫째", "");
		CodeIT.saveCode(client, "create", "IT_ORDER", "O_B", "둘째", "");
		// The page returned by the last save is the code list, and its link to the pop-up is
		// asserted with each & written as &amp; inside the HTML attribute.
		String page = CodeIT.saveCode(client, "create", "IT_ORDER", "O_C", "셋째", "");
		assertTrue(page, page.indexOf("OrderPopup.jsp?getStatement=aladdin.code.getCodes&amp;updateStatement=aladdin.code.updateOrder&amp;p_parent_id=IT_ORDER") >= 0);
		page = client.get("/aladdin/popup/OrderPopup.jsp?getStatement=aladdin.code.getCodes&updateStatement=aladdin.code.updateOrder&p_parent_id=IT_ORDER");
		// Before any change the options follow creation order A, B, C, each labelled with the name
		// and then the id in parentheses.
		assertTrue(page, page.indexOf("<option value=\"O_A\">첫째 (O_A)</option><option value=\"O_B\">둘째 (O_B)</option><option value=\"O_C\">") >= 0);
		// Each repeated number value is one id in its new position, so posting C, A, B makes C
		// first; the reply is only the script that alerts, calls the opener and closes the window.
		page = client.post("/aladdin/popup/OrderPopup.jsp", new String[] {"mode", "changeOrder", "updateStatement", "aladdin.code.updateOrder",
				"number", "O_C", "number", "O_A", "number", "O_B"});
		assertEquals("<script>alert('순서를 변경했습니다.'); opener.afterOrderChange(); window.close();</script>", page);
		page = client.get("/aladdin/code/CodeList.jsp?q_id=IT_ORDER&q_pageLevel=1");
		// The children's markers are compared by their position in the page to prove the order C,
		// A, B.
		assertTrue(page, page.indexOf("child-O_C") < page.indexOf("child-O_A") && page.indexOf("child-O_A") < page.indexOf("child-O_B"));

		page = client.get("/aladdin/organization/OrganizationList.jsp");
		assertTrue(page, page.indexOf("getStatement=aladdin.organization.getOrganizations&amp;updateStatement=aladdin.organization.updateOrder&amp;p_parent_id=O_ROOT") >= 0);
		page = client.get("/aladdin/popup/OrderPopup.jsp?getStatement=aladdin.organization.getOrganizations&updateStatement=aladdin.organization.updateOrder&p_parent_id=O_ROOT");
		// O_ROOT is the parent passed in, so it must not appear among the options while its child
		// O_ADMIN does.
		assertTrue(page, page.indexOf("<option value=\"O_ADMIN\">") >= 0 && page.indexOf("<option value=\"O_ROOT\">") < 0);

		MenuIT.saveMenu(client, "create", "M_MY", "M_ORDER_IT", "시험 순서 메뉴", "aladdin/cots/CotsList.jsp");
		// Only two ids are posted, with the new menu ahead of M_PASSWORD.
		client.post("/aladdin/popup/OrderPopup.jsp", new String[] {"mode", "changeOrder", "updateStatement", "aladdin.menu.updateOrder",
				"number", "M_ORDER_IT", "number", "M_PASSWORD"});
		// The menu refresh is needed before main.jsp shows the new order; after the menu is
		// deleted, the refresh is repeated.
		client.get(MenuIT.REFRESH);
		page = client.get("/main.jsp");
		assertTrue(page, page.indexOf("id=\"menu-M_ORDER_IT\"") >= 0 && page.indexOf("id=\"menu-M_ORDER_IT\"") < page.indexOf("id=\"menu-M_PASSWORD\""));
		client.post("/aladdin/menu/MenuList.jsp", new String[] {"mode", "delete", "q_id", "M_MY", "id", "M_ORDER_IT"});
		client.get(MenuIT.REFRESH);
	}

	/** a statement that no list names is refused */
	public void testOnlyTheListsOrderStatementsRun() throws Exception {
		WebClient client = new WebClient();
		client.login("admin", "admin");
		String refused = StringEscapeUtils.escapeHtml("접근 권한이 없습니다.");
		// getUsers is a real statement, but this pair is not one that a list links to, so the page
		// shows the refusal and no user options.
		String page = client.get("/aladdin/popup/OrderPopup.jsp?getStatement=aladdin.user.getUsers&updateStatement=aladdin.code.updateOrder");
		assertTrue(page, page.indexOf("<option value=\"admin\">") < 0 && page.indexOf(refused) >= 0);
		// updateCode is not an order statement, so the change is refused.
		page = client.post("/aladdin/popup/OrderPopup.jsp", new String[] {"mode", "changeOrder", "updateStatement", "aladdin.code.updateCode", "number", "C_ROOT"});
		assertTrue(page, page.indexOf(refused) >= 0);
	}
}

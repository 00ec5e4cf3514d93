/*
 * Builds menus as the administrator with saveMenu: a menu under M_ROOT, two children, a rename and
 * roles on one child. It then checks that the main page shows them only after REFRESH, and that
 * the user sees only the child open to all. Deleting the parent is refused while children exist
 * and succeeds once they are gone. A last refresh clears the menus from the main page.
 */
package com.zenrevan.aladdin.menu;

import com.zenrevan.it.WebClient;

import junit.framework.TestCase;

import org.apache.commons.lang.StringEscapeUtils;

/**
 * Menu administration (MenuList.jsp / MenuForm.jsp): menus on two levels, their roles, the refusal to delete a menu
 * with children, and the main page's menus and tree after the menu component's refresh.
 */
public class MenuIT extends TestCase {

	/**
	 * Refreshes the menu component in local mode; the main page keeps its cached menus until this
	 * is called.
	 */
	public static final String REFRESH = "/RefreshComponent.do?mode=local&c_interface=com.zenrevan.component.menu.IMenuManagement"
			+ "&moduleId=com.zenrevan.component.IMenuManagement";

	/** posts the menu form as MenuForm.jsp does */
	public static String saveMenu(WebClient client, String mode, String parent, String id, String name, String target) throws Exception {
		// The parent goes both as q_id, which picks the children listed in the reply, and as
		// parentId; the other form fields are fixed.
		return client.post("/aladdin/menu/MenuForm.jsp", new String[] {"mode", mode, "q_id", parent, "parentId", parent, "id", id,
				"name", name, "nameEn", "", "target", target, "status", "Y", "type", "1", "image", "", "sizes", "0", "description", ""});
	}

	public void testAdministratorBuildsMenusAndTheMainPageShowsThemAfterRefresh() throws Exception {
		WebClient admin = new WebClient();
		admin.login("admin", "admin");
		// M_IT has an empty target and acts only as the parent of the two screens below.
		String page = saveMenu(admin, "create", "M_ROOT", "M_IT", "시험 업무", "");
		assertTrue(page, page.indexOf("id=\"child-M_IT\"") >= 0);
		saveMenu(admin, "create", "M_IT", "M_IT_A", "시험 일정", "aladdin/cots/CotsList.jsp");
		saveMenu(admin, "create", "M_IT", "M_IT_B", "시험 보고", "aladdin/code/CodeList.jsp");
		page = saveMenu(admin, "update", "M_IT", "M_IT_B", "시험 월간 보고", "aladdin/code/CodeList.jsp");
		// The update renames M_IT_B in the parent's list, and M_IT_A is still listed beside it.
		assertTrue(page, page.indexOf("<td>시험 월간 보고</td>") >= 0 && page.indexOf("id=\"child-M_IT_A\"") >= 0);
		admin.post("/aladdin/menu/MenuForm.jsp", new String[] {"mode", "ajaxAddRoles", "menu", "M_IT_B", "role", "ADMIN", "role", "USER"});
		// Adding ADMIN and USER and then dropping USER leaves M_IT_B with ADMIN only; M_IT_A gets
		// no roles.
		admin.post("/aladdin/menu/MenuForm.jsp", new String[] {"mode", "ajaxDropRoles", "menu", "M_IT_B", "role", "USER"});
		page = admin.get("/aladdin/menu/MenuForm.jsp?id=M_IT_B&q_id=M_IT");
		// The assigned roles list of the form now starts with ADMIN.
		assertTrue(page, page.indexOf("id=\"assignedRoles\" multiple=\"multiple\" size=\"6\"><option value=\"ADMIN\">") >= 0);

		// Before the refresh the main page still holds no M_IT menus.
		assertTrue("cached until the refresh", admin.get("/main.jsp").indexOf("menu-M_IT") < 0);
		admin.get(REFRESH);
		page = admin.get("/main.jsp");
		assertTrue(page, page.indexOf("id=\"menu-M_IT_A\"") >= 0 && page.indexOf("id=\"menu-M_IT_B\"") >= 0);
		// In the tree, M_IT has children and shows as a closed node; M_IT_B shows as a leaf.
		assertTrue(page, page.indexOf("<div id=\"M_IT\" class=\"closed\"") >= 0 && page.indexOf("<div id=\"M_IT_B\" class=\"leaf\"") >= 0);
		assertTrue(page, page.indexOf(StringEscapeUtils.escapeHtml("시험 월간 보고")) >= 0);
		WebClient user = new WebClient();
		page = user.login("user", "user");
		// M_IT_A has no roles, so the user sees it; M_IT_B is limited to ADMIN.
		assertTrue("open to all", page.indexOf("id=\"menu-M_IT_A\"") >= 0);
		assertTrue("administrators only", page.indexOf("id=\"menu-M_IT_B\"") < 0);

		// Deleting M_IT is refused while it has children, and its row stays.
		page = admin.post("/aladdin/menu/MenuList.jsp", new String[] {"mode", "delete", "q_id", "M_ROOT", "id", "M_IT"});
		assertTrue(page, page.indexOf(StringEscapeUtils.escapeHtml("하위 항목이 있어 삭제할 수 없습니다.")) >= 0);
		assertTrue(page, page.indexOf("id=\"child-M_IT\"") >= 0);
		admin.post("/aladdin/menu/MenuList.jsp", new String[] {"mode", "delete", "q_id", "M_IT", "id", "M_IT_A"});
		admin.post("/aladdin/menu/MenuList.jsp", new String[] {"mode", "delete", "q_id", "M_IT", "id", "M_IT_B"});
		// With both children deleted, M_IT goes without an error message.
		page = admin.post("/aladdin/menu/MenuList.jsp", new String[] {"mode", "delete", "q_id", "M_ROOT", "id", "M_IT"});
		assertTrue(page, page.indexOf("child-M_IT") < 0 && page.indexOf("error-message") < 0);
		// The main page keeps the deleted menus until the next refresh.
		admin.get(REFRESH);
		assertTrue(admin.get("/main.jsp").indexOf("menu-M_IT") < 0);
	}
}

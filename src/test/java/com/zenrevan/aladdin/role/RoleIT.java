/*
 * Creates two roles through the role form, checks the reply to a duplicate id and an update, and
 * maps users to one role through the form's ajax modes. It then deletes both roles from the list
 * and checks that the administrator's user form no longer mentions the first. Each post returns
 * the page the server renders next, and the assertions search that page for links and cells.
 */
package com.zenrevan.aladdin.role;

import com.zenrevan.it.WebClient;

import junit.framework.TestCase;

/**
 * The role screens through the running application, as the seeded administrator uses them.
 */
public class RoleIT extends TestCase {
	private static final String FORM = "/aladdin/role/RoleForm.jsp";

	public void testRolesAreCreatedEditedGivenUsersAndDeleted() throws Exception {
		WebClient client = new WebClient();
		client.login("admin", "admin");
		client.post(FORM, new String[] {"mode", "create", "id", "IT_R1", "name", "시험 역할 1", "status", "Y"});
		String page = client.post(FORM, new String[] {"mode", "create", "id", "IT_R2", "name", "시험 역할 2", "status", "Y"});
		assertTrue(page, page.indexOf("p_id=IT_R1\"") >= 0 && page.indexOf("p_id=IT_R2\"") >= 0);
		// A second create of IT_R1 gets the plain duplicate message as the whole response body,
		// not a page.
		page = client.post(FORM, new String[] {"mode", "create", "id", "IT_R1", "name", "again"});
		assertEquals("이미 매핑된 항목입니다.", page);
		page = client.post(FORM, new String[] {"mode", "update", "id", "IT_R2", "name", "고친 역할", "status", "N"});
		assertTrue(page, page.indexOf("<td>고친 역할</td><td>N</td>") >= 0);

		// Repeated id values map several users in one post; the reply is the form fragment holding
		// the role's user list.
		page = client.post(FORM, new String[] {"mode", "ajaxCreate", "p_id", "IT_R1", "id", "admin", "id", "user"});
		assertTrue(page, page.startsWith("<form") && page.indexOf("value=\"admin\"") >= 0 && page.indexOf("value=\"user\"") >= 0);
		page = client.post(FORM, new String[] {"mode", "ajaxDelete", "p_id", "IT_R1", "id", "user"});
		assertTrue(page, page.indexOf("value=\"admin\"") >= 0 && page.indexOf("value=\"user\"") < 0);
		page = client.get(FORM + "?p_id=IT_R1");
		assertTrue(page, page.indexOf("value=\"시험 역할 1\"") >= 0 && page.indexOf("value=\"admin\"") >= 0);

		// Both ids are deleted in one post, while the seeded ADMIN role stays listed.
		page = client.post("/aladdin/role/RoleList.jsp", new String[] {"mode", "delete", "id", "IT_R1", "id", "IT_R2"});
		assertTrue(page, page.indexOf("p_id=IT_R1\"") < 0 && page.indexOf("p_id=IT_R2\"") < 0 && page.indexOf("p_id=ADMIN\"") >= 0);
		page = client.get("/aladdin/user/UserForm.jsp?p_id=admin");
		assertTrue("the role's user mappings went with it", page.indexOf("IT_R1") < 0);
	}
}

/*
 * Works the user screens as the seeded administrator, each test logging in a fresh client through
 * admin(), and checks results by logging in as the created users with their own clients. Role and
 * organization changes go through the form's ajax modes, which answer with fragments rather than
 * whole pages.
 */
package com.zenrevan.aladdin.user;

import com.zenrevan.aladdin.organization.OrganizationIT;
import com.zenrevan.it.WebClient;

import junit.framework.TestCase;

/**
 * The user screens, switching user and changing one's password, through the running application as the seeded
 * administrator (admin/admin) uses them.
 */
public class UserIT extends TestCase {
	private static final String FORM = "/aladdin/user/UserForm.jsp";

	private WebClient admin() throws Exception {
		WebClient client = new WebClient();
		client.login("admin", "admin");
		return client;
	}

	private static void createUser(WebClient client, String id, String password) throws Exception {
		client.post(FORM, new String[] {"mode", "create", "id", id, "name", "사용자 " + id, "password", password, "status", "Y"});
	}

	public void testUsersAreCreatedEditedGivenRolesAndOrganizationsAndDeleted() throws Exception {
		WebClient client = admin();
		createUser(client, "it_u1", "pw1");
		createUser(client, "it_u2", "pw2");
		String page = client.get("/aladdin/user/UserList.jsp?q_id=it_u");
		assertTrue(page, page.indexOf("p_id=it_u1\"") >= 0 && page.indexOf("p_id=it_u2\"") >= 0);
		// A second create with the same id answers with only the message text, so the whole
		// response is compared.
		page = client.post(FORM, new String[] {"mode", "create", "id", "it_u1", "name", "again", "password", "x"});
		assertEquals("이미 존재하는 사용자 ID입니다.", page);

		client.post(FORM, new String[] {"mode", "ajaxAddRoles", "user", "it_u1", "role", "USER"});
		page = client.post(FORM, new String[] {"mode", "ajaxCreateOrg", "userId", "it_u1", "orgId", "O_SALES", "startDate", "20240101"});
		assertTrue(page, page.startsWith("<table") && page.indexOf("name=\"orgId\" value=\"O_SALES\"") >= 0);
		page = client.post(FORM, new String[] {"mode", "ajaxUpdateOrg", "userId", "it_u1", "orgId", "O_SALES", "status", "N", "endDate", "20241231"});
		assertTrue(page, page.indexOf("<td>20241231</td><td>N</td>") >= 0);
		client.post(FORM, new String[] {"mode", "ajaxDeleteOrg", "userId", "it_u1", "orgId", "O_SALES"});

		// saved unchanged (the form holds the stored password), the edited user keeps the password
		page = client.get(FORM + "?p_id=it_u1");
		// After the ajax delete, the role stays assigned and the organization is gone.
		assertTrue(page, OrganizationIT.assigned(page, "USER") && page.indexOf("영업팀 (O_SALES)</td>") < 0);
		// The value attribute of the password field is what the form would post back unchanged.
		String stored = page.replaceAll("(?s).*name=\"password\" value=\"([^\"]*)\".*", "$1");
		client.post(FORM, new String[] {"mode", "update", "id", "it_u1", "name", "고친 이름", "password", stored, "status", "Y"});
		// Logging in with the first password shows that the update kept it.
		page = new WebClient().login("it_u1", "pw1");
		assertTrue(page, page.indexOf("고친 이름 (it_u1)") >= 0 && page.indexOf("menu-M_MY") >= 0);

		page = client.get("/aladdin/user/UserPopup.jsp?q_id=it_u2");
		// The popup lists only users matching the given id.
		assertTrue(page, page.indexOf("value=\"it_u2\"") >= 0 && page.indexOf("value=\"it_u1\"") < 0);
		// q_id is sent with the delete so the list it returns keeps the same filter.
		page = client.post("/aladdin/user/UserList.jsp", new String[] {"mode", "delete", "id", "it_u2", "q_id", "it_u"});
		assertTrue(page, page.indexOf("p_id=it_u1\"") >= 0 && page.indexOf("p_id=it_u2\"") < 0);
	}

	public void testASwitchedUserSeesOnlyItsMenusAndSwitchesBack() throws Exception {
		WebClient client = admin();
		createUser(client, "it_sw", "pw");
		client.post(FORM, new String[] {"mode", "ajaxAddRoles", "user", "it_sw", "role", "USER"});
		// With p_mode=1 and an id the action switches the session to that user; called with
		// neither, it switches back, as the later request shows.
		client.get("/aladdin/user/changeUser.do?p_mode=1&id=it_sw");
		String page = client.get("/main.jsp");
		assertTrue(page, page.indexOf("(it_sw)") >= 0 && page.indexOf("menu-M_PASSWORD") >= 0);
		assertTrue(page, page.indexOf("menu-M_ADMIN") < 0);
		page = client.get("/aladdin/user/changeUser.do");
		assertTrue(page, page.indexOf("관리자 (admin)") >= 0 && page.indexOf("p_id=it_sw\"") >= 0);
		page = client.get("/main.jsp");
		assertTrue(page, page.indexOf("menu-M_ADMIN") >= 0);
		page = client.get("/aladdin/user/changeUser.do?p_mode=1&id=admin");
		// Switching to the user already in the session is refused.
		assertTrue(page, page.indexOf("현재 사용자와 같은 사용자입니다.") >= 0);
	}

	public void testAChangedPasswordWorksAtTheNextLogin() throws Exception {
		createUser(admin(), "it_pw", "old");
		WebClient client = new WebClient();
		client.login("it_pw", "old");
		assertTrue(client.get("/aladdin/user/PasswordForm.jsp").indexOf("action=\"changePassword.do\"") >= 0);
		// The wrong current password is refused first, so only the second request changes it.
		String page = client.post("/aladdin/user/changePassword.do", new String[] {"password", "wrong", "newPassword", "new"});
		assertTrue(page, page.indexOf("현재 비밀번호가 일치하지 않습니다.") >= 0);
		page = client.post("/aladdin/user/changePassword.do", new String[] {"password", "old", "newPassword", "new"});
		assertTrue(page, page.indexOf("비밀번호를 변경했습니다.") >= 0 && page.indexOf("window.close()") >= 0);
		// The old password now ends on the login form again, and the new one reaches the main
		// page.
		assertTrue(new WebClient().login("it_pw", "old").indexOf("name=\"j_password\"") >= 0);
		assertTrue(new WebClient().login("it_pw", "new").indexOf("(it_pw)") >= 0);
	}
}

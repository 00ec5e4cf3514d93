package com.zenrevan.aladdin.resource;

import com.zenrevan.it.WebClient;

import junit.framework.TestCase;

import org.apache.commons.lang.StringEscapeUtils;

/**
 * The resource screens through the running application: the roles an administrator gives a screen, and a button,
 * a mode and a region of it, are enforced for the ordinary user once the resource component is refreshed (page
 * refused, button hidden, region hidden, mode refused), and lifted again when dropped.
 */
public class ResourceIT extends TestCase {

	private static final String RESOURCES = "com.zenrevan.component.resource.IResourceManagement";

	private static final String SCREEN = "/aladdin/action/ActionList.jsp";

	/** the access error as the message tag writes it */
	private static final String REFUSED = StringEscapeUtils.escapeHtml("접근 권한이 없습니다.");

	private WebClient admin;

	/** posts an ajax mode of the resource form for the screen, as its script does */
	private void ajax(String mode, String name, String value, String role) throws Exception {
		admin.post("/aladdin/resource/ResourceForm.jsp", new String[] {"mode", mode, "url", SCREEN, name, value, "role", role});
		assertEquals(200, admin.status);
	}

	public void testPermissionsAreEnforcedAndLifted() throws Exception {
		admin = new WebClient();
		admin.login("admin", "admin");
		WebClient user = new WebClient();
		user.login("user", "user");
		assertTrue(user.get(SCREEN).indexOf(REFUSED) >= 0);

		// a screen of its own, without roles: open to every signed-in user
		admin.post("/aladdin/resource/ResourceForm.jsp", new String[] {"mode", "create", "url", SCREEN, "name", "액션 목록"});
		admin.refresh(RESOURCES);
		String page = user.get(SCREEN);
		assertTrue(page, page.indexOf(REFUSED) < 0 && page.indexOf("doAction('delete')") >= 0 && page.indexOf("name=\"q_id\"") >= 0);
		assertTrue("role rule of the button tag (include ADMIN)", page.indexOf("location.href='ActionForm.jsp'") < 0);

		ajax("ajaxAddRoles", "x", "", "ADMIN");
		admin.refresh(RESOURCES);
		assertTrue("page refused", user.get(SCREEN).indexOf(REFUSED) >= 0);

		ajax("ajaxAddRoles", "x", "", "USER");
		ajax("ajaxAddButtonRoles", "button", "delete", "ADMIN");
		ajax("ajaxAddModeRoles", "modeText", "delete", "ADMIN");
		ajax("ajaxAddRegionRoles", "region", "search", "ADMIN");
		page = admin.get("/aladdin/resource/ResourceForm.jsp?p_id=" + SCREEN);
		assertTrue(page, page.indexOf("<option value=\"USER\">") >= 0 && page.indexOf("<option value=\"delete\">* delete") >= 0);
		admin.refresh(RESOURCES);
		page = user.get(SCREEN);
		assertTrue(page, page.indexOf(REFUSED) < 0);
		assertTrue("button hidden", page.indexOf("doAction('delete')") < 0);
		assertTrue("region hidden", page.indexOf("name=\"q_id\"") < 0);
		assertTrue("mode refused", user.post(SCREEN, new String[] {"mode", "delete"}).indexOf(REFUSED) >= 0);
		page = admin.get(SCREEN);
		assertTrue(page, page.indexOf("doAction('delete')") >= 0 && page.indexOf("name=\"q_id\"") >= 0);

		ajax("ajaxDropButtonRoles", "button", "delete", "ADMIN");
		ajax("ajaxDropModeRoles", "modeText", "delete", "ADMIN");
		ajax("ajaxDropRegions", "region", "search", "");
		admin.refresh(RESOURCES);
		page = user.get(SCREEN);
		assertTrue(page, page.indexOf("doAction('delete')") >= 0 && page.indexOf("name=\"q_id\"") >= 0);
		page = user.post(SCREEN, new String[] {"mode", "delete"});
		assertTrue(page, page.indexOf(REFUSED) < 0 && page.indexOf("error-message") < 0);

		ajax("ajaxDropRoles", "x", "", "USER");
		admin.refresh(RESOURCES);
		assertTrue(user.get(SCREEN).indexOf(REFUSED) >= 0);
		page = admin.post("/aladdin/resource/ResourceList.jsp", new String[] {"mode", "delete", "id", SCREEN});
		assertTrue(page, page.indexOf("p_id=%2faladdin%2faction") < 0);
		admin.refresh(RESOURCES);
		assertTrue("the admin screens' pattern again", user.get(SCREEN).indexOf(REFUSED) >= 0);
	}
}

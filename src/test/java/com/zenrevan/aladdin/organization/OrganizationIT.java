/*
 * Runs the organization screens as the administrator. The test creates a parent with two children,
 * is refused a duplicate id and the deletion of a parent with children, and updates a child. It
 * then checks that roles given to an organization are gone once it is deleted and created again.
 * Last, it lists organizations in the pop-up and attaches a new user to one, which OrgUserPopup
 * then returns as its only employee. create builds the create form, and assigned reads the form's
 * role lists.
 */
package com.zenrevan.aladdin.organization;

import com.zenrevan.it.WebClient;

import junit.framework.TestCase;

import org.apache.commons.lang.StringEscapeUtils;

/**
 * The organization screens and pop-ups through the running application, as the seeded administrator uses them.
 */
public class OrganizationIT extends TestCase {
	private static final String FORM = "/aladdin/organization/OrganizationForm.jsp";
	private static final String LIST = "/aladdin/organization/OrganizationList.jsp";

	/**
	 * Alternating names and values for a create; q_id is the parent, so the reply lists that
	 * parent's children.
	 */
	private static String[] create(String id, String parentId, String name) {
		return new String[] {"mode", "create", "q_id", parentId, "id", id, "parentId", parentId, "name", name, "status", "Y"};
	}

	/** the role is in the list of given roles (before the other roles) */
	public static boolean assigned(String page, String role) {
		int at = page.indexOf("<option value=\"" + role + "\">");
		// The role counts as given only if its option comes before the 다른 역할 heading. A missing
		// option gives -1 and false, and a missing heading also gives false.
		return at >= 0 && at < page.indexOf("다른 역할");
	}

	public void testOrganizationsAreCreatedEditedGivenRolesAndDeleted() throws Exception {
		WebClient client = new WebClient();
		client.login("admin", "admin");
		client.post(FORM, create("IT_O1", "O_ROOT", "시험 조직"));
		client.post(FORM, create("IT_O2", "IT_O1", "시험 하위 1"));
		String page = client.post(FORM, create("IT_O3", "IT_O1", "시험 하위 2"));
		// The reply shows the parent in bold with its id, and links to both children.
		assertTrue(page, page.indexOf("<b>시험 조직</b> (IT_O1)") >= 0 && page.indexOf("q_id=IT_O2\"") >= 0 && page.indexOf("q_id=IT_O3\"") >= 0);
		page = client.post(FORM, create("IT_O3", "IT_O1", "again"));
		// A second create with id IT_O3 is refused by an alert.
		assertTrue(page, page.indexOf("alert('이미 존재하는 자료입니다.')") >= 0);
		page = client.post(LIST, new String[] {"mode", "delete", "q_id", "O_ROOT", "id", "IT_O1"});
		// IT_O1 still has children, so its deletion is refused.
		assertTrue(page, page.indexOf(StringEscapeUtils.escapeHtml("하위 항목이 있어 삭제할 수 없습니다.")) >= 0);
		page = client.post(FORM, new String[] {"mode", "update", "q_id", "IT_O1", "id", "IT_O3", "parentId", "IT_O1", "name", "고친 조직", "orders", "9"});
		// The updated row shows name, status and order.
		assertTrue(page, page.indexOf("<td>고친 조직</td><td>Y</td><td>9</td>") >= 0);

		// a deleted organization's roles go with it: created again, it has none
		client.post(FORM, new String[] {"mode", "ajaxAddRoles", "organization", "IT_O3", "role", "USER", "role", "ADMIN"});
		// USER and ADMIN are added and ADMIN dropped, so USER is left.
		client.post(FORM, new String[] {"mode", "ajaxDropRoles", "organization", "IT_O3", "role", "ADMIN"});
		page = client.get(FORM + "?id=IT_O3");
		assertTrue(page, assigned(page, "USER") && !assigned(page, "ADMIN") && page.indexOf("value=\"고친 조직\"") >= 0);
		page = client.post(LIST, new String[] {"mode", "delete", "q_id", "IT_O1", "id", "IT_O3"});
		// IT_O3 is deleted, and its sibling IT_O2 stays listed.
		assertTrue(page, page.indexOf("q_id=IT_O2\"") >= 0 && page.indexOf("q_id=IT_O3\"") < 0);
		client.post(FORM, create("IT_O3", "IT_O1", "시험 하위 2"));
		page = client.get(FORM + "?id=IT_O3");
		// Created again under the same id, IT_O3 no longer has USER.
		assertFalse(page, assigned(page, "USER"));

		page = client.get("/aladdin/organization/OrganizationPopup.jsp?q_id=IT_O");
		// The pop-up for q_id=IT_O includes O_SALES as well as IT_O2, each selectable by
		// selectNode.
		assertTrue(page, page.indexOf("selectNode(this, 'O_SALES', ") >= 0 && page.indexOf("selectNode(this, 'IT_O2', '시험 하위 1')") >= 0);
		client.post("/aladdin/user/UserForm.jsp", new String[] {"mode", "create", "id", "it_ou", "name", "직원", "password", "x"});
		// Creates user it_ou, then places the user in IT_O2 with status Y.
		client.post("/aladdin/user/UserForm.jsp", new String[] {"mode", "ajaxCreateOrg", "userId", "it_ou", "orgId", "IT_O2", "status", "Y"});
		page = client.post("/aladdin/popup/OrgUserPopup.jsp", new String[] {"mode", "ajaxGetEmployeeOyOrg", "organization", "IT_O2"});
		// The ajax reply is the whole select element, whose only option is it_ou shown as
		// name(id).
		assertEquals("<select id=\"employee\" name=\"employee\" multiple=\"multiple\" ondblclick=\"doAction('SELECT')\"><option value=\"it_ou\">직원(it_ou)</option></select>", page);
	}
}

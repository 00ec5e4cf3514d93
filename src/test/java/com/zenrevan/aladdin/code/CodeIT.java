/*
 * Tests the code administration screens over HTTP, plus one direct check on Code. saveCode posts
 * the full form with the optional fields left empty. The web test builds two groups under C_ROOT
 * and checks that update, search and the listing stay within the chosen parent. It also checks
 * that a code with children cannot be deleted while a leaf code can.
 */
package com.zenrevan.aladdin.code;

import com.zenrevan.component.code.internal.Code;
import com.zenrevan.it.WebClient;

import java.util.Locale;

import junit.framework.TestCase;

import org.apache.commons.lang.StringEscapeUtils;

/**
 * Code administration (CodeList.jsp / CodeForm.jsp): two groups of codes under C_ROOT, the search of a level,
 * update, and the refusal to delete a code with children.
 */
public class CodeIT extends TestCase {

	/** posts the code form as CodeForm.jsp does */
	public static String saveCode(WebClient client, String mode, String parent, String id, String name, String selector) throws Exception {
		// q_id is set to the parent, so the returned page lists that parent's children.
		return client.post("/aladdin/code/CodeForm.jsp", new String[] {"mode", mode, "q_id", parent, "parentId", parent, "id", id,
				"name", name, "nameEn", "", "nameSl", "", "alias", "", "status", "Y", "style", "", "selector", selector, "description", ""});
	}

	public void testACodeMadeWithItsSettersHasItsNameInAnyLanguage() {
		Code code = new Code();
		code.setName("남자");
		// With only a Korean name set, the English lookup returns that same name.
		assertEquals("남자", code.getName(Locale.ENGLISH));
	}

	public void testAdministratorKeepsCodesInGroups() throws Exception {
		WebClient client = new WebClient();
		client.login("admin", "admin");
		saveCode(client, "create", "C_ROOT", "IT_GENDER", "시험 성별", "");
		String page = saveCode(client, "create", "C_ROOT", "IT_COLOR", "시험 색상", "");
		// Both new groups are listed as children of C_ROOT.
		assertTrue(page, page.indexOf("id=\"child-IT_GENDER\"") >= 0 && page.indexOf("id=\"child-IT_COLOR\"") >= 0);
		saveCode(client, "create", "IT_GENDER", "IT_M", "남자", "");
		saveCode(client, "create", "IT_GENDER", "IT_F", "여자", "");
		saveCode(client, "create", "IT_COLOR", "IT_RED", "빨강", "warm");
		saveCode(client, "create", "IT_COLOR", "IT_GREEN", "초록", "cool");
		page = saveCode(client, "update", "IT_COLOR", "IT_GREEN", "연두", "cool");
		// The update changes the name in place, and the other child of IT_COLOR stays listed.
		assertTrue(page, page.indexOf("<td>연두</td>") >= 0 && page.indexOf("id=\"child-IT_RED\"") >= 0);
		// Codes from the other group never appear under IT_COLOR.
		assertTrue(page, page.indexOf("child-IT_M") < 0);

		// Searches level 1 under IT_COLOR by a name fragment, which matches IT_RED only.
		page = client.post("/aladdin/code/CodeList.jsp", new String[] {"q_id", "IT_COLOR", "q_pageLevel", "1", "isSearch", "true",
				"q_codeId1", "", "q_name1", "빨"});
		assertTrue(page, page.indexOf("id=\"child-IT_RED\"") >= 0 && page.indexOf("child-IT_GREEN") < 0);
		// The search form keeps the entered term.
		assertTrue(page, page.indexOf("name=\"q_name1\" value=\"빨\"") >= 0);

		page = client.post("/aladdin/code/CodeList.jsp", new String[] {"mode", "delete", "q_id", "C_ROOT", "q_pageLevel", "0", "id", "IT_GENDER"});
		// The page shows Korean text as HTML entities, so the expected message is escaped the same
		// way before comparing.
		assertTrue(page, page.indexOf(StringEscapeUtils.escapeHtml("하위 코드가 있어 삭제할 수 없습니다.")) >= 0);
		assertTrue(page, page.indexOf("id=\"child-IT_GENDER\"") >= 0);
		// Deleting a code without children succeeds and leaves its sibling listed.
		page = client.post("/aladdin/code/CodeList.jsp", new String[] {"mode", "delete", "q_id", "IT_GENDER", "q_pageLevel", "1", "id", "IT_F"});
		assertTrue(page, page.indexOf("child-IT_F") < 0 && page.indexOf("id=\"child-IT_M\"") >= 0);
	}
}

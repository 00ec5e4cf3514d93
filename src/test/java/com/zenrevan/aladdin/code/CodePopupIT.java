/*
 * Drives the code pop-up through an administrator session. The test creates group IT_SIZE with
 * three codes and checks that the pop-up shows no rows until the code component is refreshed over
 * REFRESH. It then compares the listed codes under each order, filter and page. The helper codes
 * fetches the pop-up for IT_SIZE with extra query parameters and joins the first cell of every
 * code row with spaces, so each case is checked against one string.
 */
package com.zenrevan.aladdin.code;

import com.zenrevan.it.WebClient;

import junit.framework.TestCase;

/**
 * The code pop-up (CodePopup.jsp): the codes of a group from the code component after its refresh, the
 * filters, the three orders and the pages of ten.
 */
public class CodePopupIT extends TestCase {

	/**
	 * Refreshes the code component in local mode. The pop-up reads its codes from a cache, so
	 * every batch of saves must be followed by this call before the new codes show.
	 */
	public static final String REFRESH = "/RefreshComponent.do?mode=local&c_interface=com.zenrevan.component.code.ICodeManagement"
			+ "&moduleId=com.zenrevan.component.ICodeManagement";

	/** the codes of the pop-up page, in order */
	private static String codes(WebClient client, String query) throws Exception {
		String page = client.get("/aladdin/code/CodePopup.jsp?q_code=IT_SIZE&" + query);
		StringBuffer result = new StringBuffer();
		// Each pass searches again from at + 1 so the next row is found. The first cell after a
		// row's opening tag holds the code, and + 4 skips the "<td>" itself. With no rows the
		// result is empty.
		for (int at = page.indexOf("<tr class=\"code\""); at >= 0; at = page.indexOf("<tr class=\"code\"", at + 1)) {
			int start = page.indexOf("<td>", at) + 4;
			result.append(page.substring(start, page.indexOf("</td>", start))).append(' ');
		}
		// trim drops the space after the last code, so three codes compare as "S1 S2 S3".
		return result.toString().trim();
	}

	public void testThePopupListsTheCodesOfAGroup() throws Exception {
		WebClient client = new WebClient();
		client.login("admin", "admin");
		client.get("/aladdin/code/CodePopup.jsp?q_code=C_ROOT");
		CodeIT.saveCode(client, "create", "C_ROOT", "IT_SIZE", "시험 크기", "");
		CodeIT.saveCode(client, "create", "IT_SIZE", "S2", "나", "b");
		CodeIT.saveCode(client, "create", "IT_SIZE", "S3", "가", "a");
		CodeIT.saveCode(client, "create", "IT_SIZE", "S1", "다", "a");
		String page = client.get("/aladdin/code/CodePopup.jsp?q_code=IT_SIZE");
		assertTrue("cached until the refresh", page.indexOf("class=\"error-message\"") >= 0 && page.indexOf("<tr class=\"code\"") < 0);
		client.get(REFRESH);
		assertTrue(client.get("/aladdin/code/CodePopup.jsp?q_code=IT_SIZE").indexOf("<h3>시험 크기</h3>") >= 0);
		// Order 1 keeps creation order. Order 2 sorts by code. Order 3 sorts by name: 가 (S3), 나
		// (S2), 다 (S1) gives "S3 S2 S1".
		assertEquals("S2 S3 S1", codes(client, "q_order=1"));
		assertEquals("S1 S2 S3", codes(client, "q_order=2"));
		assertEquals("S3 S2 S1", codes(client, "q_order=3"));
		assertEquals("the cache keeps its order", "S2 S3 S1", codes(client, ""));
		// Selector a belongs to S3 and S1 only, and they stay in creation order.
		assertEquals("S3 S1", codes(client, "q_selector=a"));
		assertEquals("S2", codes(client, "q_name=나"));
		// Filters combine: ids containing S with selector a, sorted by code, gives S1 and S3.
		assertEquals("S1 S3", codes(client, "q_id=S&q_selector=a&q_order=2"));

		for (int i = 10; i < 20; i++) CodeIT.saveCode(client, "create", "IT_SIZE", "P" + i, "쪽" + i, "p");
		client.get(REFRESH);
		// The ten P codes share selector p and fill exactly one page of ten.
		assertEquals("P10 P11 P12 P13 P14 P15 P16 P17 P18 P19", codes(client, "q_selector=p"));
		// All 13 codes are sorted by code, and P10..P19 come before S1, so page 2 holds only S1 S2
		// S3.
		assertEquals("S1 S2 S3", codes(client, "q_order=2&pageNo=2"));
		assertTrue(client.body.indexOf("new JNavigation().run(1") >= 0);
	}
}

package com.zenrevan.aladdin.monitor;

import com.zenrevan.it.WebClient;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import junit.framework.TestCase;

/**
 * A request that fails on purpose is recorded by the error page (IExceptionManagement.logError), then listed,
 * shown, marked as handled and deleted in the error log screens.
 */
public class ErrorIT extends TestCase {

	public void testAFailedRequestIsListedShownUpdatedAndDeleted() throws Exception {
		WebClient client = new WebClient();
		client.login("admin", "admin");
		String url = "/fails-on-purpose-" + System.nanoTime() + ".do";
		client.get(url + "?reason=test");
		assertEquals(500, client.status);

		String page = client.get("/aladdin/monitor/ErrorList.jsp?q_url=" + url);
		Matcher id = Pattern.compile("ErrorForm.jsp\\?p_id=(\\d+)").matcher(page);
		assertTrue(page, id.find());
		String errorId = id.group(1);
		assertFalse("one row", id.find());
		page = client.get("/aladdin/monitor/ErrorForm.jsp?p_id=" + errorId);
		assertTrue(page, page.indexOf("<td>" + url + "</td>") >= 0 && page.indexOf("SKCC_1002") >= 0);
		assertTrue(page, page.indexOf("<td>admin</td>") >= 0 && page.indexOf("reason=test") >= 0);

		page = client.post("/aladdin/monitor/ErrorForm.jsp", new String[] {"mode", "update", "id", errorId, "status", "Y", "remark", "확인"});
		assertTrue(page, page.indexOf("<td>" + url + "</td>") >= 0 && page.indexOf("<td>처리</td>") >= 0);
		page = client.get("/aladdin/monitor/ErrorForm.jsp?p_id=" + errorId);
		assertTrue(page, page.indexOf(">확인</textarea>") >= 0);

		page = client.post("/aladdin/monitor/ErrorList.jsp", new String[] {"mode", "delete", "id", errorId, "q_url", url});
		assertTrue(page, page.indexOf("empty-list") >= 0);
	}

	/** a page that fails: the error page records what the page threw, not the container's wrapper of it, and the list shows it */
	public void testAFailedPageIsRecordedWithItsOwnError() throws Exception {
		WebClient client = new WebClient();
		client.login("admin", "admin");
		String page = client.get("/aladdin/zipcode/ZipCodeList.jsp?mode=noSuchMode");
		assertEquals(500, client.status);
		assertTrue(page, page.indexOf("ZipCodeBehind.noSuchMode") >= 0 && page.indexOf("An exception occurred") < 0);

		page = client.get("/aladdin/monitor/ErrorList.jsp?q_url=/aladdin/zipcode/ZipCodeList.jsp");
		assertEquals(200, client.status);
		assertTrue(page, page.indexOf("<td>java.lang.NoSuchMethodException</td>") >= 0);
	}
}

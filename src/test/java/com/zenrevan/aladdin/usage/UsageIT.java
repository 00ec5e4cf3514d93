/*
 * Makes usage rows by logging in, logging out, letting a session expire and opening menus, then
 * reads them back by parsing the list table of each usage screen with rows(); the newest row comes
 * first, so row 0 is the latest event. The Excel export is opened with POI and compared with the
 * first screen's first row and its total.
 */
package com.zenrevan.aladdin.usage;

import com.zenrevan.it.WebClient;

import java.io.ByteArrayInputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import junit.framework.TestCase;

import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

/**
 * Usage monitoring through the running application: the login action, the end of a session (logout, timeout) and
 * the menu links leave rows that the three usage screens show, and the Excel export of the first screen.
 */
public class UsageIT extends TestCase {
	/**
	 * The port of the running server, as it appears in the port cell of the usage rows.
	 */
	private static final String PORT = System.getProperty("it.port", "18080");
	private static final String BY_USER = "/aladdin/usage/UsageMonitor.jsp";

	/** the data rows of a page's list, each as its cells (user, client, server, port, status, login, logout...) */
	private static List rows(String page) {
		String table = page.substring(page.indexOf("<table class=\"list\">"), page.indexOf("</table>"));
		// Piece 0 is the text before the first row and piece 1 the header row, so data starts at
		// 2.
		String[] trs = table.split("<tr>");
		List rows = new ArrayList();
		for (int i = 2; i < trs.length; i++) {
			// Each closing td becomes a bar and other tags are dropped; -1 keeps empty trailing
			// cells, so <td>a</td><td></td> becomes a|| and splits into a and two empty strings,
			// keeping an empty logout cell indexable.
			rows.add(trs[i].replaceAll("\\s*</td>\\s*", "|").replaceAll("<[^>]+>", "").trim().split("\\|", -1));
		}
		return rows;
	}

	private static String[] row(String page, int i) {
		return (String[]) rows(page).get(i);
	}

	public void testLoginAttemptsAreRecorded() throws Exception {
		WebClient client = new WebClient();
		client.login("admin", "wrong");
		client.login("admin", "admin");
		String page = client.get(BY_USER);
		// The newest row is the successful login, the failed attempt just below it.
		String[] success = row(page, 0), failure = row(page, 1);
		assertEquals(page, "admin|127.0.0.1|" + PORT + "|로그인", success[0] + "|" + success[1] + "|" + success[3] + "|" + success[4]);
		assertEquals("", success[6]);
		assertEquals("admin|로그인 실패|", failure[0] + "|" + failure[4] + "|" + failure[6]);
	}

	public void testLogoutAndTimeoutAreRecorded() throws Exception {
		WebClient loggingOut = new WebClient(), timingOut = new WebClient(), admin = new WebClient();
		loggingOut.login("admin", "admin");
		loggingOut.get("/logout.do");
		timingOut.login("admin", "admin");
		timingOut.get("/shortSession.jsp?seconds=1");
		// 2.5 seconds outlasts the 1-second session, so the next request finds it expired and gets
		// the login form.
		Thread.sleep(2500);
		assertTrue("timed out", timingOut.get("/main.jsp").indexOf("name=\"j_username\"") >= 0);
		admin.login("admin", "admin");
		String page = admin.get(BY_USER);
		assertEquals(page, "로그인", row(page, 0)[4]);
		assertEquals("세션 만료", row(page, 1)[4]);
		assertEquals("로그아웃", row(page, 2)[4]);
		// 19 characters is the length of a time written as yyyy-MM-dd HH:mm:ss, so both ended
		// sessions carry a logout time.
		assertTrue(row(page, 1)[6].length() == 19 && row(page, 2)[6].length() == 19);
	}

	/** the menus opened on the server of the tests, from the by-server screen */
	private static int menuCount(WebClient client) throws Exception {
		List rows = rows(client.get("/aladdin/usage/UsageMonitorbyServer.jsp"));
		for (int i = 0; i < rows.size(); i++) {
			String[] each = (String[]) rows.get(i);
			// Cell 1 of a by-server row is the port and cell 6 its menu count.
			if (each[1].equals(PORT)) return Integer.parseInt(each[6]);
		}
		throw new AssertionError(client.body);
	}

	public void testMenuLinksAreRecorded() throws Exception {
		WebClient client = new WebClient();
		String main = client.login("admin", "admin");
		int before = menuCount(client);
		Matcher links = Pattern.compile("href=\"([^\"]*j_usage_menu=M_(USER|ROLE))\"").matcher(main);
		for (int i = 0; i < 2; i++) {
			assertTrue(main, links.find());
			// The link is HTML-escaped in the page, so &amp; goes back to & before the request.
			client.get(links.group(1).replaceAll("&amp;", "&"));
			assertEquals(200, client.status);
		}
		assertEquals(before + 2, menuCount(client));
	}

	public void testHoursAndTheExcelExport() throws Exception {
		WebClient client = new WebClient();
		String hour = new SimpleDateFormat("yyyy-MM-dd HH:00").format(new Date());
		client.login("admin", "admin");
		String page = client.get("/aladdin/usage/UsageMonitorbyTime.jsp");
		assertTrue(page, Pattern.compile(hour + "\\s*</td><td>[^<]*</td>\\s*<td>" + PORT + "</td>").matcher(page).find());
		assertTrue(page, page.indexOf("이 시간 대 접속 기록 없음") >= 0);
		page = client.post(BY_USER, new String[] {"q_userId", "admin"});
		assertTrue("the included search, read as UTF-8: " + page, page.indexOf("로그인 날짜") >= 0);
		String[] first = row(page, 0);
		// The first number in brackets on the page is taken as the total of matching rows.
		int total = Integer.parseInt(page.replaceFirst("(?s).*?\\((\\d+)\\).*", "$1"));
		client.post(BY_USER, new String[] {"mode", "excel", "q_userId", "admin"});
		HSSFWorkbook workbook = new HSSFWorkbook(new ByteArrayInputStream(client.bytes));
		HSSFSheet sheet = workbook.getSheetAt(0);
		assertEquals("사용현황 모니터", workbook.getSheetName(0));
		assertEquals("사용자 아이디", sheet.getRow(2).getCell((short) 0).getStringCellValue());
		HSSFRow row = sheet.getRow(3);
		// Cells 0, 1 and 5 of the screen row land in cells 0, 1 and 3 of the sheet row.
		assertEquals(first[0] + first[1] + first[5], row.getCell((short) 0).getStringCellValue() + row.getCell((short) 1).getStringCellValue()
			+ row.getCell((short) 3).getStringCellValue());
		// title and header rows, the rows, then the copyright footer two rows below the last one
		assertEquals(2 + total + 2, sheet.getLastRowNum());
	}
}

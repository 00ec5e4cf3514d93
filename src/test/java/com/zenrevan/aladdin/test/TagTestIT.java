package com.zenrevan.aladdin.test;

import com.zenrevan.aladdin.code.CodeIT;
import com.zenrevan.it.WebClient;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import junit.framework.TestCase;

import org.apache.commons.lang.StringEscapeUtils;

/**
 * The tag test page (TagTest.jsp): a value by each formatter rule, values through the formatted keys of a
 * statement and the type handlers, the list tags (numbers from the page's start in every request, navigation
 * as images and messages, the empty list in the user's language), the date field, the shortened text, the
 * message as an alert and the page templates by path.
 */
public class TagTestIT extends TestCase {

	private static final String PAGE = "/aladdin/test/TagTest.jsp";

	private static boolean codes;

	/** the code group IT_TAG (가, 나), made on the code screen and refreshed as an administrator does */
	private static WebClient admin() throws Exception {
		WebClient client = new WebClient();
		client.login("admin", "admin");
		if (!codes) {
			CodeIT.saveCode(client, "create", "C_ROOT", "IT_TAG", "시험군", "");
			CodeIT.saveCode(client, "create", "IT_TAG", "IT_TAG_A", "가", "");
			CodeIT.saveCode(client, "create", "IT_TAG", "IT_TAG_B", "나", "");
			client.refresh("com.zenrevan.component.code.ICodeManagement");
			codes = true;
		}
		return client;
	}

	public void testFormatTagShowsTheValueByEachRule() throws Exception {
		String page = admin().post(PAGE, new String[] {"rule", "code", "value", "IT_TAG_A", "rule", "code:1", "value", "IT_TAG_A",
			"rule", "code2:IT_TAG", "value", "IT_TAG_B", "rule", "org", "value", "O_ADMIN", "rule", "date", "value", "20061013",
			"rule", "date", "value", "200610", "rule", "time", "value", "20061013123456", "rule", "number", "value", "1234567",
			"rule", "reg", "value", "8001011234567", "rule", "zip", "value", "135080", "rule", "substr:5", "value", "abcdefg",
			"rule", "escape", "value", "a<b&\"c\"", "rule", "js-esc", "value", "it's \"q\"", "rule", "substr:4&escape", "value", "<b>xyz", "rule", "", "value", "",
			"rule", "escape", "value", "${1+1} a ? b : c", "trim", "${1+1} a ? b : c"});
		List results = new ArrayList();
		for (Matcher cell = Pattern.compile("<td class=\"formatted\">(.*?)</td>").matcher(page); cell.find();)
			results.add(cell.group(1));
		assertEquals(Arrays.asList(new String[] {"가", "시험군", "나", "관리팀", "2006-10-13", "2006-10", "2006-10-13 12시 34분 56초",
			"1,234,567", "800101-1234567", "135-080", "abcde...", "a&lt;b&amp;&quot;c&quot;", "it\\'s \\\"q\\\"", "&lt;b&gt;x...", "${1+1} a ? b : c"}), results);
		// values reach the tags evaluated once: an expression typed in is shown as typed
		assertTrue(page, page.indexOf("<span class=\"trim\">${1+1..</span>") >= 0);
	}

	public void testValuesGoInByFormattedKeysAndComeOutByTypeHandlers() throws Exception {
		String page = admin().post(PAGE, new String[] {"birth", "2006-10-13", "amount", "1,500", "code", "IT_TAG", "rn", "800101-1234567"});
		assertTrue(page, page.indexOf("<td class=\"birth\">2006-10-13</td>") >= 0 && page.indexOf("<td class=\"amount\">1,500</td>") >= 0);
		assertTrue(page, page.indexOf("<td class=\"code\">IT_TAG 시험군</td>") >= 0 && page.indexOf("<td class=\"rn\">800101-1234567</td>") >= 0);
		assertTrue("the children of the code (codein)", page.indexOf("<td class=\"children\">2</td>") >= 0);
		// no amount: the NULL column comes back as no money, not 0
		page = admin().post(PAGE, new String[] {"birth", "2006-10-13", "amount", "", "code", "IT_TAG", "rn", "800101-1234567"});
		assertTrue(page, page.indexOf("<td class=\"amount\"></td>") >= 0);
		// the date field shows the value given, with the calendar button of the button table
		assertTrue(page, page.indexOf("name='from' value='2006-10-13'/><a href=\"#\" onclick=\"new JDatePopup().popup(event, this);return false;\">"
				+ "<img src=\"/ext/image/button/calendar.gif\"  alt=\"달력\"/></a>") >= 0);
	}

	public void testListTagsAndTemplates() throws Exception {
		WebClient client = admin();
		String page = null;
		for (int i = 0; i < 2; i++) {
			page = client.get(PAGE + "?q_id=SKCC_10&pageNo=2&month=-1&day=2&trim=abcdefgh&message=SKCC_1009");
			assertTrue("request " + i + ": " + page, page.indexOf("<tr><td>11</td><td>11</td><td>SKCC_1013</td></tr><tr><td>12</td><td>12</td>") >= 0);
		}
		assertTrue(page, page.indexOf("<img src=\"/ext/image/navigation/First.gif\"/></a>") >= 0
				&& page.indexOf("new JNavigation().run(3, 'pageNo', document.forms[0])") >= 0);
		assertTrue(page, page.indexOf("<strong>2</strong>") >= 0 && page.indexOf("return false;\">처음</a>") >= 0 && page.indexOf(">마지막</a>") >= 0);
		Calendar day = Calendar.getInstance();
		day.add(Calendar.MONTH, -1);
		day.add(Calendar.DATE, 2);
		assertTrue(page, page.indexOf("name='from' value='" + new SimpleDateFormat("yyyy-MM-dd").format(day.getTime()) + "'") >= 0);
		assertTrue(page, page.indexOf("<span class=\"trim\">abcde..</span>") >= 0);
		assertTrue(page, page.indexOf("<script>alert(\"" + StringEscapeUtils.escapeJavaScript("조회된 자료가 없습니다.") + "\");</script>") >= 0);
		client.get("/ext/image/navigation/First.gif");
		assertEquals(200, client.status);
		for (String image : new String[] {"calendar.gif", "calendar_on.gif", "print.gif"}) {
			client.get("/ext/image/button/" + image);
			assertEquals(image, 200, client.status);
		}
		// the form posts every field that the page reads
		for (String field : new String[] {"rule", "value", "month", "day", "trim", "q_id", "birth", "amount", "code", "rn", "message"})
			assertTrue(field, page.indexOf("name=\"" + field + "\"") >= 0);

		// the empty list in each user's language, on the same page
		assertTrue(client.get(PAGE + "?q_id=IT_NONE").indexOf("colspan='3'>조회된 자료가 없습니다.</td></tr>") >= 0);
		WebClient english = new WebClient();
		english.post("/login.do", new String[] {"j_username", "admin", "j_password", "admin", "j_language", "en"});
		assertTrue(english.body, english.get(PAGE + "?q_id=IT_NONE").indexOf("colspan='3'>No data found.</td></tr>") >= 0);

		// the template by path: the base one with the top bar, the pop-up one under /aladdin/popup/ without
		assertTrue(page.indexOf("<div class=\"top-bar\">") >= 0);
		page = client.get("/aladdin/popup/ZipCodePopup.jsp");
		assertTrue(page, page.indexOf("<title>우편번호 찾기</title>") >= 0 && page.indexOf("top-bar") < 0);
	}
}

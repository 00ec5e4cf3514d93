/*
 * Checks the help pop-up in Korean and in English sessions, the language URL of the Help class,
 * and ajax search over the help pages. The first test switches language by posting the login again
 * with j_language en on the same client. The search test runs queries, rebuilds the help index
 * through createIndex.do and runs the queries again.
 */
package com.zenrevan.aladdin.help;

import com.zenrevan.component.help.internal.Help;
import com.zenrevan.it.WebClient;

import java.util.Locale;

import junit.framework.TestCase;

import org.apache.commons.lang.StringEscapeUtils;

/**
 * The help of a screen in the user's language, the help tree, field help, and search in the help pages
 * (config/help/help.xml, ext/help/*.html).
 */
public class HelpIT extends TestCase {

	private static final String POPUP = "/aladdin/help/HelpPopup.jsp";

	public void testTheHelpOfAScreenInTheUsersLanguage() throws Exception {
		WebClient client = new WebClient();
		client.login("admin", "admin");
		// The context ZipCodeList.jsp selects ZipCode.html. Tree entries appear either as links
		// calling openChild or as spans calling goTo.
		String page = client.get(POPUP + "?context=/aladdin/zipcode/ZipCodeList.jsp");
		assertTrue(page, page.indexOf("id=\"help-page\" name=\"help-page\" src=\"/ext/help/ZipCode.html\"") >= 0);
		assertTrue(page, page.indexOf("<a id=\"ext/help/System.html\" onclick=\"openChild(this)\">시스템</a>") >= 0);
		assertTrue(page, page.indexOf("<span id=\"ext/help/Component.html\" onclick=\"goTo(this)\">컴포넌트</span>") >= 0);
		// A context with no help entry falls back to HelpMain.html.
		page = client.get(POPUP + "?context=/nothing.jsp");
		assertTrue(page, page.indexOf("src=\"/ext/help/HelpMain.html\"") >= 0);
		// helpMessage.do answers with the field's help text alone.
		assertEquals("컴포넌트 ID의 일부 (대소문자 구분 없음)", client.get("/aladdin/help/helpMessage.do?id=q_id"));

		// Logging in again with j_language en on the same client switches the help to the _en
		// pages and English labels.
		client.post("/login.do", new String[] {"j_username", "admin", "j_password", "admin", "j_language", "en"});
		page = client.get(POPUP + "?context=/aladdin/component/ComponentList.jsp");
		assertTrue(page, page.indexOf("src=\"/ext/help/Component_en.html\"") >= 0 && page.indexOf(">Components</span>") >= 0);
		assertEquals("Part of a component id (any case)", client.get("/aladdin/help/helpMessage.do?id=q_id"));
		assertTrue(client.get("/ext/help/Component_en.html").indexOf("<title>Components</title>") >= 0);
	}

	/**
	 * With only a label set, getUrl is null; once a URL without a dot is set, the language goes at
	 * its end: ext/help/index becomes ext/help/index_en.
	 */
	public void testThePageOfALanguageWithoutADotOrAPage() {
		Help help = new Help();
		help.setLabel("Index", Locale.ENGLISH);
		assertNull(help.getUrl(Locale.ENGLISH));
		help.setUrl("ext/help/index");
		assertEquals("ext/help/index_en", help.getUrl(Locale.ENGLISH));
	}

	public void testSearchInTheHelpPages() throws Exception {
		WebClient client = new WebClient();
		client.login("admin", "admin");
		// The reply for this key carries code='INDEX'.
		String page = client.post(POPUP, new String[] {"mode", "ajaxSearch", "q_key", "I need a new index"});
		assertTrue(page, page.indexOf("code='INDEX'") >= 0);
		page = client.post(POPUP, new String[] {"mode", "ajaxSearch", "q_key", "우편번호"});
		// Titles in the search reply are XML-escaped.
		assertTrue(page, page.indexOf("<title>" + StringEscapeUtils.escapeXml("우편번호") + "</title>") >= 0);
		// The Korean key finds the zip code page and no component page.
		assertTrue(page, page.indexOf("<path>/ext/help/ZipCode.html</path>") >= 0 && page.indexOf("Component") < 0);
		page = client.post(POPUP, new String[] {"mode", "ajaxSearch", "q_key", "cluster"});
		assertTrue(page, page.indexOf("<path>/ext/help/Component_en.html</path>") >= 0);

		// Rebuilding the index with isNew=false answers 200 with an empty body.
		page = client.get("/aladdin/help/createIndex.do?componentId=com.zenrevan.component.ISearchManagement_help&isNew=false");
		assertEquals(200, client.status);
		assertEquals("", page);
		page = client.post(POPUP, new String[] {"mode", "ajaxSearch", "q_key", "I need an updated index"});
		assertTrue(page, page.indexOf("code='INDEX'") >= 0);
		page = client.post(POPUP, new String[] {"mode", "ajaxSearch", "q_key", "cluster"});
		// Splitting on "<item " yields one more piece than there are items, so after the rebuild
		// the key cluster matches exactly one page.
		assertEquals(page, 1, page.split("<item ").length - 1);
	}
}

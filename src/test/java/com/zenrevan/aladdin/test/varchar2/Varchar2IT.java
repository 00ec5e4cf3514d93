package com.zenrevan.aladdin.test.varchar2;

import com.zenrevan.it.WebClient;

import junit.framework.TestCase;

import org.apache.commons.lang.StringEscapeUtils;

/**
 * VARCHAR2 test page: 2000 Korean characters fit the column, and the driver version is reported.
 */
public class Varchar2IT extends TestCase {

	public void testKoreanTextFitsAndDriverVersionIsShown() throws Exception {
		WebClient client = new WebClient();
		client.login("admin", "admin");
		String page = client.post("/aladdin/test/varchar2/Varchar2Test.jsp", new String[] {"mode", "create"});
		assertTrue(page, page.indexOf(StringEscapeUtils.escapeHtml("[성공] - [odbc버전] ") + "2.2.224") >= 0);
	}
}

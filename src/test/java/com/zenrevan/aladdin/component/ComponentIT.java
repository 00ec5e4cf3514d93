/*
 * Checks the component list screen and the refresh action from an administrator session. The first
 * test filters the list as HTML and through ajax, reads the cluster members and refreshes from the
 * list. The second posts to RefreshComponent.do with a chosen member, then as a client without a
 * session in local mode, which gets only a script back. with appends one name/value pair to the
 * fixed MESSAGES or REQUESTS arrays, whose entries alternate parameter names and values as post
 * takes them.
 */
package com.zenrevan.aladdin.component;

import com.zenrevan.it.WebClient;

import junit.framework.TestCase;

import org.apache.commons.lang.StringEscapeUtils;

/**
 * The component list and its refresh, here and on the cluster members (the one member is this application, at the
 * URL of WebClient.BASE); IRequestManagement is not refreshable (SKCC_1014).
 */
public class ComponentIT extends TestCase {

	private static final String LIST = "/aladdin/component/ComponentList.jsp";
	/**
	 * Interface and module id of the message component, which refresh accepts.
	 */
	private static final String[] MESSAGES = {"c_interface", "com.zenrevan.component.message.IMessageManagement", "moduleId", "com.zenrevan.component.IMessageManagement"};
	/**
	 * Interface and module id of the request component, which refresh refuses.
	 */
	private static final String[] REQUESTS = {"c_interface", "com.zenrevan.framework.core.IRequestManagement", "moduleId", "com.zenrevan.component.IRequestManagement"};

	/**
	 * Copies the fields into an array two entries longer and puts the pair at the end, so the
	 * shared constants stay unchanged; MESSAGES plus mode=refresh gives six entries.
	 */
	private static String[] with(String[] fields, String name, String value) {
		String[] result = new String[fields.length + 2];
		System.arraycopy(fields, 0, result, 0, fields.length);
		result[fields.length] = name;
		result[fields.length + 1] = value;
		return result;
	}

	public void testComponentsAreFoundAndRefreshedHere() throws Exception {
		WebClient client = new WebClient();
		client.login("admin", "admin");
		String page = client.get(LIST + "?q_id=message");
		// The filter q_id=message keeps the message component and leaves out the SQL component.
		assertTrue(page, page.indexOf("<td>IMessageManagement</td>") >= 0 && page.indexOf("<td>ISqlManagement</td>") < 0);
		page = client.post(LIST, new String[] {"mode", "ajaxGetComponents", "q_id", "sql"});
		// The ajax answer is XML: the filter sql yields totalSize 4, and the SQL component appears
		// among the ids.
		assertTrue(page, page.indexOf("totalSize='4'") >= 0 && page.indexOf("<id>ISqlManagement_sql</id>") >= 0);
		page = client.post(LIST, new String[] {"mode", "ajaxGetClusterMembers"});
		assertTrue(page, page.indexOf("<address>" + WebClient.BASE + "</address>") >= 0);

		page = client.post(LIST, with(MESSAGES, "mode", "refresh"));
		assertTrue(page, page.indexOf("class=\"message\">" + StringEscapeUtils.escapeHtml("컴포넌트를 새로 고쳤습니다.")) >= 0);
		page = client.post(LIST, with(REQUESTS, "mode", "refresh"));
		assertTrue(page, page.indexOf("class=\"error-message\">" + StringEscapeUtils.escapeHtml("새로 고칠 수 없는 컴포넌트입니다.")) >= 0);
	}

	public void testRefreshOnTheChosenMembers() throws Exception {
		WebClient client = new WebClient();
		client.login("admin", "admin");
		// A GET without a target shows a choice for each cluster member; the only member here is
		// WebClient.BASE.
		String page = client.get("/RefreshComponent.do?c_interface=com.zenrevan.component.message.IMessageManagement&moduleId=com.zenrevan.component.IMessageManagement");
		assertTrue(page, page.indexOf("name=\"target\" value=\"" + WebClient.BASE + "\"") >= 0);
		page = client.post("/RefreshComponent.do", with(MESSAGES, "target", WebClient.BASE));
		// Each chosen member gets its own result line with its address.
		assertTrue(page, page.indexOf("<li>Address : " + WebClient.BASE + " Result: Success.</li>") >= 0);
		page = client.post("/RefreshComponent.do", with(REQUESTS, "target", WebClient.BASE));
		// A refused component produces the error text and no per-member result lines.
		assertTrue(page, page.indexOf(StringEscapeUtils.escapeHtml("새로 고칠 수 없는 컴포넌트입니다.")) >= 0 && page.indexOf("<li>") < 0);

		// what a member is sent: no session, mode local
		page = new WebClient().post("/RefreshComponent.do", with(MESSAGES, "mode", "local"));
		// A member's call in local mode answers only with a script that alerts and closes the
		// window.
		assertEquals("<script>alert('컴포넌트를 새로 고쳤습니다.'); window.close();</script>", page.trim());
	}
}

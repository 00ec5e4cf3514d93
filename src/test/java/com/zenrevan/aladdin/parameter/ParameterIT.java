/*
 * Drives the parameter screens over HTTP as the administrator and reads back the value that the
 * list page shows for one row. effective() searches the list by id and cuts out the text of the
 * effective cell that follows that row's link, so every assertion depends on the page's markup.
 * The one test creates two rows and checks that neither value takes effect until the parameter
 * component is refreshed. It then checks that deleting a component parameter is refused, and
 * deletes the row it added.
 */
package com.zenrevan.aladdin.parameter;

import com.zenrevan.it.WebClient;

import junit.framework.TestCase;

import org.apache.commons.lang.StringEscapeUtils;

/**
 * The parameter screens through the running application: a row of the parameter table overrides the file's value
 * once the parameter component is refreshed, and framework and component parameters cannot be deleted (SKCC_1006).
 */
public class ParameterIT extends TestCase {

	private static final String PARAMETERS = "com.zenrevan.component.parameter.IParameterManagement";

	/** the value the parameter tag shows beside the row of id */
	private static String effective(WebClient client, String id) throws Exception {
		// The id is posted as the q_id search so the list is narrowed to that row.
		String page = client.post("/aladdin/parameter/ParameterList.jsp", new String[] {"q_id", id});
		// The search for the cell starts at the row's p_id link, so the first effective cell after
		// it belongs to that row; if the id is absent, indexOf gives -1 and Java then searches
		// from the start of the page.
		int at = page.indexOf("<td class=\"effective\">", page.indexOf("p_id=" + id));
		// 22 is the length of the opening tag <td class="effective">, so the substring starts just
		// after it and ends at the next closing cell tag.
		return page.substring(at + 22, page.indexOf("</td>", at));
	}

	public void testARowOverridesTheFileAfterTheRefresh() throws Exception {
		WebClient client = new WebClient();
		client.login("admin", "admin");
		client.post("/aladdin/parameter/ParameterForm.jsp", new String[] {"mode", "create", "id", "i9.sample.greeting", "value", "hello"});
		client.post("/aladdin/parameter/ParameterForm.jsp", new String[] {"mode", "create", "id", "component.output.downloadBufferSize", "value", "8192"});
		// Rows are read only on refresh: the new sample id still shows the text null, and the
		// file's 4096 still wins over the new 8192.
		assertEquals("null", effective(client, "i9.sample.greeting"));
		assertEquals("the file's value", "4096", effective(client, "component.output.downloadBufferSize"));

		client.refresh(PARAMETERS);
		assertEquals("hello", effective(client, "i9.sample.greeting"));
		assertEquals("8192", effective(client, "component.output.downloadBufferSize"));

		// The component row is set back to 4096 before the delete attempt, because the refused
		// delete leaves the row in place and the final check after the refresh expects 4096.
		client.post("/aladdin/parameter/ParameterForm.jsp", new String[] {"mode", "update", "id", "component.output.downloadBufferSize", "value", "4096"});
		String page = client.post("/aladdin/parameter/ParameterList.jsp", new String[] {"mode", "delete", "id", "component.output.downloadBufferSize"});
		assertTrue(page, page.indexOf(StringEscapeUtils.escapeHtml("시스템 파라미터는 삭제할 수 없습니다.")) >= 0);
		// Unlike the component row, the sample row can be deleted, and after the refresh a search
		// by its prefix no longer lists it.
		client.post("/aladdin/parameter/ParameterList.jsp", new String[] {"mode", "delete", "id", "i9.sample.greeting"});
		client.refresh(PARAMETERS);
		assertEquals("4096", effective(client, "component.output.downloadBufferSize"));
		page = client.post("/aladdin/parameter/ParameterList.jsp", new String[] {"q_id", "i9.sample"});
		assertTrue(page, page.indexOf("i9.sample.greeting") < 0);
	}
}

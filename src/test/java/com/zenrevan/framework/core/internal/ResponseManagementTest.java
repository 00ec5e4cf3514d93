package com.zenrevan.framework.core.internal;

import com.zenrevan.component.ajax.IAjaxItem;
import com.zenrevan.component.ajax.IAjaxResponse;
import com.zenrevan.framework.core.IOutput;
import com.zenrevan.framework.core.IResponse;
import com.zenrevan.framework.core.IResponseManagement;
import com.zenrevan.test.ComponentTestCase;
import com.zenrevan.test.Fakes;

import java.util.Collections;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang.StringEscapeUtils;

/**
 * The responses of IResponseManagement that Workspace hands to behinds and actions and that no page of the
 * application answers with, written to an output that records what it is asked to do; an ajax answer with
 * items, a list and formatted properties.
 */
public class ResponseManagementTest extends ComponentTestCase {

	private IResponseManagement rm;

	public ResponseManagementTest() {
		super("config/component/format-test.xml");
	}

	protected void setUp() throws Exception {
		super.setUp();
		rm = (IResponseManagement) getComponent(IResponseManagement.class);
	}

	/** what the response asks of the output: [content type] and body, [include path] */
	private static String run(IResponse response, final String userAgent) throws Exception {
		final StringBuffer done = new StringBuffer();
		response.response(new IOutput() {
			public void forward(String path) { done.append("[forward ").append(path).append("]"); }
			public void include(String path) { done.append("[include ").append(path).append("]"); }
			public void sendRedirect(String path) { done.append("[redirect ").append(path).append("]"); }
			public void write(String body) { write(body, "text/html"); }
			public void write(String body, String mimeType) { done.append("[").append(mimeType).append("]").append(body); }
			public void downloadFile(String filePath) { done.append("[download ").append(filePath).append("]"); }
			public Object getAdapter(Class type) {
				return Fakes.of(HttpServletRequest.class, Collections.singletonMap("getHeader User-Agent", userAgent));
			}
		});
		return done.toString();
	}

	public void testAlertAndPopupScriptsCarryTheMessageEscaped() throws Exception {
		String message = "it's \"done\"\n</script>";
		String js = "it\\'s \\\"done\\\"\\n\\u003c\\u002fscript\\u003e";
		assertEquals("[text/html]<script>alert('" + js + "');</script>", run(rm.alert(message), null));
		assertEquals("[text/html]<script>alert('" + js + "');</script>[include /a.jsp]", run(rm.alertAndInclude(message, "/a.jsp"), null));
		assertEquals("[text/html]<script>alert('" + js + "'); window.location.href='List.jsp?q=1';</script>",
				run(rm.alertAndRedirect(message, "List.jsp?q=1"), null));
		assertEquals("[text/html]<script>alert('" + js + "'); location.reload();</script>", run(rm.alertAndReload(message), null));
		assertEquals("[text/html]<script>window.close();</script>", run(rm.closePopupWindow(), null));
		assertEquals("[text/html]<script>opener.location.reload(); window.close();</script>", run(rm.closePopupWindowAndLoadOpener(), null));
		assertEquals("[text/html]<script>alert('" + js + "'); opener.location.reload(); window.close();</script>",
				run(rm.closePopupWindowAndLoadOpener(message), null));
		assertEquals("[text/html]<script>alert('" + js + "'); window.opener.location='List.jsp'; window.close();</script>",
				run(rm.closePopupWindowAndLoadOpener(message, "List.jsp"), null));
		assertEquals("[text/html]<script>alert('" + js + "'); window.opener.document.forms[0].submit(); window.close();</script>",
				run(rm.closePopupWindowAndSubmitOpenerForm(message, "document.forms[0]"), null));
		assertEquals("[text/html]<script>if (confirm('" + js + "')) {window.location.href='Next.jsp'; } else { window.close();}</script>",
				run(rm.confirmPopupWindow(message, "Next.jsp"), null));
		assertEquals("[image/svg+xml]<svg/>", run(rm.writeSvg("<svg/>"), null));
	}

	public void testAjaxAnswerWritesItemsBeforeListsWithFormattedProperties() throws Exception {
		IAjaxResponse ajax = rm.ajaxResponse("0", "saved <ok>");
		ajax.setAttribute("total", "1");
		ajax.createList("rows").createItem(1).addProperty("name", "a&b");
		IAjaxItem item = ajax.createItem("i1");
		item.addNumberProperty("amount", "1234567");
		item.addDateProperty("day", "20061013");
		item.addCodeProperty("sex", "C_MALE");
		item.addFormatProperty("title", "abcdef", new String[] {"3"}, "substr");
		item.addProperty("none", null);
		item.addProperty("count", 2);
		String xml = "<response code='0' message='saved &lt;ok&gt;' total='1'><item id='i1'><amount>1,234,567</amount><day>2006-10-13</day><sex>"
				+ StringEscapeUtils.escapeXml("남자") + "</sex><title>abc...</title><none></none><count>2</count></item>"
				+ "<list id='rows' ><item id='1'><name>a&amp;b</name></item></list></response>";
		assertEquals("[text/xml]" + xml, run(ajax, "Mozilla/5.0"));
		assertEquals("[text/xml]<?xml version='1.0' encoding='UTF-8' standalone='yes'?>" + xml, run(ajax, "Mozilla/4.0 (compatible; MSIE 6.0)"));
	}
}

/*
 * Creates three one-file documents through the unit form, reads them back on the upload admin page
 * filtered by that form's program, and deletes them.
 */
package com.zenrevan.aladdin.upload;

import com.zenrevan.it.WebClient;

import junit.framework.TestCase;

/**
 * The upload admin page (UploadList.jsp): programs, their documents two a page, the files of each by type.
 */
public class UploadIT extends TestCase {

	public void testPageShowsTheDocumentsAndTheirFilesByType() throws Exception {
		WebClient client = new WebClient();
		client.login("admin", "admin");
		String form = "/aladdin/test/upload/UnitForm.jsp";
		for (int i = 1; i <= 3; i++) {
			client.upload(form, new String[] {"mode", "create", "id", "IT_DOC" + i, "name", "", "j_file_type", "unit"}, "j_file",
					new String[] {"doc" + i + ".txt"}, new byte[][] {("문서 " + i).getBytes("UTF-8")});
		}
		String page = client.post("/aladdin/upload/UploadList.jsp", new String[] {"q_program", form});
		assertTrue(page, page.indexOf("<option value=\"" + form + "\" selected=\"selected\">" + form + " (3/3)</option>") > 0);
		// doc2.txt holds "문서 2": two Korean syllables at three UTF-8 bytes each plus a space and a
		// digit give 8 bytes.
		assertTrue(page, page.indexOf("<td>IT_DOC1 (1)</td>\n<td>unit</td>") > 0 && page.indexOf("doc2.txt</a> (8 Bytes)") > 0);
		// Two documents a page put IT_DOC3 on page 2.
		assertTrue(page, page.indexOf("IT_DOC3") < 0);
		page = client.post("/aladdin/upload/UploadList.jsp", new String[] {"q_program", form, "pageNo", "2"});
		assertTrue(page, page.indexOf("IT_DOC3 (1)") > 0 && page.indexOf("IT_DOC1") < 0);

		client.post("/aladdin/test/upload/UnitList.jsp", new String[] {"mode", "delete", "id", "IT_DOC1", "id", "IT_DOC2", "id", "IT_DOC3"});
		// After the delete, the page without a program filter lists none of the documents.
		assertTrue(client.get("/aladdin/upload/UploadList.jsp").indexOf("IT_DOC") < 0);
	}
}

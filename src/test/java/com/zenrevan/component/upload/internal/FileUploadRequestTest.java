/*
 * Feeds a hand-built multipart body to JakartaFileUploadManagement through a faked
 * HttpServletRequest and checks the resulting FileUploadRequest. Form fields are added after the
 * query parameters, and the file lands under a folder made of the current date and the servlet
 * path. Extra parameters give the file's name and size, and rollback deletes the stored file.
 */
package com.zenrevan.component.upload.internal;

import com.zenrevan.component.util.DateUtils;
import com.zenrevan.test.Fakes;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.ServletInputStream;
import javax.servlet.http.HttpServletRequest;

import junit.framework.TestCase;

public class FileUploadRequestTest extends TestCase {

	public void testUploadAccumulatesParametersAndRollbackDeletesTheFiles() throws Exception {
		// Boundary B separates one field a=2 and one file part whose filename carries a Windows
		// path and a Korean name; the body is UTF-8 so the name survives.
		byte[] body = ("--B\r\nContent-Disposition: form-data; name=\"a\"\r\n\r\n2\r\n"
			+ "--B\r\nContent-Disposition: form-data; name=\"doc\"; filename=\"C:\\tmp\\한글.txt\"\r\n"
			+ "Content-Type: text/plain\r\n\r\nhello\r\n--B--\r\n").getBytes("UTF-8");
		final ByteArrayInputStream in = new ByteArrayInputStream(body);
		Map answers = new HashMap();
		answers.put("getHeader Content-type", "multipart/form-data; boundary=B");
		answers.put("getContentLength", new Integer(body.length));
		// The stream reads the body byte by byte from the array and returns -1 at its end.
		answers.put("getInputStream", new ServletInputStream() {
			public int read() {
				return in.read();
			}
		});
		// The query string already holds a=1, so the part's a=2 must be added after it rather than
		// replace it.
		answers.put("getParameterNames", Collections.enumeration(Collections.singleton("a")));
		answers.put("getParameter a", "1");
		answers.put("getServletPath", "/upload.jsp");

		JakartaFileUploadManagement management = new JakartaFileUploadManagement();
		// The fields are set directly; the maximum of 10000 bytes exceeds the body.
		management.rootDirectory = "target/upload";
		management.defaultEncoding = "UTF-8";
		management.maxSize = 10000;
		management.handler = new DefaultUploadHandler();
		FileUploadRequest request = (FileUploadRequest) management.uploadFile((HttpServletRequest) Fakes.of(HttpServletRequest.class, answers));

		// Expected stored path: the current date, then the servlet path, then the file name with
		// the client's folders stripped.
		String path = "/" + DateUtils.getCurrentDate() + "/upload.jsp";
		assertEquals("[1, 2]", Arrays.asList(request.getParameterValues("a")).toString());
		assertEquals("1", request.getParameter("a"));
		assertEquals(path + "/한글.txt", request.getParameter("doc"));
		assertEquals("한글.txt", request.getParameter("doc_file"));
		// doc_size is the byte count of the content hello, which is 5.
		assertEquals("5", ((String[]) request.getParameterMap().get("doc_size"))[0]);
		File file = (File) request.getUploadedFiles().get(0);
		assertTrue(file.exists());

		management.rollback(request);
		assertFalse(file.exists());
	}
}

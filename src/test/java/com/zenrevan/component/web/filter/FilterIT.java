/*
 * Tests the filters of the running application over HTTP: gzip of answers except in the
 * excelDownload mode, the answer to an NTLM type 1 message on a POST, and monitor and debug lines
 * in the log file named by the it.log system property.
 */
package com.zenrevan.component.web.filter;

import com.zenrevan.it.WebClient;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Base64;
import java.util.zip.GZIPInputStream;

import junit.framework.TestCase;

/**
 * web.xml 의 필터와 디버그 리스너를 실행 중인 애플리케이션으로 시험한다. 로그는 빌드가 띄운 Jetty 가 쓰는 it.log.
 */
public class FilterIT extends TestCase {

	/**
	 * Opens a connection to the test base address without following redirects, so the status and
	 * headers are those of the first answer.
	 */
	private static HttpURLConnection open(String method, String path) throws Exception {
		HttpURLConnection con = (HttpURLConnection) new URL(WebClient.BASE + path).openConnection();
		con.setRequestMethod(method);
		con.setInstanceFollowRedirects(false);
		return con;
	}

	private static String read(InputStream in) throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		// Reads until read returns 0 or less, then decodes the bytes as UTF-8.
		for (int n; (n = in.read(buffer)) > 0;)
			bytes.write(buffer, 0, n);
		in.close();
		return new String(bytes.toByteArray(), "UTF-8");
	}

	public void testGzipAnswerUnzipsToThePageButNotForExcelModes() throws Exception {
		HttpURLConnection con = open("GET", "/login.jsp");
		con.setRequestProperty("Accept-Encoding", "gzip");
		// Asking for gzip gets a gzip-encoded answer, which unzips to the login page.
		assertEquals("gzip", con.getHeaderField("Content-Encoding"));
		assertTrue(read(new GZIPInputStream(con.getInputStream())).indexOf("name=\"j_username\"") >= 0);

		con = open("GET", "/login.jsp?mode=excelDownload");
		con.setRequestProperty("Accept-Encoding", "gzip");
		// In excelDownload mode the same page comes back plain, with no Content-Encoding.
		assertNull(con.getHeaderField("Content-Encoding"));
		assertTrue(read(con.getInputStream()).indexOf("name=\"j_username\"") >= 0);
	}

	public void testNtlmType1PostGetsTheType2ChallengeAndAGetPasses() throws Exception {
		byte[] type1 = {'N', 'T', 'L', 'M', 'S', 'S', 'P', 0, 1, 0, 0, 0, 7, (byte) 0x82, 0, 0};
		HttpURLConnection con = open("POST", "/login.do");
		con.setRequestProperty("Authorization", "NTLM " + Base64.getEncoder().encodeToString(type1));
		con.setDoOutput(true);
		// Closing the empty output stream sends the POST with no body.
		con.getOutputStream().close();
		assertEquals(401, con.getResponseCode());
		// The header value after the five characters of the NTLM prefix and space is decoded from
		// Base64.
		byte[] type2 = Base64.getDecoder().decode(con.getHeaderField("WWW-Authenticate").substring(5));
		assertEquals("NTLMSSP", new String(type2, 0, 7, "US-ASCII"));
		// The byte after the eight-byte signature is the message type, 2 for the challenge.
		assertEquals(2, type2[8]);

		// GET 은 보지 않는다
		con = open("GET", "/login.jsp");
		con.setRequestProperty("Authorization", "NTLM " + Base64.getEncoder().encodeToString(type1));
		assertEquals(200, con.getResponseCode());
	}

	public void testMonitorAndDebugOutputAppearInTheLog() throws Exception {
		// A mode value unique to this run, so the log lines matched belong to this request and not
		// an earlier one.
		String mode = "probe" + System.currentTimeMillis();
		WebClient client = new WebClient();
		client.get("/login.jsp?mode=" + mode);
		client.login("admin", "admin");
		String log = read(new FileInputStream(System.getProperty("it.log")));
		assertTrue(log, log.indexOf("com.zenrevan.component.web.filter.MonitorFilter /login.jsp(" + mode + ") : ") >= 0);
		// The debug output lists the URL, then each parameter as name=value on its own line.
		assertTrue(log, log.indexOf("URL=" + WebClient.BASE + "/login.jsp\nmode=" + mode + "\n") >= 0);
		assertTrue(log, log.indexOf("HttpSession is created.") >= 0);
		assertTrue(log, log.indexOf("HttpSession attribute is added. Name=") >= 0);
		assertTrue(log, log.indexOf("ServletContext attribute is added. Name=") >= 0);
	}
}

/*
 * Runs GzipFilter over fake request and response objects. It checks that the answer is
 * gzip-encoded and that a flushBuffer in the middle of writing already pushes out decodable
 * compressed text. The request and the underlying response share one answers map served by Fakes.
 * A wrapper records added headers, and a servlet stream collects the raw output bytes, which the
 * chain reads right after its flush and the test decodes as a whole at the end.
 */
package com.zenrevan.component.web.filter;

import com.zenrevan.test.Fakes;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.GZIPInputStream;
import java.util.zip.Inflater;

import javax.servlet.FilterChain;
import javax.servlet.ServletOutputStream;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpServletResponseWrapper;

import junit.framework.TestCase;

public class GzipFilterTest extends TestCase {

	public void testAnswerIsGzippedAndAnEarlyFlushSendsWhatWasWritten() throws Exception {
		final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		final Map headers = new HashMap();
		Map answers = new HashMap();
		// Fakes first tries the method name plus its first argument, so this answer matches only
		// getHeader called with exactly accept-encoding.
		answers.put("getHeader accept-encoding", "gzip, deflate");
		answers.put("getCharacterEncoding", "UTF-8");
		answers.put("getOutputStream", new ServletOutputStream() {
			public void write(int b) {
				bytes.write(b);
			}
		});
		HttpServletResponse response = new HttpServletResponseWrapper((HttpServletResponse) Fakes.of(HttpServletResponse.class, answers)) {
			public void addHeader(String name, String value) {
				headers.put(name, value);
			}
		};
		final String[] flushed = new String[1];

		new GzipFilter().doFilter((HttpServletRequest) Fakes.of(HttpServletRequest.class, answers), response, new FilterChain() {
			public void doFilter(ServletRequest req, ServletResponse res) throws IOException {
				PrintWriter out = res.getWriter();
				out.print("첫 줄\n");
				// LongTimeResponse는 알림을 먼저 보내려고 flushBuffer를 부른다.
				res.flushBuffer();
				byte[] sent = bytes.toByteArray();
				Inflater inflater = new Inflater(true);
				// Skips the 10-byte fixed gzip header; with nowrap the Inflater reads the raw
				// deflate data that follows, since no gzip trailer can exist before the response
				// ends.
				inflater.setInput(sent, 10, sent.length - 10);
				byte[] buffer = new byte[100];
				try {
					flushed[0] = new String(buffer, 0, inflater.inflate(buffer), "UTF-8");
				} catch (java.util.zip.DataFormatException e) {
					throw new IOException(e.toString());
				}
				out.print("둘째 줄");
			}
		});

		assertEquals("gzip", headers.get("Content-Encoding"));
		assertEquals("첫 줄\n", flushed[0]);
		GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(bytes.toByteArray()));
		ByteArrayOutputStream text = new ByteArrayOutputStream();
		for (int b; (b = in.read()) != -1;)
			text.write(b);
		assertEquals("첫 줄\n둘째 줄", text.toString("UTF-8"));
	}
}

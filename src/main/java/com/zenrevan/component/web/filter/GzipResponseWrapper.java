/*
 * Compresses a response body with gzip, whether it is written through the output stream or the
 * writer. Compression starts lazily on the first request for a stream or writer, and that is also
 * when the Content-Encoding header is added. A caller must invoke finishResponse after the body
 * has been written, or the gzip trailer is never sent.
 */
package com.zenrevan.component.web.filter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.util.zip.GZIPOutputStream;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpServletResponseWrapper;

/**
 * 응답 본문을 gzip으로 압축하는 응답. 본문을 처음 쓸 때 Content-Encoding: gzip을 붙이고,
 * flushBuffer는 그때까지의 압축 데이터를 내보내며(sync flush), finishResponse가 압축을 끝낸다.
 */
public class GzipResponseWrapper extends HttpServletResponseWrapper {
	private GZIPOutputStream gzip;
	private ServletOutputStream stream;
	private PrintWriter writer;

	public GzipResponseWrapper(HttpServletResponse response) {
		super(response);
	}

	private GZIPOutputStream getGzipStream() throws IOException {
		if (gzip == null) {
			// Added only once, because gzip is non-null after the first call; a response that
			// never asks for a body gets no header.
			addHeader("Content-Encoding", "gzip");
			// The true argument enables sync flush, so flush() pushes out all data compressed so
			// far.
			gzip = new GZIPOutputStream(getResponse().getOutputStream(), true);
		}
		return gzip;
	}

	public ServletOutputStream getOutputStream() throws IOException {
		// Mirrors the servlet rule that only one of getOutputStream and getWriter may be used on a
		// response.
		if (writer != null)
			throw new IllegalStateException("getWriter() has already been called.");
		if (stream == null) {
			final GZIPOutputStream out = getGzipStream();
			stream = new ServletOutputStream() {
				public void write(int b) throws IOException {
					out.write(b);
				}
				public void write(byte[] b, int off, int len) throws IOException {
					out.write(b, off, len);
				}
				public void flush() throws IOException {
					out.flush();
				}
			};
		}
		return stream;
	}

	public PrintWriter getWriter() throws IOException {
		if (stream != null)
			throw new IllegalStateException("getOutputStream() has already been called.");
		if (writer == null)
			writer = new PrintWriter(new OutputStreamWriter(getGzipStream(), getCharacterEncoding()));
		return writer;
	}

	/**
	 * 압축 후 길이가 달라지므로 본문 길이는 설정하지 않는다.
	 */
	public void setContentLength(int length) {
	}

	public void flushBuffer() throws IOException {
		// The writer is flushed first so that its buffered characters reach the gzip stream before
		// that stream flushes.
		if (writer != null)
			writer.flush();
		if (gzip != null)
			gzip.flush();
		super.flushBuffer();
	}

	public void finishResponse() throws IOException {
		// finish writes the gzip trailer without closing the container's stream; with no body
		// written, gzip is null and nothing is sent.
		if (writer != null)
			writer.flush();
		if (gzip != null)
			gzip.finish();
	}
}

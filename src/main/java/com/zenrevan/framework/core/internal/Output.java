/*
 * Wraps one servlet request and response pair and writes results to it, by streaming files,
 * forwarding, including, redirecting, or printing text with a charset-qualified content type. The
 * download buffer size and the caching and filename-encoding flags are read from configuration
 * once, when the class loads, and are shared by all instances.
 */
package com.zenrevan.framework.core.internal;

import com.zenrevan.base.ComponentRegistry;
import com.zenrevan.base.SystemException;
import com.zenrevan.component.parameter.IParameterManagement;
import com.zenrevan.component.util.WebUtils;
import com.zenrevan.framework.core.IOutput;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.PrintWriter;

import javax.servlet.ServletContext;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

public class Output implements IOutput {
	protected HttpServletRequest request;
	protected HttpServletResponse response;
	protected String outputEncoding;
	protected static boolean needFileNameEncoding = false;
	protected static boolean needBrowserCache = false;
	protected static int downloadBufferSize;

	static {
		IParameterManagement pm = (IParameterManagement) ComponentRegistry.lookup(IParameterManagement.class);

		needFileNameEncoding = pm.getBoolean("component.output.needFileNameEncoding");
		needBrowserCache = pm.getBoolean("component.output.needBrowserCache");
		downloadBufferSize = pm.getInt("component.output.downloadBufferSize");

		// An unset or zero buffer size falls back to 4096 bytes.
		if(0 == downloadBufferSize) {
			downloadBufferSize = 4096;
		}
	}

	public Output(HttpServletRequest request, HttpServletResponse response, String outputEncoding) {
		super();
		
		this.request = request;
		this.response = response;
		this.outputEncoding = outputEncoding;
	}

	//for LongTimeResponse
	protected String getContentType(String contentType) {
		// Appends the output encoding, e.g. text/html with UTF-8 gives "text/html; charset=UTF-8".
		return new StringBuffer().append(contentType).append("; charset=").append(this.outputEncoding).toString();
	}
	
	public void downloadFile(String path) throws Exception {
		File file = new File(path);
		
		// Fails before any header is set when the path does not name an existing file.
		if(!file.exists()) {
			throw new SystemException(new StringBuffer().append("The ").append(file.getName()).append(" file does not exist.").toString()); 
		}
		
		// Keeps the part after the last slash, e.g. /data/out/report.xls gives report.xls; a path
		// with no slash is used whole.
		int idx = path.lastIndexOf('/');
		String filename = path.substring((idx < 0) ? 0 : idx + 1);
		
		BufferedInputStream in = null;

		try {
			in = new BufferedInputStream(new FileInputStream(file));
			
			// Runs before the first byte is written, while response headers can still be set.
			WebUtils.presetForDownload(this.request, this.response, filename);

			byte[] buffer = new byte[downloadBufferSize];
			int num = 0;

			ServletOutputStream out = this.response.getOutputStream();
			
			while ((num = in.read(buffer)) != -1) {
				out.write(buffer, 0, num);
				// Flushes after each chunk, so the client receives data as it is read.
				out.flush();
			}
		} finally {
			// Closing in finally releases the file even when writing to the client fails.
			if(null != in) {
				in.close();
			}
		}
	}

	public void forward(String path) throws Exception {
		this.request.getRequestDispatcher(path).forward(this.request, this.response);
	}

	public void include(String path) throws Exception {
		this.request.getRequestDispatcher(path).include(this.request, this.response);
	}

	public void sendRedirect(String path) throws Exception {
		// A leading slash is read as relative to the web application, e.g. /list.do under context
		// /app becomes /app/list.do.
		if(path.startsWith("/")) {
			path = new StringBuffer().append(this.request.getContextPath()).append(path).toString();
		}

		// encodeRedirectURL may add the session ID to the URL when the container does not track
		// the session by cookie.
		this.response.sendRedirect(this.response.encodeRedirectURL(path));
	}
	
	public void write(String content) throws Exception {
		this.write(content, "text/html");
	}
	
	public void write(String content, String contentType) throws Exception {
		this.setBrowserCache();
		
		PrintWriter out = null;

		// resetBuffer throws IllegalStateException on a committed response, so buffered output is
		// discarded only while that is still allowed.
		if(!this.response.isCommitted()) {
			this.response.resetBuffer();
		}

		this.response.setContentType(this.getContentType(contentType));
		
		out = response.getWriter();
		out.print(content);
	}
	
	protected void setBrowserCache() {
		// Unless caching is enabled in configuration, three headers tell browsers and proxies not
		// to cache the page.
		if(!needBrowserCache) { // no-cache
			this.response.setHeader("Cache-Control", "no-cache");
			this.response.setHeader("Expires", "0");
			this.response.setHeader("Pragma", "no-cache");
		}
	}

	public Object getAdapter(Class type) {
		if(type == HttpServletRequest.class) {
	        return this.request;
	    }

	    if(type == HttpServletResponse.class) {
	        return this.response;
	    }

	    if(type == HttpSession.class) {
	        return this.request.getSession(false);
	    }

	    // The ServletContext is reached only through an existing session, so this returns null
	    // when the request has none.
	    if(type == ServletContext.class) {
	        if(null != this.request.getSession(false)) {
	            return this.request.getSession(false).getServletContext();
	        }
	        else {
	        	return null;
	        }
	    }
	    else {
	        return null;
	    }
	}
}

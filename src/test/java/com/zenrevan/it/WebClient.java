package com.zenrevan.it;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A browser-like HTTP client for the integration tests: keeps the cookies (the session), gets pages and
 * posts forms, follows redirects unless told not to. The server is the Jetty that the build starts on
 * the port of the system property it.port.
 */
public class WebClient {
	public static final String BASE = "http://127.0.0.1:" + System.getProperty("it.port", "18080");

	/** the cookies kept, name to value (the session's among them) */
	public final Map cookies = new LinkedHashMap();

	/** follow redirects (a redirected post goes on as a get) */
	public boolean followRedirects = true;

	/** status, Location header and body (also as bytes) of the last answer */
	public int status;
	public String location;
	public String body;
	public byte[] bytes;

	/** gets a page (path under the context root, with its query) and returns the body */
	public String get(String path) throws IOException {
		return request("GET", path, null, null);
	}

	/** posts a form: name, value, name, value... */
	public String post(String path, String[] nameValues) throws IOException {
		StringBuffer form = new StringBuffer();
		for (int i = 0; i + 1 < nameValues.length; i += 2) {
			if (form.length() > 0) form.append('&');
			form.append(URLEncoder.encode(nameValues[i], "UTF-8")).append('=').append(URLEncoder.encode(nameValues[i + 1], "UTF-8"));
		}
		return request("POST", path, form.toString().getBytes("UTF-8"), "application/x-www-form-urlencoded; charset=UTF-8");
	}

	/** posts a multipart form as a page with a file field does: the fields (name, value...) and one file */
	public String upload(String path, String[] nameValues, String fileField, String fileName, byte[] file) throws IOException {
		String boundary = "----it" + System.nanoTime();
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		for (int i = 0; i + 1 < nameValues.length; i += 2) {
			body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + nameValues[i] + "\"\r\n\r\n" + nameValues[i + 1] + "\r\n").getBytes("UTF-8"));
		}
		body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + fileField + "\"; filename=\"" + fileName
				+ "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
		body.write(file);
		body.write(("\r\n--" + boundary + "--\r\n").getBytes("UTF-8"));
		return request("POST", path, body.toByteArray(), "multipart/form-data; boundary=" + boundary);
	}

	/** logs in through the login action, as the login page does */
	public String login(String id, String password) throws IOException {
		return post("/login.do", new String[] {"j_username", id, "j_password", password, "j_language", "ko"});
	}

	/** refreshes a component of the application as the component screen's pop-up does (/RefreshComponent.do, mode=local) */
	public String refresh(String interfaceName) throws IOException {
		String id = "com.zenrevan.component." + interfaceName.substring(interfaceName.lastIndexOf('.') + 1);
		return get("/RefreshComponent.do?mode=local&c_interface=" + interfaceName + "&moduleId=" + id);
	}

	private String request(String method, String path, byte[] form, String contentType) throws IOException {
		HttpURLConnection con = (HttpURLConnection) new URL(path.startsWith("http") ? path : BASE + path).openConnection();
		con.setInstanceFollowRedirects(false);
		con.setRequestMethod(method);
		StringBuffer cookie = new StringBuffer();
		for (Iterator all = cookies.entrySet().iterator(); all.hasNext();) {
			Map.Entry each = (Map.Entry) all.next();
			cookie.append(cookie.length() > 0 ? "; " : "").append(each.getKey()).append('=').append(each.getValue());
		}
		if (cookie.length() > 0) con.setRequestProperty("Cookie", cookie.toString());
		if (form != null) {
			con.setDoOutput(true);
			con.setRequestProperty("Content-Type", contentType);
			OutputStream out = con.getOutputStream();
			out.write(form);
			out.close();
		}
		status = con.getResponseCode();
		location = con.getHeaderField("Location");
		List setCookies = (List) con.getHeaderFields().get("Set-Cookie");
		for (int i = 0; setCookies != null && i < setCookies.size(); i++) {
			String each = ((String) setCookies.get(i)).split(";")[0];
			int eq = each.indexOf('=');
			cookies.put(each.substring(0, eq).trim(), each.substring(eq + 1).trim());
		}
		InputStream in = status >= 400 ? con.getErrorStream() : con.getInputStream();
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		for (int n; in != null && (n = in.read(buffer)) > 0;) bytes.write(buffer, 0, n);
		if (in != null) in.close();
		this.bytes = bytes.toByteArray();
		body = new String(this.bytes, "UTF-8");
		if (followRedirects && status >= 301 && status <= 303 && location != null) {
			return get(location);
		}
		return body;
	}

	/** posts a multipart form with several files in the field fileField */
	public String upload(String path, String[] nameValues, String fileField, String[] fileNames, byte[][] files) throws IOException {
		String boundary = "----it" + System.nanoTime();
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		for (int i = 0; i + 1 < nameValues.length; i += 2) {
			body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + nameValues[i] + "\"\r\n\r\n" + nameValues[i + 1] + "\r\n").getBytes("UTF-8"));
		}
		for (int i = 0; i < files.length; i++) {
			body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + fileField + "\"; filename=\"" + fileNames[i]
					+ "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
			body.write(files[i]);
			body.write("\r\n".getBytes("UTF-8"));
		}
		body.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
		return request("POST", path, body.toByteArray(), "multipart/form-data; boundary=" + boundary);
	}
}

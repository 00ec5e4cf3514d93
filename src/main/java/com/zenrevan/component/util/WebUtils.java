/*
 * Request, session and page-context helpers for locale lookup, servlet paths, multipart detection,
 * diagnostic dumps and download headers. The locale helpers read the logged-in user from the
 * session, and the message builders write one "name=value" line for each header, cookie, parameter
 * or session attribute. presetForDownload reads encoding settings from the registered
 * IParameterManagement and has to run before the response is committed.
 */
package com.zenrevan.component.util;

import com.zenrevan.base.ComponentRegistry;
import com.zenrevan.base.Constants;
import com.zenrevan.component.parameter.IParameterManagement;
import com.zenrevan.component.user.IUser;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Enumeration;
import java.util.Locale;

import javax.servlet.ServletRequest;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.PageContext;

import org.apache.commons.fileupload.FileUpload;

/**
 * 웹(요청, 세션, 페이지) 관련 유틸리티.
 */
public final class WebUtils {

	private WebUtils() {
	}

	/**
	 * 세션의 사용자(j_user) 로케일. 사용자가 없으면 null.
	 */
	public static Locale getLocale(HttpSession session) {
		// A null session or a session with no user both give a null locale.
		IUser user = (session == null) ? null : (IUser) session.getAttribute(Constants.USER);
		return (user == null) ? null : user.getLocale();
	}

	public static Locale getLocale(PageContext pageContext) {
		// Reads the user from the session scope of the page context.
		IUser user = (IUser) pageContext.getAttribute(Constants.USER, PageContext.SESSION_SCOPE);
		return (user == null) ? null : user.getLocale();
	}

	/**
	 * include된 요청이면 include된 서블릿 경로를, 아니면 요청의 서블릿 경로를 돌려준다.
	 */
	public static String getServletPath(HttpServletRequest request) {
		// When this request attribute is present its value wins over the request's own servlet
		// path.
		String path = (String) request.getAttribute(Constants.SERVLET_INCLUDE);
		return (path != null) ? path : request.getServletPath();
	}

	public static boolean isMultipartContent(HttpServletRequest request) {
		// Delegates to the multipart check in Commons FileUpload.
		return FileUpload.isMultipartContent(request);
	}

	public static String getContextPath(PageContext pageContext) {
		return getRequest(pageContext).getContextPath();
	}

	public static HttpServletRequest getRequest(PageContext pageContext) {
		return (HttpServletRequest) pageContext.getRequest();
	}

	public static String getRequestHeaderMessage(HttpServletRequest request) {
		StringBuffer sb = new StringBuffer();
		// The null check covers containers that do not allow header access, where getHeaderNames
		// returns null.
		for (Enumeration names = request.getHeaderNames(); names != null && names.hasMoreElements();) {
			String name = (String) names.nextElement();
			sb.append(name).append("=").append(request.getHeader(name)).append("\n");
		}
		return sb.toString();
	}

	public static String getRequestCookieMessage(HttpServletRequest request) {
		StringBuffer sb = new StringBuffer();
		Cookie[] cookies = request.getCookies();
		// getCookies returns null when the request has no cookies, so the null check leaves the
		// result empty.
		for (int i = 0; cookies != null && i < cookies.length; i++) {
			sb.append(cookies[i].getName()).append("=").append(cookies[i].getValue()).append("\n");
		}
		return sb.toString();
	}

	/**
	 * 파라미터마다 "이름=값1,값2" 한 줄.
	 */
	public static String getRequestMessage(ServletRequest request) {
		StringBuffer sb = new StringBuffer();
		for (Enumeration names = request.getParameterNames(); names.hasMoreElements();) {
			String name = (String) names.nextElement();
			// Values of a repeated parameter share one line: a=1&a=2 gives "a=1,2".
			sb.append(name).append("=").append(StringUtils.listToString(request.getParameterValues(name), ",")).append("\n");
		}
		return sb.toString();
	}

	public static String getSessionMessage(HttpSession session) {
		StringBuffer sb = new StringBuffer();
		for (Enumeration names = session.getAttributeNames(); names.hasMoreElements();) {
			String name = (String) names.nextElement();
			// Each attribute value is written through its toString.
			sb.append(name).append("=").append(session.getAttribute(name)).append("\n");
		}
		return sb.toString();
	}

	/**
	 * 다운로드 응답 헤더를 설정한다. 파일 이름은 파이어폭스가 아니면 framework.config.defaultEncoding으로
	 * URL 인코딩하고, 파이어폭스면 component.output.needFileNameEncoding이 true일 때 8859_1로 바꾼다.
	 */
	public static void presetForDownload(HttpServletRequest request, HttpServletResponse response, String fileName)
			throws UnsupportedEncodingException {
		// Looked up from the registry on every call, not cached.
		IParameterManagement pm = (IParameterManagement) ComponentRegistry.lookup(IParameterManagement.class);
		String agent = request.getHeader("User-Agent");
		String name = fileName;

		// A missing User-Agent is treated as a browser other than Firefox; URLEncoder turns a
		// space into "+", so "my file.txt" becomes "my+file.txt".
		if (agent == null || agent.indexOf("Firefox") == -1) {
			name = URLEncoder.encode(fileName, pm.getString("framework.config.defaultEncoding"));
		} else if (pm.getBoolean("component.output.needFileNameEncoding")) {
			// The platform-default bytes of the name are read back as ISO-8859-1, so the header
			// carries those raw bytes unchanged.
			name = new String(fileName.getBytes(), "8859_1");
		}

		// resetBuffer drops any buffered body but keeps the headers; it throws
		// IllegalStateException once the response is committed.
		response.resetBuffer();
		response.setContentType("application/octet-stream");
		// The name goes between the quotes exactly as encoded above.
		response.setHeader("Content-Disposition", new StringBuffer().append("attachment; filename=\"").append(name).append("\"").toString());
	}
}

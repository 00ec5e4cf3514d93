/*
 * Wraps one servlet request, its optional response and the session that existed when it was built.
 * It gives handlers typed access to request parameters, request and session attributes, bean
 * binding and file upload. Every typed getter reads raw strings from the servlet request and
 * parses them, returning zero, an empty array or a caller default when a value is absent. Bean
 * binding and upload go through two components looked up once from the registry and shared by
 * every instance. uploadFile may swap the wrapped request, so reads made after it see the upload
 * component's request.
 */
package com.zenrevan.framework.core.internal;

import com.zenrevan.base.ComponentRegistry;
import com.zenrevan.component.bean.IBeanManagement;
import com.zenrevan.component.format.InFormattedMap;
import com.zenrevan.component.format.OutFormattedMap;
import com.zenrevan.component.upload.FileUploadException;
import com.zenrevan.component.upload.IFileUploadManagement;
import com.zenrevan.component.user.IUser;
import com.zenrevan.component.util.WebUtils;
import com.zenrevan.framework.core.IRequest;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

public class Request implements IRequest {

	/**
	 * Looked up once when the class is initialised; every Request shares these two components.
	 */
	protected static IBeanManagement bm;
	protected static IFileUploadManagement fm;

	static {
		bm = (IBeanManagement) ComponentRegistry.lookup(IBeanManagement.class);
		fm = (IFileUploadManagement) ComponentRegistry.lookup(IFileUploadManagement.class);
	}

	protected HttpServletRequest request;
	protected HttpServletResponse response;
	protected HttpSession session;

	public Request(HttpServletRequest request) {
		this.request = request;
		// getSession(false) never creates a session, so session stays null for a client without
		// one; the session methods then read null and ignore writes.
		this.session = request.getSession(false);
	}

	public Request(HttpServletRequest request, HttpServletResponse response) {
		this.request = request;
		this.response = response;
		this.session = request.getSession(false);
	}

	/**
	 * Hands out the underlying servlet objects by exact class. ServletContext is reached through
	 * the session, so it is null when there was no session. Response is null when built with the
	 * one-argument constructor, and any other class gives null.
	 */
	public Object getAdapter(Class adapter) {
		if (adapter == HttpServletRequest.class)
			return request;
		else if (adapter == HttpServletResponse.class)
			return response;
		else if (adapter == HttpSession.class)
			return session;
		else if (adapter == ServletContext.class)
			if (session != null)
				return session.getServletContext();
		return null;
	}

	/**
	 * Compares against the servlet path computed by WebUtils, so the argument must match it
	 * exactly, including case.
	 */
	public boolean isFrom(String path) {
		return path.equals(WebUtils.getServletPath(request));
	}

	public String getPath() {
		return WebUtils.getServletPath(request);
	}

	/**
	 * Null when there is no session or nothing is stored under j_user.
	 */
	public IUser getUser() {
		return (IUser) findSessionObject("j_user");
	}

	/**
	 * A missing or empty pageNo gives 0; other input follows getIntParam's parsing rules.
	 */
	public int getPageNo() {
		return getIntParam("pageNo");
	}

	public boolean hasParameter(String name) {
		String value = this.request.getParameter(name);
		// A whitespace-only value counts as absent here. isEmpty treats only the empty string as
		// absent.
		if (value != null && value.trim().length() > 0)
			return true;
		else
			return false;
	}

	/**
	 * Only true, on, yes and 1, ignoring case, give true; a missing parameter and any other text,
	 * such as " yes" with a leading space, give false.
	 */
	public boolean getBooleanParam(String name) {
		String value = this.request.getParameter(name);
		if (value != null
				&& (value.equalsIgnoreCase("true") || value
						.equalsIgnoreCase("on")
						|| value.equalsIgnoreCase("yes") || value
						.equalsIgnoreCase("1")))
			return true;
		else
			return false;
	}

	/**
	 * Accepts the same words as above, but a missing parameter gives the default instead of false;
	 * a present but unrecognised value still gives false, so "no" with default true gives false.
	 */
	public boolean getBooleanParam(String name, boolean defaultValue) {
		String value = this.request.getParameter(name);
		if (value == null)
			return defaultValue;
		if (value.equalsIgnoreCase("true") || value.equalsIgnoreCase("on")
				|| value.equalsIgnoreCase("yes") || value.equalsIgnoreCase("1"))
			return true;
		else
			return false;
	}

	public String getStringParam(String name) {
		return this.request.getParameter(name);
	}

	public String getStringParam(String name, String defaultValue) {
		String result = this.request.getParameter(name);
		if (result == null)
			return defaultValue;
		else
			return result;
	}

	public String[] getStringParams(String name) {
		return this.request.getParameterValues(name);
	}

	public String[] getStringParams(String name, String[] defaultValue) {
		String[] result = this.request.getParameterValues(name);
		if (result == null)
			return defaultValue;
		else
			return result;
	}

	/**
	 * Missing or empty gives 0. Whitespace is not trimmed, so " 5" or " " makes parseInt throw
	 * NumberFormatException, as does non-numeric text or a value outside the int range.
	 */
	public int getIntParam(String name) {
		String result = this.request.getParameter(name);
		return isEmpty(result) ? 0 : Integer.parseInt(result);
	}

	/**
	 * The default applies only when the value is missing or empty; malformed text still throws
	 * rather than falling back to the default.
	 */
	public int getIntParam(String name, int defaultValue) {
		String result = this.request.getParameter(name);
		if (result != null && !isEmpty(result))
			return Integer.parseInt(result);
		else
			return defaultValue;
	}

	/**
	 * An absent parameter gives a zero-length array; every value must parse, so a single empty
	 * entry, as in a=1&a=, throws NumberFormatException.
	 */
	public int[] getIntParams(String name) {
		String[] values = request.getParameterValues(name);
		int[] result = new int[values == null ? 0 : values.length];
		for (int i = 0; i < result.length; i++)
			result[i] = Integer.parseInt(values[i]);
		return result;
	}

	/**
	 * Unlike the one-argument form, an absent parameter or an empty value list returns the
	 * caller's default array itself.
	 */
	public int[] getIntParams(String name, int[] defaultValue) {
		String[] values = request.getParameterValues(name);
		if (values == null || values.length == 0)
			return defaultValue;
		int[] result = new int[values.length];
		for (int i = 0; i < result.length; i++)
			result[i] = Integer.parseInt(values[i]);
		return result;
	}

	/**
	 * Same empty and error rules as getIntParam, within the long range.
	 */
	public long getLongParam(String name) {
		String result = this.request.getParameter(name);
		return isEmpty(result) ? 0 : Long.parseLong(result);
	}

	public long getLongParam(String name, long defaultValue) {
		String result = this.request.getParameter(name);
		if (result != null && !isEmpty(result))
			return Long.parseLong(result);
		else
			return defaultValue;
	}

	public long[] getLongParams(String name) {
		String[] values = request.getParameterValues(name);
		long[] result = new long[values == null ? 0 : values.length];
		for (int i = 0; i < result.length; i++)
			result[i] = Long.parseLong(values[i]);
		return result;
	}

	public long[] getLongParams(String name, long[] defaultValue) {
		String[] values = request.getParameterValues(name);
		if (values == null || values.length == 0)
			return defaultValue;
		long[] result = new long[values.length];
		for (int i = 0; i < result.length; i++)
			result[i] = Long.parseLong(values[i]);
		return result;
	}

	/**
	 * Empty or missing gives 0. Float.parseFloat trims surrounding whitespace, so unlike the int
	 * and long getters " 2.5" parses.
	 */
	public float getFloatParam(String name) {
		String result = this.request.getParameter(name);
		return isEmpty(result) ? 0 : Float.parseFloat(result);
	}

	public float getFloatParam(String name, float defaultValue) {
		String result = this.request.getParameter(name);
		if (result != null && !isEmpty(result))
			return Float.parseFloat(result);
		else
			return defaultValue;
	}

	public float[] getFloatParams(String name) {
		String[] values = request.getParameterValues(name);
		float[] result = new float[values == null ? 0 : values.length];
		for (int i = 0; i < result.length; i++)
			result[i] = Float.parseFloat(values[i]);
		return result;
	}

	public float[] getFloatParams(String name, float[] defaultValue) {
		String[] values = request.getParameterValues(name);
		if (values == null || values.length == 0)
			return defaultValue;
		float[] result = new float[values.length];
		for (int i = 0; i < result.length; i++)
			result[i] = Float.parseFloat(values[i]);
		return result;
	}

	/**
	 * As with floats, Double.parseDouble accepts surrounding whitespace.
	 */
	public double getDoubleParam(String name) {
		String result = this.request.getParameter(name);
		return isEmpty(result) ? 0 : Double.parseDouble(result);
	}

	public double getDoubleParam(String name, double defaultValue) {
		String result = this.request.getParameter(name);
		if (result != null && !isEmpty(result))
			return Double.parseDouble(result);
		else
			return defaultValue;
	}

	public double[] getDoubleParams(String name) {
		String[] values = request.getParameterValues(name);
		double[] result = new double[values == null ? 0 : values.length];
		for (int i = 0; i < result.length; i++)
			result[i] = Double.parseDouble(values[i]);
		return result;
	}

	public double[] getDoubleParams(String name, double[] defaultValue) {
		String[] values = request.getParameterValues(name);
		if (values == null || values.length == 0)
			return defaultValue;
		double[] result = new double[values.length];
		for (int i = 0; i < result.length; i++)
			result[i] = Double.parseDouble(values[i]);
		return result;
	}

	/**
	 * Keeps only the first value of each parameter because getParameter returns the first, so
	 * a=1&a=2 maps a to "1". The map is a new HashMap, so changing it does not touch the request.
	 */
	public Map getMap() {
		Map result = new HashMap();
		for (Enumeration names = this.request.getParameterNames(); names
				.hasMoreElements();) {
			String name = (String) names.nextElement();
			result.put(name, this.request.getParameter(name));
		}
		return result;
	}

	/**
	 * Wraps that single-valued map in InFormattedMap.
	 */
	public Map getFormattedMap() {
		return new InFormattedMap(getMap());
	}

	/**
	 * Passes the servlet's own parameter map, whose values are String arrays, to the bean
	 * component.
	 */
	public Object getDomain(Class klass) {
		return bm.load(klass, this.request.getParameterMap());
	}

	/**
	 * Only names starting with prefix are kept, with the prefix cut off, and values stay String
	 * arrays as in getParameterMap. With prefix "user.", user.name=x becomes name -> {"x"}; an
	 * empty prefix keeps every parameter.
	 */
	public Object getDomain(Class klass, String prefix) {
		Map properties = new HashMap();
		for (Enumeration names = request.getParameterNames(); names
				.hasMoreElements();) {
			String name = (String) names.nextElement();
			if (name.startsWith(prefix))
				properties.put(name.substring(prefix.length()), request
						.getParameterValues(name));
		}
		return bm.load(klass, properties);
	}

	public Object findRequestObject(String name) {
		return this.request.getAttribute(name);
	}

	/**
	 * An OutFormattedMap is given the current user under j_user before it is stored, so the
	 * caller's map is changed in place; other values are stored unchanged.
	 */
	public void addRequestObject(String name, Object value) {
		if (value instanceof OutFormattedMap) {
			Map outmap = (Map) value;
			outmap.put("j_user", this.getUser());
		}
		this.request.setAttribute(name, value);
	}

	public void removeRequestObject(String name) {
		this.request.removeAttribute(name);
	}

	/**
	 * Without a session captured at construction, reads give null and the add and remove methods
	 * below do nothing.
	 */
	public Object findSessionObject(String name) {
		return session != null ? session.getAttribute(name) : null;
	}

	public void addSessionObject(String name, Object value) {
		if (session == null)
			return;
		session.setAttribute(name, value);
	}

	public void removeSessionObject(String name) {
		if (session == null)
			return;
		session.removeAttribute(name);
	}

	// true when the value is missing or empty
	private boolean isEmpty(String number) {
		return number == null || number.equals("");
	}

	/**
	 * Does nothing for non-multipart requests or when a mode request attribute is already set.
	 * Otherwise the wrapped request is replaced by the one the upload component returns, and every
	 * later parameter and attribute read in this object uses it.
	 */
	public void uploadFile() throws FileUploadException {
		if (!WebUtils.isMultipartContent(request))
			return;
		if (findRequestObject("mode") != null)
			return;
		request = fm.uploadFile(request);
	}

	/**
	 * Only multipart requests are passed to the upload component's rollback.
	 */
	public void rollbackFileUpload() {
		if (!WebUtils.isMultipartContent(request))
			return;
		fm.rollback(request);
	}

	/**
	 * Messages are stored as the request attributes j_message and j_exception; a later call
	 * replaces the earlier text.
	 */
	public void addMessage(String message) {
		addRequestObject("j_message", message);
	}

	public void addExceptionMessage(String message) {
		addRequestObject("j_exception", message);
	}

	/**
	 * Params are stored under j_exception_params only when non-null, so passing null leaves any
	 * earlier array under that key in place.
	 */
	public void addExceptionMessage(String message, String[] params) {
		addExceptionMessage(message);
		if (params != null)
			addRequestObject("j_exception_params", params);
	}
}

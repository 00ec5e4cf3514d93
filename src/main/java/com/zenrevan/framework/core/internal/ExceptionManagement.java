/*
 * Turns exceptions into responses or request messages, and records errors as database rows.
 * handleException maps a duplicate-key failure to an alert response, queues a known message ID on
 * the request, or rethrows. The two public logError methods build a map of length-capped fields
 * and hand it to the private logError, which inserts the row inside its own transaction. The SQL
 * and transaction components are looked up from the registry when they were not injected.
 */
package com.zenrevan.framework.core.internal;

import com.zenrevan.base.ComponentRegistry;
import com.zenrevan.base.SystemException;
import com.zenrevan.component.message.IMessageManagement;
import com.zenrevan.component.sql.DuplicationException;
import com.zenrevan.component.sql.ISqlManagement;
import com.zenrevan.component.transaction.ITransactionManagement;
import com.zenrevan.component.user.IUser;
import com.zenrevan.component.util.StringUtils;
import com.zenrevan.component.util.WebUtils;
import com.zenrevan.framework.core.IExceptionManagement;
import com.zenrevan.framework.core.IRequest;
import com.zenrevan.framework.core.IResponse;
import com.zenrevan.framework.core.IResponseManagement;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ExceptionManagement implements IExceptionManagement {
	private Log log = LogFactory.getLog("com.zenrevan.framework.error");
		
	private IMessageManagement mm;
	private IResponseManagement rm;
	private ISqlManagement sm;
	private ITransactionManagement tm;

	/**
	 * Encoding in which fixLengthAndPut measures field lengths; setDatabaseEncoding replaces this
	 * default.
	 */
	private String databaseEncoding = "MS949";

	public void setMessageManagement(IMessageManagement mm) {
		this.mm = mm;
	}

	public void setIResponseManagement(IResponseManagement rm) {
		this.rm = rm;
	}

	protected String getMessage(String messageID) {
		return mm.getMessage(messageID);
	}
	
	public void setSqlManagement(ISqlManagement sm) {
		this.sm = sm;
	}
	
	public void setDatabaseEncoding(String databaseEncoding) {
		this.databaseEncoding = databaseEncoding;
	}
	
	/**
	 * Returns the injected SQL component or, if none was set, looks one up once and caches it in
	 * sm for later calls.
	 */
	protected ISqlManagement getSqlManagement() {
		if(null == this.sm) {
			this.sm = (ISqlManagement) ComponentRegistry.lookup(ISqlManagement.class);
		}
		
		return this.sm;
	}

	/**
	 * Caches the looked-up component in tm; logError(Map) calls this before its try body runs, so
	 * tm is already set when its catch block calls rollback.
	 */
	protected ITransactionManagement getTransactionManagement() {
		if(null == this.tm) {
			this.tm = (ITransactionManagement) ComponentRegistry.lookup(ITransactionManagement.class);
		}
		
		return this.tm;
	}	

	/**
	 * Checks three cases in order: a DuplicationException becomes an alert-and-back response, a
	 * message that is a known message ID is queued on the request, and anything else is rethrown
	 * unchanged.
	 */
	public IResponse handleException(IRequest request, Throwable t) throws Throwable {
		if(t instanceof DuplicationException) {
			return this.rm.alertAndBack(this.getMessage("SKCC_1019"));
		}

		// The exception message is treated as a message ID; a null message, or one the message
		// component does not contain, falls through to the rethrow.
		String messageID = t.getMessage();
		
		if(null != messageID) {
			String[] params = null;
			
			if(t instanceof SystemException) {
				params = ((SystemException) t).getMessageParameter();
			}

			if(this.mm.contains(messageID)) {
				request.addExceptionMessage(messageID, params);

				// No response is built here; the message and its parameters travel on the request
				// instead.
				return null;
			}
		}

		throw t;
	}
	
	/**
	 * Stores value under name after StringUtils.abbreviate cuts it to length as measured in
	 * databaseEncoding; the empty suffix means nothing is appended after the cut.
	 */
	private void fixLengthAndPut(Map param, String name, int length, String value) {
		param.put(name, StringUtils.abbreviate(value, length, this.databaseEncoding, ""));
	}
	
	// log error
	public void logError(HttpServletRequest request, String message, Throwable t) {
		Map param = new HashMap();
		// Passing false keeps logging from creating a session; without one, userId becomes N/A and
		// the sessions field is left out.
		HttpSession session = request.getSession(false);

		// On a forwarded request the servlet container stores the originally requested servlet
		// path under this attribute, so the first URL is logged rather than the forward target.
		String url = (String) request.getAttribute("javax.servlet.forward.servlet_path");

		if(null == url) {
			url = request.getRequestURI();
		}
		
		this.fixLengthAndPut(param, "url", 255, url);
		this.fixLengthAndPut(param, "exceptionClass", 255, (null == t) ? "N/A" : t.getClass().getName());
		this.fixLengthAndPut(param, "message", 1000, message);
		// Stack frames are joined one per line, doubled newlines are collapsed to one, and the
		// result is capped at 4000.
		this.fixLengthAndPut(param, "trace", 4000, (null == t) ? "N/A" : org.apache.commons.lang.StringUtils.join(t.getStackTrace(), '\n').replaceAll("\n\n", "\n"));
		
		IUser user = (null == session) ? null : (IUser) session.getAttribute("j_user");
		String userId = (null == user) ? "N/A" : user.getId();

		this.fixLengthAndPut(param, "userId", 50, userId);

		this.fixLengthAndPut(param, "contentType", 100, request.getContentType());
		this.fixLengthAndPut(param, "client", 100, new StringBuffer().append(request.getRemoteAddr()).append("(").append(request.getRemoteHost()).append(")").toString());

		String address = "Unknown";
		
		try {
			address = InetAddress.getLocalHost().getHostAddress();
		} catch (UnknownHostException e) {
			this.log.error("Error occurred while get address of local host.", e);
			
			e.printStackTrace();
		} finally {
			// Placed in finally so the server field is written even when the local address lookup
			// fails, in which case it shows Unknown.
			this.fixLengthAndPut(param, "server", 100, new StringBuffer().append(request.getScheme()).append("://").append(request.getServerName()).append("(").append(address).append("):").append(request.getServerPort()).toString());
		}
		
		this.fixLengthAndPut(param, "headers", 1000, WebUtils.getRequestHeaderMessage(request));
		this.fixLengthAndPut(param, "cookies", 1000, WebUtils.getRequestCookieMessage(request));
		this.fixLengthAndPut(param, "parameters", 4000, WebUtils.getRequestMessage(request));

		// The sessions key is absent from the map when the request has no session.
		if(null != session) {
			this.fixLengthAndPut(param, "sessions", 1000, WebUtils.getSessionMessage(session));
		}
		
		DateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");

		// A 14-digit year-to-second stamp taken from the server clock at the time of logging.
		param.put("j_timeStamp", formatter.format(new Date()));

		this.logError(param);
	}
	
	/**
	 * Logs an error with no request at hand: request-derived fields are fixed to N/A, and server
	 * holds only the local host address, not a URL.
	 */
	public void logError(Throwable t) {
		Map param = new HashMap();
		
		param.put("url", "N/A");

		this.fixLengthAndPut(param, "exceptionClass", 255, (null == t) ? "N/A" : t.getClass().getName());
		this.fixLengthAndPut(param, "message", 1000, t.getMessage());
		this.fixLengthAndPut(param, "trace", 4000, org.apache.commons.lang.StringUtils.join(t.getStackTrace(), '\n').replaceAll("\n\n", "\n"));

		param.put("userId", "N/A");
		param.put("contentType", "N/A");
		param.put("client", "N/A");

		String address = "Unknown";
		
		try {
			address = InetAddress.getLocalHost().getHostAddress();
		} catch (UnknownHostException e) {
			this.log.error("Error occurred while get address of local host.", e);
			
			e.printStackTrace();
		} finally {
			param.put("server", address);
		}
		
		param.put("headers", "N/A");
		param.put("cookies", "N/A");
		param.put("parameters", "N/A");
		param.put("sessions", "N/A");

		DateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");

		param.put("j_timeStamp", formatter.format(new Date()));

		this.logError(param);
	}

	/**
	 * Inserts the row in a transaction of its own, so the log entry does not depend on the state
	 * of the failed request's work.
	 */
	private void logError(Map param) {
		try {
			ITransactionManagement tm = this.getTransactionManagement();
			
			tm.begin();
			this.getSqlManagement().createObject("aladdin.error.createError", param);
			tm.commit();
		} catch(Exception e) {
			// The whole map is written to the log so its content survives a failed insert; the
			// exception is swallowed, so error logging never throws to its caller.
			this.log.error(param, e);

			this.tm.rollback();
			
			e.printStackTrace();
		}
	}
}

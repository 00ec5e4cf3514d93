/*
 * Writes an info log line when the container creates an HttpSession and when it ends one. The
 * event is not inspected, so the lines carry no session id or attributes.
 */
package com.zenrevan.component.web.listener;

import javax.servlet.http.HttpSessionEvent;
import javax.servlet.http.HttpSessionListener;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * HttpSession 의 생성, 소멸을 로깅한다.
 */
public class HttpSessionDebugListener implements HttpSessionListener {
	private Log log;
	
	public HttpSessionDebugListener() {
		log = LogFactory.getLog(HttpSessionDebugListener.class);
	}
	
	//------------------------------------------------------------------------------
	// BEGIN METHODS FROM HttpSessionListener
	//------------------------------------------------------------------------------

	public void sessionCreated(HttpSessionEvent pEvent) {
		log.info("HttpSession is created.");
	}

	/**
	 * The container calls this when the session is invalidated or times out.
	 */
	public void sessionDestroyed(HttpSessionEvent pEvent) {
		log.info("HttpSession is destroyed.");
	}

	
	
	/* END METHODS */
}

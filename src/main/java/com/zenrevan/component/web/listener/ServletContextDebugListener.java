/*
 * Logs each added, removed and replaced ServletContext attribute at info level, with the name and
 * the value the event carries. It uses a commons-logging logger created in the constructor.
 */
package com.zenrevan.component.web.listener;

import javax.servlet.ServletContextAttributeEvent;
import javax.servlet.ServletContextAttributeListener;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * ServletContext Attribute의 변경을 로깅한다.
 */
public class ServletContextDebugListener implements ServletContextAttributeListener {
	private Log log;
	
	public ServletContextDebugListener() {
		log = LogFactory.getLog(ServletContextDebugListener.class);
	}
	
	//------------------------------------------------------------------------------
	// BEGIN METHODS FROM ServletContextAttributeListener
	//------------------------------------------------------------------------------

	public void attributeAdded(ServletContextAttributeEvent pEvent) {
		log.info("ServletContext attribute is added. Name=" + pEvent.getName() + ", value=" + pEvent.getValue());
	}

	public void attributeRemoved(ServletContextAttributeEvent pEvent) {
		log.info("ServletContext attribute is removed. Name=" + pEvent.getName() + ", value=" + pEvent.getValue());
	}

	/**
	 * On a replace event getValue() gives the value being replaced, not the new one. The logged
	 * value is therefore the old value.
	 */
	public void attributeReplaced(ServletContextAttributeEvent pEvent) {
		log.info("ServletContext attribute is replaced. Name=" + pEvent.getName() + ", value=" + pEvent.getValue());
	}

	/* END METHODS */
}

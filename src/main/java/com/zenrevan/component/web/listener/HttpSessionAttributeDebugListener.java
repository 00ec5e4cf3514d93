/*
 * Logs every add, remove and replace of an HttpSession attribute at info level with its name and
 * value. On add it also warns when the value is not Serializable, because containers that persist
 * or replicate sessions need serializable attributes.
 */
package com.zenrevan.component.web.listener;

import java.io.Serializable;

import javax.servlet.http.HttpSessionAttributeListener;
import javax.servlet.http.HttpSessionBindingEvent;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * HttpSession Attribute 의 변경을 로깅한다.
 */
public class HttpSessionAttributeDebugListener implements HttpSessionAttributeListener {
	private Log log;
	
	public HttpSessionAttributeDebugListener() {
		log = LogFactory.getLog(HttpSessionAttributeDebugListener.class);
	}
	
	//------------------------------------------------------------------------------
	// BEGIN METHODS FROM HttpSessionAttributeListener
	//------------------------------------------------------------------------------

	public void attributeAdded(HttpSessionBindingEvent pEvent) {
		log.info("HttpSession attribute is added. Name=" + pEvent.getName() + ", value=" + pEvent.getValue());
		
		// Only the runtime type of the value itself is checked. Objects it refers to are not
		// examined.
		if (!(pEvent.getValue() instanceof Serializable))
			log.warn("This object is not serialized.");
	}

	public void attributeRemoved(HttpSessionBindingEvent pEvent) {
		log.info("HttpSession attribute is removed. Name=" + pEvent.getName() + ", value=" + pEvent.getValue());
	}

	public void attributeReplaced(HttpSessionBindingEvent pEvent) {
		// For a replace event getValue() returns the old value, so the new value is read back from
		// the session by name.
		log.info("HttpSession attribute is replaced. Name=" + pEvent.getName() + ", before=" + pEvent.getValue() + ", after=" + pEvent.getSession().getAttribute(pEvent.getName()));
	}

	/* END METHODS */
}

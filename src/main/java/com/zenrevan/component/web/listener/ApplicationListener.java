package com.zenrevan.component.web.listener;

import com.zenrevan.component.util.BaseUtils;

import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 이 Application Context 가 초기화되면서 컴포넌트 레지스트리를 생성한다.
 */
public class ApplicationListener implements ServletContextListener {
	private Log log;
	
	public ApplicationListener() {
		log = LogFactory.getLog(ApplicationListener.class);
	}
	
	//------------------------------------------------------------------------------
	// BEGIN METHODS FROM ServletContextListener
	//------------------------------------------------------------------------------

	/**
	 * Application 이 시작될 때, 컴포넌트 레지스트리를 생성한다.
	 */
	public void contextInitialized(ServletContextEvent pEvent) {
		// Any exception from registry creation is printed and swallowed, so a failed registry does
		// not stop the web application from starting.
		try {
			if (BaseUtils.initComponentRegistry(pEvent.getServletContext()))
				log.info("ComponentRegistry created.");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Application 이 종료될 때, 컴포넌트 레지스트리를 제거한다.
	 */
	public void contextDestroyed(ServletContextEvent pEvent) {
		// The message is logged only when destroyComponentRegistry reports true.
		if (BaseUtils.destroyComponentRegistry(pEvent.getServletContext()))
			log.info("ComponentRegistry destroyed.");
	}

	/* END METHODS */

}

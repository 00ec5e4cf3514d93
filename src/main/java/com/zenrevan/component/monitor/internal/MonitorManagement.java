/*
 * Records monitoring data by writing to the commons-logging log: timings and plain events at info
 * level, and exception events at error level with the stack trace.
 */
package com.zenrevan.component.monitor.internal;

import com.zenrevan.component.monitor.IMonitorManagement;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 모은 정보를 읽어 가는 곳이 없으므로 로그에 남긴다.
 */
public class MonitorManagement implements IMonitorManagement {

	private Log log = LogFactory.getLog(MonitorManagement.class);

	public void monitor(Class source, String eventName, long millis) {
		// The guard avoids building the string when info logging is off; a source class Foo, event
		// load and 12 give "Foo load : 12ms" (with the full class name).
		if (log.isInfoEnabled())
			log.info(new StringBuffer(source.getName()).append(" ").append(eventName).append(" : ").append(millis).append("ms").toString());
	}

	public void addEvent(String event) {
		log.info(event);
	}

	public void addExceptionEvent(String event, Exception e) {
		log.error(event, e);
	}
}

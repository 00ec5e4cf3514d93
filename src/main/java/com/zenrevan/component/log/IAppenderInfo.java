package com.zenrevan.component.log;

import com.zenrevan.base.IExtensible;

/**
 * Log4j 속성 중 Appender에 대한 정보를 표현한다.
 */
public interface IAppenderInfo extends IExtensible, Comparable {
	/**
	 * Comparable so that getAppenders can return its list sorted.
	 */
	String getId();
	String getKlass();
}

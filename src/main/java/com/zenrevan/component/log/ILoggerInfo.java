package com.zenrevan.component.log;

import java.util.List;

/**
 * Log4j 속성 중 Logger에 대한 정보를 표현한다.
 */
public interface ILoggerInfo extends Comparable {
	
	/** 'RootLogger'에 대한 상수 */
	public static final String ROOT_LOGGER = "rootLogger";
	
	/**
	 * For the root logger this is ROOT_LOGGER rather than a logger name.
	 */
	String getId();
	String getLevel();
	/**
	 * Names of the appenders attached to this logger.
	 */
	List getAppenders();	
	boolean isAdditivity();
}

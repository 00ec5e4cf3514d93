/*
 * Contract for editing a logging configuration at runtime: loggers and appenders are saved from a
 * Properties bag of raw configuration keys, deleted by id, and read back as info objects, with
 * refresh to reload.
 */
package com.zenrevan.component.log;

import com.zenrevan.base.IRefreshable;

import java.util.List;
import java.util.Properties;

public interface ILogManagement extends IRefreshable {
	
	// Logger Container API
	// ----------------------------------------------------
	void saveLogger(Properties properties);
	void deleteLogger(String loggerId);
	List getLoggers();
	ILoggerInfo getLogger(String loggerId);
		
	// Appender Container API
	// ----------------------------------------------------
	void saveAppender(Properties properties);
	void deleteAppender(String appenderId);
	IAppenderInfo getAppender(String appenderId);
	List getAppenders();
	List getAppenderIds();
}

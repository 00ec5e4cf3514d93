/*
 * Immutable snapshot of one logger: id, level name, the names of its own appenders copied from a
 * Log4j enumeration, and additivity. Instances sort by id.
 */
package com.zenrevan.component.log.internal;

import com.zenrevan.component.log.ILoggerInfo;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import org.apache.log4j.Appender;

public class LoggerInfo implements ILoggerInfo {

	private String id;
	private String level;
	private List appenders = new ArrayList();
	private boolean additivity;
	
	/**
	 * Leaves the appender list empty and additivity false.
	 */
	public LoggerInfo( String id, String level ) {
		this.id = id;
		this.level = level;
	}
	
	public LoggerInfo( String id, String level, Enumeration appenders ) {
		this( id, level, appenders, false );
	}
	
	public LoggerInfo( String id, String level, Enumeration appenders, boolean additivity ) {
		this.id = id;
		this.level = level;
		// Drains the enumeration; every element must be a Log4j Appender or the cast fails.
		while ( appenders.hasMoreElements() ) {
			this.appenders.add(  ((Appender) appenders.nextElement()).getName() );
		}
		this.additivity = additivity;
	}
	
	public String getId() {
		return id;
	}

	public String getLevel() {
		return level;
	}
	
	public boolean isAdditivity() {
		return additivity;
	}

	public List getAppenders() { 
		return appenders;
	}	

	public int compareTo(Object o) {
		LoggerInfo other = (LoggerInfo) o;
		// Compares ids as strings, case-sensitive; passing anything but a LoggerInfo throws
		// ClassCastException.
		return this.id.compareTo( other.id );
	}	
}

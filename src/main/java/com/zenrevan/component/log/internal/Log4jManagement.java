/*
 * Keeps a Log4j properties file and the live Log4j configuration in step. init reads the file into
 * the shared properties map and builds one AppenderInfo per appender, attaching its
 * sub-properties. Every mutator edits that map, writes it back to the file with persist, then
 * calls refresh, which rereads the file and reapplies it through PropertyConfigurator. Logger
 * queries read the live LogManager hierarchy, while appender queries read the map built by init,
 * so init or refresh must have run before either kind of call.
 */
package com.zenrevan.component.log.internal;

import com.zenrevan.base.SystemException;
import com.zenrevan.component.log.IAppenderInfo;
import com.zenrevan.component.log.ILogManagement;
import com.zenrevan.component.log.ILoggerInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;
import org.apache.log4j.PropertyConfigurator;

public class Log4jManagement implements ILogManagement {

	protected static final String PREFIX_APPENDER = "log4j.appender.";
	protected static final String PREFIX_LOGGER = "log4j.category.";
	protected static final String PREFIX_ADDITIVITY = "log4j.additivity.";
	
	private String configFile;
	
	protected Properties properties;	
	protected Map appenders = new HashMap();
	
	/**
	 * Without setConfigFile, log4j.properties is found on the classpath and turned into a
	 * filesystem path; File(URI) accepts only file: URIs, so the resource must be a plain file and
	 * not sit inside a jar.
	 */
	private String getConfigFilePath() {
		
		if ( configFile == null ) {
			return new File( URI.create( Log4jManagement.class.getClassLoader().getResource( "log4j.properties" ).toString() ) ).getPath();
		} else {
			return configFile;
		}
	}
	
	public void setConfigFile(String configFile) {
		this.configFile = configFile;
	}
		
	public void init() {
		
		// Each call rebuilds from the file, so edits made in memory but not persisted are
		// discarded.
		properties = loadProperties();
		
		Enumeration keys = properties.propertyNames();
		
		List appenderPropsKeys = new ArrayList();
		
		while ( keys.hasMoreElements() ) {
			String key = (String) keys.nextElement();
			if ( key.startsWith( PREFIX_APPENDER ) )  {
				String appenderKey = key.replaceFirst( PREFIX_APPENDER, "" );
				
				// A key with a dot, such as "A1.layout" from "log4j.appender.A1.layout", is held
				// back, because the enumeration order is unspecified and its appender may not be
				// built yet.
				if ( "".equals( appenderKey ) || appenderKey.indexOf(".") >= 0 ) {
					appenderPropsKeys.add( appenderKey );
				} else {					
					// For "log4j.appender.A1=org.apache.log4j.ConsoleAppender" this builds
					// AppenderInfo("A1", "org.apache.log4j.ConsoleAppender").
					AppenderInfo appender = new AppenderInfo( appenderKey, properties.getProperty( key ) );
					appenders.put( appenderKey, appender );
				}				
			}
		}
		
		for ( int i = 0; i < appenderPropsKeys.size(); i++ ) {				
			String appenderKey = (String) appenderPropsKeys.get(i);		
			// "A1.layout.ConversionPattern" splits into id "A1" and property key
			// "layout.ConversionPattern", since only the first dot separates the id.
			String appenderId = appenderKey.substring( 0, appenderKey.indexOf(".") );
			String propKey = appenderKey.replaceFirst( appenderId+".", "" );
			
			AppenderInfo appender = (AppenderInfo) appenders.get( appenderId );			
			appender.setProperty( propKey, properties.getProperty( PREFIX_APPENDER + appenderKey ) );
		}
	}
	
	private Properties loadProperties() {
		Properties result = new Properties();
		FileInputStream fis = null;
		try {
			fis = new FileInputStream( getConfigFilePath() );
			result.load( fis );
			return result;
		} catch ( FileNotFoundException e ) {
			throw new SystemException( e );
		} catch ( IOException e ) {
			throw new SystemException( e );
		} finally {						
			// Closing happens in finally so the stream is released whether loading succeeded or
			// failed; a close failure is also wrapped in SystemException.
			if ( fis != null ) try { fis.close(); } catch ( IOException e ) { throw new SystemException( e ); }
		}
	}
	
	
	// Logger Container API
	// ----------------------------------------------------

	public void saveLogger(Properties data) {
		saveProperties( data );
		persist();
		refresh();
	}
	
	public void deleteLogger(String id) {
		
		// PropertyConfigurator only sets what the properties name, so without this reset the
		// deleted logger would keep its old level and appenders in the running hierarchy until
		// restart.
		LogManager.resetConfiguration();
		
		// Only this logger's own keys: a logger whose name begins with id keeps its settings.
		properties.remove( PREFIX_LOGGER + id );
		properties.remove( PREFIX_ADDITIVITY + id );
		
		persist();
		refresh();
	}
	
	public ILoggerInfo getLogger(String id) {
		Logger logger = null;
		// The root logger is looked up specially; LogManager.getLogger("rootLogger") would create
		// an ordinary logger with that name.
		if ( id.equals( ILoggerInfo.ROOT_LOGGER ) ) {
			logger = LogManager.getRootLogger();
		} else {
			logger = LogManager.getLogger( id );
		}
		return new LoggerInfo( 
							id, 
							logger.getLevel() == null ? null : logger.getLevel().toString(),
							logger.getAllAppenders(),
							logger.getAdditivity() 
							); 
	}

	public List getLoggers() {
		List result = new ArrayList();
		
		Enumeration loggers = LogManager.getCurrentLoggers();
		while ( loggers.hasMoreElements() ) {
			Logger logger = (Logger) loggers.nextElement();
			// Only loggers with an explicit level are listed, and they get the default additivity
			// false from the three-argument constructor.
			if ( logger.getLevel() != null ) {
				result.add( new LoggerInfo( logger.getName(), logger.getLevel().toString(), logger.getAllAppenders() ) );
			}
		}
		Collections.sort(result);
		
		// Root is inserted after sorting so it always comes first; its level must be set, or
		// toString fails.
		result.add( 0, new LoggerInfo( 
								ILoggerInfo.ROOT_LOGGER, 
								LogManager.getRootLogger().getLevel().toString(),
								LogManager.getRootLogger().getAllAppenders() 
								) );	
		
		return result;
	}
	
	
	// Appender Container API
	// ----------------------------------------------------
	
	public void saveAppender(Properties data) {
		saveProperties( data );
		persist();
		refresh();
	}
	
	public void deleteAppender(String id) {		
		// The appender's key and its sub-properties ("id."), not those of an appender whose id begins with id.
		Properties data = getPropertiesByPrefix( PREFIX_APPENDER + id + "." );
		properties.remove( PREFIX_APPENDER + id );
		deleteProperties( data );
		
		persist();
		refresh();
	}
	
	public IAppenderInfo getAppender(String id) {
		// Returns null for an unknown id.
		return (IAppenderInfo) appenders.get( id );
	}
	
	public List getAppenders() {
		List result = new ArrayList();
		Collection values = appenders.values();
		Iterator all = values.iterator();
		while ( all.hasNext() ) { result.add( all.next() ); }
		Collections.sort( result );
		return result;
	}
	
	public List getAppenderIds() {
		List result = new ArrayList();
		Iterator all = appenders.keySet().iterator();
		// Ids come in HashMap order, unsorted, unlike getAppenders.
		while ( all.hasNext() ) { result.add( all.next() ); }
		return result;
	}
	
	
	// Utilities
	// ----------------------------------------------------
	
	private void persist() {		
		FileOutputStream fos = null;
		
		try {
			fos = new FileOutputStream( getConfigFilePath() );
			// The whole file is rewritten from the map, so comments and key order in the original
			// file are not kept.
			properties.store( fos, "Saved by Aladdin" );
		} catch ( FileNotFoundException e ) {
			throw new SystemException( e );
		} catch ( IOException e ) {
			throw new SystemException( e );
		} finally {
			if ( fos != null ) try { fos.close(); } catch ( IOException e ) { throw new SystemException( e ); }
		}	
	}
	
	private void saveProperties( Properties data ) {		
		Iterator all = data.keySet().iterator(); 
		while ( all.hasNext() ) {
			String each = (String) all.next();
			String value = data.getProperty( each );
			// A null or empty value removes the key, so callers clear a setting by sending it
			// blank.
			if ( StringUtils.isNotEmpty( value ) ) {
				properties.setProperty( each, data.getProperty( each ) );
			} else {
				properties.remove( each );
			}
		}
	}

	private void deleteProperties( Properties data ) {
		Iterator all = data.keySet().iterator(); 
		while ( all.hasNext() ) { properties.remove( all.next() ); }		
	}
	
	private Properties getPropertiesByPrefix( String prefix ) {
		return getPropertiesByPrefix( prefix, new Properties() );
	}
	
	/**
	 * Matches are added into the given result, which lets several prefixes be collected into one
	 * bag.
	 */
	private Properties getPropertiesByPrefix( String prefix, Properties result ) {
		Enumeration all = properties.propertyNames();
		while ( all.hasMoreElements() ) {
			String each = (String) all.nextElement();
			if ( each.startsWith( prefix ) ) {
				result.setProperty( each, properties.getProperty( each ) );
			}
		}
		return result;
	}

	public void refresh() {
		if ( properties != null ) {
			properties.clear();
		}
		if ( appenders != null ) {
			appenders.clear();
		}
		init();
		// Applies the freshly reloaded file to Log4j, so the runtime matches what persist wrote.
		PropertyConfigurator.configure( properties );
	}
}

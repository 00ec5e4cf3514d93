/*
 * Holds one log4j appender definition: its id, its appender class name and the sub-properties
 * under it. The properties sit in a TreeMap so they come out sorted by key.
 */
package com.zenrevan.component.log.internal;

import com.zenrevan.component.log.IAppenderInfo;

import java.util.Map;
import java.util.TreeMap;

/**
 * log4j.appender.&lt;id&gt;=klass 와 그 하위 속성(log4j.appender.&lt;id&gt;.&lt;key&gt;)을 담는다.
 */
public class AppenderInfo implements IAppenderInfo {

	private String id;
	private String klass;
	/**
	 * getProperties returns this same map, so changes made through it show up in getProperty.
	 */
	private Map properties = new TreeMap();

	public AppenderInfo(String id, String klass) {
		this.id = id;
		this.klass = klass;
	}

	public String getId() {
		return id;
	}

	public String getKlass() {
		return klass;
	}

	public Map getProperties() {
		return properties;
	}

	public Object getProperty(String key) {
		return properties.get(key);
	}

	public void setProperty(String key, Object value) {
		properties.put(key, value);
	}

	/**
	 * id 순서
	 */
	public int compareTo(Object o) {
		// o must be another AppenderInfo, and both ids must be non-null.
		return id.compareTo(((AppenderInfo) o).id);
	}
}

/*
 * Static helpers shared by components: starting and stopping the ComponentRegistry from servlet
 * context parameters, looking up registry services for messages, parameters and SQL, loading
 * classpath properties with optional re-decoding, and instantiating plugins named in a properties
 * file. It also has small conversions for causes, comma lists and locales. The lookup helpers go
 * through ComponentRegistry, so the registry has to be started before they are called.
 */
package com.zenrevan.component.util;

import com.zenrevan.base.ComponentRegistry;
import com.zenrevan.base.SystemException;
import com.zenrevan.component.message.IMessageManagement;
import com.zenrevan.component.parameter.IParameterManagement;
import com.zenrevan.component.sql.ISqlManagement;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import javax.servlet.ServletContext;

import org.apache.commons.lang.BooleanUtils;
import org.apache.commons.lang.Validate;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Base 유틸리티
 */
public final class BaseUtils {
	
	private static Log log = LogFactory.getLog(BaseUtils.class);
	
	private BaseUtils() {
		super();
	}
	
	/**
	 * 컴포넌트 레지스트리 초기화용 메소드이다.
	 * 
	 * 컨텍스트 파라미터 component-config에 설정된 컴포넌트 설정 파일 경로로 레지스트리를 초기화한다.
	 * 
	 * @return 초기화했으면 true, 이미 시작된 상태면 false
	 */
	public static boolean initComponentRegistry(ServletContext servletContext) {
		// The isStarted guard makes a second call leave the running registry alone and return
		// false.
		if (!ComponentRegistry.isStarted()) {
			String config = servletContext.getInitParameter("component-config");
			ComponentRegistry.init(config);
			
			return true;
			
		} else {
			return false;
		}
	}
	
	/**
	 * Destruction is skipped only when component-destroy is set to a value BooleanUtils does not
	 * read as true, such as "false"; an absent parameter means destroy.
	 */
	public static boolean destroyComponentRegistry(ServletContext servletContext) {
		String destroy = servletContext.getInitParameter("component-destroy");
		if (destroy != null) {
			if (!BooleanUtils.toBoolean(destroy)) {
				return false;
			}
		}
		if (ComponentRegistry.isStarted()) {
			ComponentRegistry.destroy();
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * Follows getCause links to the innermost throwable. For example, a SystemException wrapping
	 * an IOException returns the IOException, and a throwable without a cause returns itself.
	 */
	public static Throwable getRootCause(Throwable throwable) {
		if (throwable == null) {
			return null;
			
		} else {
			Throwable result = throwable;
			while (result.getCause() != null) {
				result = result.getCause();
			}
			
			return result;
		}
	}
	
	/**
	 * All whitespace is removed before splitting, so " a, b ,c " gives [a, b, c]. Null or blank
	 * input gives the shared immutable empty list.
	 */
	public static Collection asCollectionByComma(String listString) {
		if (listString == null || listString.trim().length() == 0) {
			return Collections.EMPTY_LIST;
			
		} else {
			return Arrays.asList(listString.replaceAll("\\s", "").split(","));
		}
	}
	
	public static Properties loadProperties(String resource) {
		return loadProperties(resource, null);
	}
	
	public static Properties loadProperties(String resource, final String encoding) {
		Properties result = null;
		InputStream in = null;
		
		// A missing resource fails Validate.notNull with IllegalArgumentException before any
		// stream is opened; getPlugin relies on this to return null.
		URL url = BaseUtils.class.getClassLoader().getResource(resource);
		Validate.notNull(url);
		
		try {
			in = url.openStream();
			
			result = new Properties();
			result.load(in);
			
			// Properties.load reads bytes as ISO-8859-1, so each value is turned back into those
			// bytes and decoded with the given encoding; keys stay as loaded.
			if (encoding != null) {
				// Putting a new value for a key that already exists does not change the key set,
				// so replacing values while iterating is allowed here.
				iterateMap(result, new IMapIteratorStrategy() {
					public void iterate(Map map, Object key, Object value) {
						try {
							value = new String(value.toString().getBytes("8859_1"), encoding);
							map.put(key, value);
							
						} catch (UnsupportedEncodingException e) {
							throw new SystemException(e);
						}
					}
				});
			}
			
		} catch (Exception e) {
			throw new SystemException(e);
			
		} finally {
			// Close failures are only logged, so they do not replace the loaded result or an
			// exception already thrown.
			try {
				if (in != null) {
					in.close();
				}
				
			} catch (IOException e) {
				log.error(e.toString(), e);
			}
		}
		
		return result;
	}
	
	public static String getMessage(String messageKey) {
		IMessageManagement messageManagement = (IMessageManagement) ComponentRegistry.lookup(IMessageManagement.class);
		return messageManagement.getMessage(messageKey);
	}
	
	public static String getParameter(String key) {
		IParameterManagement parameterManagement = (IParameterManagement) ComponentRegistry.lookup(IParameterManagement.class);
		return parameterManagement.getString(key);
	}
	
	public static ISqlManagement getDefaultSqlManagement() {
		return (ISqlManagement) ComponentRegistry.lookup(ISqlManagement.class);
	}
	
	/**
	 * Reads config/plugin.properties on every call and instantiates the class mapped to klass's
	 * name through its no-argument constructor. A missing file or missing entry returns null, and
	 * any other failure is logged and also returns null.
	 */
	public static Object getPlugin(Class klass) {
		try {
			Properties ps = loadProperties("config/plugin.properties");
			String className = ps.getProperty(klass.getName());
			
			if (className == null) {
				return null;
				
			} else {
				return Class.forName(className).newInstance();
			}
			
		} catch (IllegalArgumentException e) {
			return null;
			
		} catch (Exception e) {
			log.error(e.toString(), e);
			
			return null;
		}
	}
	
	/**
	 * Map을 반복하면서 Strategy를 적용한다.
	 * 
	 * @param target
	 * @param strategy
	 */
	public static void iterateMap(Map target, IMapIteratorStrategy strategy) {
		// The strategy receives the map itself and each value as it is read just before the call,
		// so it can replace the value for the current key.
		Validate.notNull(target);
		
		Set keySet = target.keySet();
		Iterator iter = keySet.iterator();
		Object key = null;
		while (iter.hasNext()) {
			key = iter.next();
			
			strategy.iterate(target, key, target.get(key));
		}
	}
	
	/**
	 * framework.config.defaultEncoding 파라미터에 설정된 기본 인코딩을 반환한다.
	 * 
	 * @return
	 */
	public static String getDefaultEncoding() {
		return BaseUtils.getParameter("framework.config.defaultEncoding");
	}
	
	/**
	 * en_US 형식의 문자열에서 Locale 객체를 생성한다.
	 * 
	 * @param localeString
	 * @return
	 */
	public static Locale asLocale(String localeString) {
		// Splits at the first underscore only: "en_US" gives language en and country US, "ko"
		// gives language ko, and "en_US_POSIX" puts US_POSIX in the country. A leading underscore
		// (idx 0) falls through to the single-argument form.
		if (localeString == null) {
			return null;
			
		} else {
			int idx = localeString.indexOf("_");
			if (idx > 0) {
				return new Locale(localeString.substring(0, idx), localeString.substring(idx + 1));
				
			} else {
				return new Locale(localeString);
			}
		}
	}
	
}

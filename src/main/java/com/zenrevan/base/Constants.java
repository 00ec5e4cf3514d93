/*
 * Shared string keys and numeric codes referenced across the framework, including request map
 * keys, session keys, and the web service request and response type codes. The private constructor
 * keeps the class from being instantiated.
 */
package com.zenrevan.base;

public final class Constants {

	public static final String AL = "al";
	
	public static final String COMPONENT_CONFIG = "component-config";
	public static final String COMPONENT_DESTROY = "component-destroy";
	/**
	 * HiveMindRegistry builds service ids from this prefix plus a class's simple name, and treats
	 * classes in this package as framework classes.
	 */
	public static final String DEFAULT_MODULE = "com.zenrevan.component";
	
	public static final String EXCEPTION_MESSAGE = "j_exception";
	public static final String EXCEPTION_MESSAGE_PARAMS = "j_exception_params";
	public static final String IREQUEST = "irequest";
	public static final String MESSAGE = "j_message";
	
	public static final String UI_MODE_SESSION_KEY = "j_uimode";
	public static final String UI_MODE_SESSION_KEY_TEXT = "TEXT";
	public static final String MODE = "mode";
	
	public static final String PAGE_NO = "pageNo";
	
	public static final String SERVLET_INCLUDE = "javax.servlet.include.servlet_path";
	
	public static final String SL = "sl";
	
	/**
	 * AladdinUtils.getAuditableMap stores the current user and the yyyyMMddHHmmss timestamp under
	 * these two keys.
	 */
	public static final String USER = "j_user";
	public static final String TIMESTAMP = "j_timeStamp";
	
	public static final String BEHIND_CONFIG = "j_behind_config";
	
	// for web service
	public static final String WS_REQUEST = "j_ws_request";
	public static final String WS_REQUEST_TYPE = "j_ws_request_type";
	
	/**
	 * Request and response type codes both use the value 2 for XML.
	 */
	public static final int WS_REQUEST_TYPE_STANDARD = 0;
	public static final int WS_REQUEST_TYPE_XML = 2;
	
	public static final String WS_REQUEST_NS_URI = "http://services.framework.example/j2ee/base/request";
	
	public static final int WS_RESPONSE_TYPE_MESSAGE = 0;
	public static final int WS_RESPONSE_TYPE_ITEMLIST = 1;
	public static final int WS_RESPONSE_TYPE_XML = 2;
	public static final String WS_RESPONSE_NS_URI = "http://services.framework.example/j2ee/base/response";
	
	/**
	 * Response codes are strings, unlike the int type codes above.
	 */
	public static final String WS_RESPONSE_CODE_UNKNOWN_EXCEPTION = "0";
	public static final String WS_RESPONSE_CODE_SUCCESS = "1";
   
	
	//for common header
	public static final String IS_HEADER = "j_isHeader";
	
	private Constants() {

	}
}

/*
 * Holds formatters by name and applies them to values described by a query key string. A key like
 * "date|birth|p1,p2" names a formatter, a map key and comma-separated params. Chained formatters
 * are joined with "&", and each takes params after ":", as in "number&substr:5|price". getInValue
 * runs formatFromView toward raw values, and both getOutValue forms run formatToView toward
 * display. The String form of getOutValue uses keys with no map key, like "substr:10".
 */
package com.zenrevan.component.format.internal;

import com.zenrevan.component.format.IFormatManagement;
import com.zenrevan.component.format.IFormatter;
import com.zenrevan.component.user.IUser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class FormatManagement implements IFormatManagement {
	private static final String DELEMETER = "|";
	private static final String FORMAT_DELEMETER = "&";
	private static final String PARAM_DELEMETER = ":";
	private static final String FORMATTER_KEY = "formatter";
	private static final String PARAMS_KEY = "params";
	
	/**
	 * Filled by setFormatter; a second formatter with the same name replaces the first.
	 */
	private Map formatters = new HashMap();
	
	//format as viable value from raw value
	public String format(String formatter, Object value, Locale locale) {
		return format(formatter, value, locale, null);
	}
	
	public String format(String formatter, Object value, Locale locale, String[] params) {
		IFormatter fmt = (IFormatter)formatters.get( formatter);		
		Object result = fmt.formatToView(value, params,locale);
		return (result != null) ? result.toString() : null;
	}
	
	public void setFormatter(IFormatter formatter) {
		formatters.put(formatter.getName(), formatter);
	}
	
	//format as raw from viewable value
	public Object getInValue(String queryKey, Map map) {
		// For example, "date|birth" and "date|birth|x" both yield the map key "birth".
		String key = getKey(queryKey);
		if( !map.containsKey(key)) return null;
		if( map.get(key) == null ) return null;
		
		Object value = map.get(key);
		if( value != null) {
			// Chained formatters run left to right, each getting the previous output. In this mode
			// params come from the ":" parts, and a third "|" segment is not read.
			if(queryKey.indexOf(FORMAT_DELEMETER) != -1) {
				List formatters = getFormatters(queryKey, DELEMETER);
				Iterator iter = formatters.iterator();
				while(iter.hasNext()) {
					Map set = (Map)iter.next();
					value = ((IFormatter)set.get(FORMATTER_KEY)).formatFromView(value, (String[])set.get(PARAMS_KEY));
				}
				return value;
			} else {						
				IFormatter formatter = getFormatter(queryKey, DELEMETER);			
				return formatter.formatFromView(value, getParameter(queryKey));
			}
		}
		return value;
	}
	
	public Object getOutValue(String queryKey, Map map) {
		String key = getKey(queryKey);
		if( !map.containsKey(key)) return null;
		if( map.get(key) == null ) return null;
		
		Object value = map.get(key);
		if( value != null ) {
			// The locale comes from the user object stored under "j_user" in the same map; without
			// one, formatters get null.
			IUser user = (IUser)map.get("j_user");
			Locale locale = (user != null) ? user.getLocale() : null;
			if(queryKey.indexOf(FORMAT_DELEMETER) != -1) {
				List formatters = getFormatters(queryKey, DELEMETER);
				Iterator iter = formatters.iterator();
				while(iter.hasNext()) {
					Map set = (Map)iter.next();
					value = ((IFormatter)set.get(FORMATTER_KEY)).formatToView(value, (String[])set.get(PARAMS_KEY), locale);
				}
				return value;
			} else {						
				IFormatter formatter = getFormatter(queryKey, DELEMETER);			
				return formatter.formatToView(value, getParameter(queryKey), locale);
			}
		}
		return value;
	}
	
	public Object getOutValue(String queryKey, String value, Locale locale) {
		if( value != null ) {			
			if(queryKey.indexOf(FORMAT_DELEMETER) != -1) {
				// There is no map key here, so the whole key is the formatter chain; each result
				// is cast to String before it feeds the next formatter.
				List formatters = getFormatters(queryKey, null);
				Iterator iter = formatters.iterator();
				while(iter.hasNext()) {
					Map set = (Map)iter.next();
					value = (String)((IFormatter)set.get(FORMATTER_KEY)).formatToView(value, (String[])set.get(PARAMS_KEY), locale);
				}
				return value;
			} else {						
				IFormatter formatter = null;
				// The name is the text before the first ":" and the params are the text after the
				// last ":". With no ":", the whole key is the name and the params are null.
				if( queryKey.indexOf(PARAM_DELEMETER) != -1) {
					formatter = getFormatter(queryKey,PARAM_DELEMETER);
				} else {
					formatter = (IFormatter)formatters.get(queryKey);
				}
				return formatter.formatToView(value, getParameters(queryKey), locale);
			}
		}
		return value;
	}
	
	
	/**
	 * key 해석
	 * @param queryKey - DELEMETER가 두 개 있으면 {formatter name}|{key}|{parameters}
	 * 				   - 그 외에는 {formatter name}|{key} 또는 {key}
	 * @return queryKey에 해당되는 key값 리턴
	 */
	private String getKey(String queryKey) {
		// Two distinct "|" give the middle part: "date|birth|a,b" has them at 4 and 10, giving
		// "birth". One "|" gives the rest after it. No "|" gives the whole key, since indexOf
		// returns -1 and the substring starts at 0.
		if( queryKey.indexOf(DELEMETER) != -1 && queryKey.lastIndexOf(DELEMETER) != queryKey.indexOf(DELEMETER))
			return queryKey.substring(queryKey.indexOf(DELEMETER)+1, queryKey.lastIndexOf(DELEMETER));
		else 
			return queryKey.substring(queryKey.indexOf(DELEMETER)+1, queryKey.length());
	}
	
	/**
	 * parameter 해석
	 * @param queryKey query key
	 * @return queryKey에 해당되는 parameter list를 String[]로 리턴, 파라미터 없으면 null 리턴
	 */
	private String[] getParameter(String queryKey) {
		String ret = null;
		// Only a key with two distinct "|" has params: "substr|title|10" gives {"10"}, while
		// "substr|title" gives null.
		if( queryKey.indexOf(DELEMETER) != -1 && queryKey.lastIndexOf(DELEMETER) != queryKey.indexOf(DELEMETER))
			ret = queryKey.substring(queryKey.lastIndexOf(DELEMETER)+1, queryKey.length());
		if( ret != null )
			return ret.split(",");
		else 
			return null;
	}
	
	private String[] getParameters(String queryKey) {
		String ret = null;
		// The cut is at the last ":", so "a:b:1,2" gives {"1","2"}.
		if( queryKey.indexOf(PARAM_DELEMETER) != -1)
			ret = queryKey.substring(queryKey.lastIndexOf(PARAM_DELEMETER)+1,queryKey.length());
		if( ret != null) 
			return ret.split(",");
		return null;
	}
	
	
	private IFormatter getFormatter(String queryKey, String delemeter){
		String type = null;
		if( delemeter != null) {
			type = queryKey.substring(0, queryKey.indexOf(delemeter));	
		}
		return (IFormatter)formatters.get(type);
	}
	
	private List getFormatters(String queryKey, String delemeter) {
		String formatString = queryKey;
		if( delemeter != null) {
			formatString = queryKey.substring(0, queryKey.indexOf(delemeter));
		}
		// "&" has no special regex meaning, so split cuts on it literally: "number&substr:5" gives
		// an entry for number with null params and one for substr with {"5"}.
		String[] formatQuerys = formatString.split(FORMAT_DELEMETER);
		List formatterSet = new ArrayList();
		for(int i=0; i < formatQuerys.length; ++i) {
			String type = null;
			if( formatQuerys[i].indexOf(PARAM_DELEMETER) != -1 ) {
				type = formatQuerys[i].substring(0, formatQuerys[i].indexOf(PARAM_DELEMETER));
			} else {
				type = formatQuerys[i];
			}
			String[] params = getParameters(formatQuerys[i]);
			Map set = new HashMap();
			// A name with no registered formatter is stored as a null formatter.
			set.put(FORMATTER_KEY, formatters.get(type));
			set.put(PARAMS_KEY, params);
			formatterSet.add(set);
		}
		return formatterSet;
	} 
}

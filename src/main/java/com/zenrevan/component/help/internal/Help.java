package com.zenrevan.component.help.internal;

import com.zenrevan.component.help.IHelp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class Help implements IHelp {

	/**
	 * Map key for the label with no locale; Locale keys never equal this string.
	 */
	private static final String DEFAULT = "j_default";

	private Map label = new HashMap();
	private String url;

	private IHelp parent;
	private List children = Collections.EMPTY_LIST;
	private List contexts = Collections.EMPTY_LIST;

	public String getLabel() {
		return (String)label.get(DEFAULT);
	}

	/**
	 * Tries the exact locale, then its language, then the default, e.g. ko_KR, then ko, then the
	 * j_default label.
	 */
	public String getLabel(Locale locale) {

		if(locale != null){
			if(label.containsKey(locale))
				return (String)label.get(locale);

			// getCountry returns an empty string, not null, so the language-only step always runs.
			if(locale.getCountry() != null){
				locale = new Locale(locale.getLanguage());
				if(label.containsKey(locale))
					return (String)label.get(locale);
			}
		}

		return getLabel();

	}

	public String getUrl() {
		return url;
	}

	/**
	 * A locale whose label exists is inserted before the first dot of the url, e.g. "help/a.html"
	 * with a ko label gives "help/a_ko.html"; a url without a dot gets it at its end, and a missing
	 * url stays null. When both the full locale and its language have labels, the language wins
	 * because it is checked last.
	 */
	public String getUrl(Locale locale) {

		String name  = null;
		if(locale != null){
			if(label.containsKey(locale))
				name = locale.toString();

			if(locale.getCountry() != null){
				locale = new Locale(locale.getLanguage());
				if(label.containsKey(locale))
					name = locale.toString();
			}
		}
		if(name == null || url == null)
			return url;

		int index = url.indexOf(".");
		if(index == -1)
			index = url.length();
		return new StringBuffer(url.substring(0, index))
							.append("_")
							.append(name)
							.append(url.substring(index))
							.toString();

	}

	public IHelp getParent() {
		return parent;
	}

	public List getChildren() {
		return children;
	}

	public List getContexts() {
		return contexts;
	}

	public void setChildren(List children) {
		this.children = children;
	}

	public void addChild(IHelp child) {
		// The shared empty list is swapped for an own list before the first add.
		if(this.children == Collections.EMPTY_LIST)
			this.children = new ArrayList();
		this.children.add(child);
	}

	public void setContexts(List contexts) {
		this.contexts = contexts;
	}

	public void addContext(String context) {
		if(this.contexts == Collections.EMPTY_LIST)
			this.contexts = new ArrayList();
		this.contexts.add(context);
	}

	public void setLabel(String label) {
		this.label.put(DEFAULT, label);
	}

	public void setLabel(String label, Locale locale) {
		this.label.put(locale, label);
	}

	public void setParent(IHelp parent) {
		this.parent = parent;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String toString() {
		return (String)label.get(DEFAULT);
	}
}

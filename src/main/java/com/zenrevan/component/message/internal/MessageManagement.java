/*
 * Loads messages from the injected loader in init, and again in refresh. The loaded map is split
 * into per-locale tables and a default table, which later lookups read. The two fields are
 * assigned only after both tables are built. Every getMessage overload funnels into the
 * three-argument form, which finds the text through find and runs MessageFormat only when
 * arguments are given.
 */
package com.zenrevan.component.message.internal;

import com.zenrevan.base.ILoader;
import com.zenrevan.component.message.IMessageManagement;

import java.text.MessageFormat;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * 메시지 관리 컴포넌트 구현체.
 * <p>
 * 로더가 주는 Map은 두 가지 모양을 받는다: ID -> 메시지 (SqlMessageLoader), 또는 Locale -> {ID -> 메시지}
 * 와 기본 메시지 "j_default_message" -> {ID -> 메시지} (SqlMultiMessageLoader).
 * 메시지는 locale(ko_KR), 언어(ko), 기본 메시지 순으로 찾고, 없는 ID는 null을 돌려준다.
 * 인자가 주어지면 MessageFormat({0}, {1} ...)으로 채운다.
 */
public class MessageManagement implements IMessageManagement {

	private static final String DEFAULT_MESSAGE = "j_default_message";

	private ILoader messageLoader;
	/**
	 * Empty until init runs, so lookups made before init return null instead of failing.
	 */
	private Map defaultMessages = Collections.EMPTY_MAP;
	private Map localeMessages = Collections.EMPTY_MAP;

	public void setMessageLoader(ILoader messageLoader) {
		this.messageLoader = messageLoader;
	}

	public void init() {
		Map loaded = messageLoader.loadMap();
		Map locales = new HashMap();
		Map defaults = loaded;
		// The presence of the default-message key decides the shape. Without it, the whole loaded
		// map is taken as the flat id-to-message table, and no locale tables exist.
		if (loaded.containsKey(DEFAULT_MESSAGE)) {
			defaults = (Map)loaded.get(DEFAULT_MESSAGE);
			for (Iterator all = loaded.entrySet().iterator(); all.hasNext();) {
				Map.Entry each = (Map.Entry)all.next();
				// Only Locale keys are kept; the default-message entry and any other non-Locale
				// key are skipped.
				if (each.getKey() instanceof Locale)
					locales.put(each.getKey(), each.getValue());
			}
		}
		this.localeMessages = locales;
		this.defaultMessages = defaults;
	}

	public void refresh() {
		init();
	}

	public boolean contains(String id) {
		// Checks only the default table, so an id present only in a locale table reports false.
		return defaultMessages.containsKey(id);
	}

	public String getMessage(String id) {
		return getMessage(id, (Object[])null, null);
	}

	public String getMessage(String id, Object argument) {
		// A single argument is wrapped in a one-element array, so even a null argument triggers
		// formatting and fills {0} with the text null.
		return getMessage(id, new Object[] {argument}, null);
	}

	public String getMessage(String id, Object[] arguments) {
		return getMessage(id, arguments, null);
	}

	public String getMessage(String id, Locale locale) {
		return getMessage(id, (Object[])null, locale);
	}

	public String getMessage(String id, Object argument, Locale locale) {
		return getMessage(id, new Object[] {argument}, locale);
	}

	public String getMessage(String id, Object[] arguments, Locale locale) {
		String message = find(id, locale);
		// Without arguments the raw text is returned as stored, so quotes and braces in it are not
		// processed.
		if (message == null || arguments == null)
			return message;
		MessageFormat format = locale == null ? new MessageFormat(message) : new MessageFormat(message, locale);
		return format.format(arguments);
	}

	private String find(String id, Locale locale) {
		if (locale != null) {
			String message = find(id, (Map)localeMessages.get(locale));
			if (message == null)
				message = find(id, (Map)localeMessages.get(new Locale(locale.getLanguage())));
			if (message != null)
				return message;
		}
		return find(id, defaultMessages);
	}

	private String find(String id, Map messages) {
		return messages == null ? null : (String)messages.get(id);
	}

	public Set getAvailableLocaleSet() {
		return new HashSet(localeMessages.keySet());
	}
}

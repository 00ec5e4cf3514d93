/*
 * Builds MessageManagement over an in-memory ILoader and checks lookups for both shapes a loader
 * can return. One shape is maps keyed by Locale plus a default map, and the other is a flat
 * id-to-text map. Arguments fill {0} and {1}. A locale without its own text falls back to the
 * default text, and an unknown id gives null.
 */
package com.zenrevan.component.message.internal;

import com.zenrevan.base.ILoader;

import java.util.Collection;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import junit.framework.TestCase;

public class MessageManagementTest extends TestCase {

	/**
	 * Each loadMap call returns a new copy of loaded, so puts made by the test after init show up
	 * only when refresh loads again.
	 */
	private MessageManagement messages(final Map loaded) {
		MessageManagement mm = new MessageManagement();
		mm.setMessageLoader(new ILoader() {
			public Map loadMap() {
				return new HashMap(loaded);
			}
			public Collection loadCollection() {
				throw new UnsupportedOperationException();
			}
		});
		mm.init();
		return mm;
	}

	/**
	 * SqlMultiMessageLoader의 모양: Locale -> {ID -> 메시지}, "j_default_message" -> {ID -> 메시지}.
	 */
	public void testLookupByLocaleWithArguments() {
		Map defaults = new HashMap();
		defaults.put("SKCC_1", "{0} saved");
		defaults.put("SKCC_2", "only default");
		Map ko = new HashMap();
		ko.put("SKCC_1", "{0}을(를) 저장했습니다");
		// A null Korean text, like a missing locale, falls back to the default map, as the SKCC_2
		// lookup below shows.
		ko.put("SKCC_2", null);
		Map enUs = new HashMap();
		enUs.put("SKCC_1", "{0} was saved ({1})");
		Map loaded = new HashMap();
		loaded.put("j_default_message", defaults);
		loaded.put(new Locale("ko"), ko);
		loaded.put(new Locale("en", "US"), enUs);
		MessageManagement mm = messages(loaded);

		// Locale.KOREA is ko_KR, which has no map of its own, yet the ko text is used, so the
		// lookup also tries the language alone.
		assertEquals("코드을(를) 저장했습니다", mm.getMessage("SKCC_1", "코드", Locale.KOREA));
		assertEquals("code was saved (2)", mm.getMessage("SKCC_1", new Object[] {"code", "2"}, Locale.US));
		// France has no map, so the default text is used with the argument filled in.
		assertEquals("code saved", mm.getMessage("SKCC_1", "code", Locale.FRANCE));
		assertEquals("code saved", mm.getMessage("SKCC_1", "code"));
		// With no arguments the placeholder is left as it is.
		assertEquals("{0} saved", mm.getMessage("SKCC_1", (Locale)null));
		assertEquals("only default", mm.getMessage("SKCC_2", Locale.KOREAN));
		assertNull(mm.getMessage("SKCC_9", "x", Locale.KOREA));
		assertTrue(mm.contains("SKCC_2"));
		assertFalse(mm.contains("SKCC_9"));
		// Only the two Locale keys count; the default map's key is not a locale.
		assertEquals(2, mm.getAvailableLocaleSet().size());
		assertTrue(mm.getAvailableLocaleSet().contains(Locale.US));
	}

	/**
	 * SqlMessageLoader의 모양: ID -> 메시지. refresh는 다시 읽는다.
	 */
	public void testFlatMessagesAndRefresh() {
		Map loaded = new HashMap();
		loaded.put("SKCC_1", "{0}건");
		MessageManagement mm = messages(loaded);
		// The flat shape has no locale maps, yet the lookup with Locale.KOREA still finds and
		// fills the message.
		assertEquals("3건", mm.getMessage("SKCC_1", new Integer(3), Locale.KOREA));
		assertTrue(mm.getAvailableLocaleSet().isEmpty());
		loaded.put("SKCC_2", "new");
		mm.refresh();
		assertEquals("new", mm.getMessage("SKCC_2"));
	}
}

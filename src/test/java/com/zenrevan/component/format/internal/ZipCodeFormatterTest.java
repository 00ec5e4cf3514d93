package com.zenrevan.component.format.internal;

import junit.framework.TestCase;

/**
 * The zip code and registration number formatters: a hyphen in values of their length, others as they are, and
 * no value (an empty column) gives no text.
 */
public class ZipCodeFormatterTest extends TestCase {

	public void testZipCodesAndRegistrationNumbers() {
		ZipCodeFormatter zip = new ZipCodeFormatter();
		assertEquals("135-080", zip.formatToView("135080", null, null));
		assertEquals("1350", zip.formatToView("1350", null, null));
		assertNull(zip.formatToView(null, null, null));
		assertEquals("135080", zip.formatFromView("135-080", null));

		RegNumberFormatter reg = new RegNumberFormatter();
		assertEquals("800101-1234567", reg.formatToView("8001011234567", null, null));
		assertEquals("800101", reg.formatToView("800101", null, null));
		assertNull(reg.formatToView(null, null, null));
	}
}

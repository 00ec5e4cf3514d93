/*
 * Covers helper utilities: literal string replacement, byte-counted abbreviation, reading
 * properties from a jar on the class path, and date arithmetic and formatting.
 */
package com.zenrevan.component.util;

import com.zenrevan.component.format.internal.DateFormatter;

import junit.framework.TestCase;

public class UtilsTest extends TestCase {

	public void testReplaceIsLiteral() {
		// BulkResourceManagement escapes the dots of a path pattern this way.
		assertEquals("a\\.b\\.c", StringUtils.replaceAll("a.b.c", ".", "\\."));
		// $1 in the replacement stays as text, not a group reference.
		assertEquals("x$1y", StringUtils.replaceAll("x*y", "*", "$1"));
	}

	public void testAbbreviateCountsBytesWithoutSplittingCharacters() {
		// 한글 한 글자는 MS949에서 2바이트
		assertEquals("ab가", StringUtils.abbreviate("ab가나", 5, "MS949", ""));
		assertEquals("ab가나", StringUtils.abbreviate("ab가나", 6, "MS949", ""));
		assertNull(StringUtils.abbreviate(null, 50, "MS949", ""));
	}

	public void testPropertiesAreReadFromAJar() {
		// a resource of the HiveMind jar
		assertEquals("org.apache.hivemind.ant.ConstructRegistry", BaseUtils.loadProperties("hivemind-tasks.properties").getProperty("constructregistry"));
	}

	public void testDateArithmetic() {
		// Adding a month to the last day of a longer month clamps to the last day of the shorter
		// one, and negative counts go back across the year.
		assertEquals("20070228", DateUtils.addMonth("20070131", 1));
		assertEquals("20061215", DateUtils.addMonth("20070315", -3));
		assertEquals("20080101", DateUtils.addDay("20071231", 1));
		// The current date is eight digits.
		assertEquals(8, DateUtils.getCurrentDate().length());
		assertEquals("2006-10-13", DateUtils.formatDate("2006/10/13", "-"));
		assertEquals("2006-10", DateUtils.formatDate("2006-10", "-"));

		DateFormatter formatter = new DateFormatter();
		// The formatter keeps only the date part of a longer timestamp, and formats a year and
		// month alone as well.
		assertEquals("2006-10-13", formatter.formatToView("20061013093000", null, null));
		assertEquals("2006-10", formatter.formatToView("200610", null, null));
	}
}

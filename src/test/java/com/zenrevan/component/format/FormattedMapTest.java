package com.zenrevan.component.format;

import com.zenrevan.base.ComponentRegistry;

import java.util.HashMap;
import java.util.Map;

import junit.framework.TestCase;

public class FormattedMapTest extends TestCase {

	private boolean started;

	protected void setUp() {
		// 다른 테스트가 이미 시작한 레지스트리는 그대로 쓰고 닫지 않는다.
		started = !ComponentRegistry.isStarted();
		ComponentRegistry.init("config/component/format-test.xml");
	}

	protected void tearDown() {
		if (started)
			ComponentRegistry.destroy();
	}

	public void testFormatterKeysGoThroughTheFormatManagement() {
		Map params = new HashMap();
		params.put("birth", "2006-10-13");
		Map in = new InFormattedMap(params);
		assertEquals("20061013", in.get("date|birth"));
		assertEquals("2006-10-13", in.get("birth"));
		assertNull(in.get("date|none"));

		Map out = new OutFormattedMap();
		out.put("REG_DATE", "20061013");
		assertEquals("2006-10-13", out.get("date|REG_DATE"));
		assertEquals("20061013", out.get("REG_DATE"));
	}
}

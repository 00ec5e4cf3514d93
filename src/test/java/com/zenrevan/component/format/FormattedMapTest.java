package com.zenrevan.component.format;

import com.zenrevan.test.ComponentTestCase;

import java.util.HashMap;
import java.util.Map;

import javax.sql.rowset.serial.SerialClob;

public class FormattedMapTest extends ComponentTestCase {

	public FormattedMapTest() {
		// 다른 구성으로 시작된 레지스트리는 ComponentTestCase가 닫고 이 구성으로 다시 시작한다.
		super("config/component/format-test.xml");
	}

	public void testFormatterKeysGoThroughTheFormatManagement() throws Exception {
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
		// a CLOB column: its text, with a third part also escaped for a page
		out.put("TEXT", new SerialClob("a <b>\n c".toCharArray()));
		assertEquals("a <b>\n c", out.get("clob|TEXT"));
		assertEquals("a&nbsp;&lt;b&gt;<br/>&nbsp;c", out.get("clob|TEXT|html"));
	}
}

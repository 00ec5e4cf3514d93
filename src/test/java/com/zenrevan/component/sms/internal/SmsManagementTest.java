package com.zenrevan.component.sms.internal;

import com.zenrevan.base.ComponentRegistry;
import com.zenrevan.component.sms.ISmsManagement;
import com.zenrevan.component.sms.ISmsMessage;
import com.zenrevan.stubs.RecordingSmsSender;

import java.util.List;

import junit.framework.TestCase;

public class SmsManagementTest extends TestCase {

	protected void setUp() {
		if (ComponentRegistry.isStarted())
			ComponentRegistry.destroy();
		ComponentRegistry.init("config/component/library-test.xml");
		RecordingSmsSender.getSent().clear();
	}

	protected void tearDown() {
		ComponentRegistry.destroy();
	}

	public void testMessagesReachTheSenderWithTheirTimeToLive() {
		ISmsManagement sm = ComponentRegistry.lookup(ISmsManagement.class);
		sm.send("0215881234", "01012345678", "주문이 접수되었습니다");
		ISmsMessage message = sm.createSmsMessage("0215881234", "점검 안내");
		message.addTo("01011112222");
		message.addTo("01033334444");
		message.send(10);

		List sent = RecordingSmsSender.getSent();
		assertEquals(2, sent.size());
		ISmsMessage first = (ISmsMessage) ((Object[]) sent.get(0))[0];
		assertEquals("0215881234", first.getFrom());
		assertEquals("[01012345678]", first.getTo().toString());
		assertEquals("주문이 접수되었습니다", first.getMessage());
		assertEquals(new Integer(60), ((Object[]) sent.get(0))[1]);
		assertEquals("[01011112222, 01033334444]", ((ISmsMessage) ((Object[]) sent.get(1))[0]).getTo().toString());
		assertEquals(new Integer(10), ((Object[]) sent.get(1))[1]);
	}
}

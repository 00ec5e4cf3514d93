/*
 * Sends two SMS messages through the registered ISmsManagement and reads them back from
 * RecordingSmsSender. The recorder keeps each send as an array of the message and its time to
 * live. The constructor names the mail, SMS, Excel and chart test configuration, and the suite
 * wrapper destroys the registry afterwards.
 */
package com.zenrevan.component.sms.internal;

import com.zenrevan.base.ComponentRegistry;
import com.zenrevan.component.sms.ISmsManagement;
import com.zenrevan.component.sms.ISmsMessage;
import com.zenrevan.stub.sms.RecordingSmsSender;
import com.zenrevan.test.ComponentTestCase;

import java.util.List;

import junit.extensions.TestSetup;
import junit.framework.Test;
import junit.framework.TestSuite;

public class SmsManagementTest extends ComponentTestCase {

	public SmsManagementTest() {
		super("config/component/mail-sms-excel-chart-test.xml");
	}

	/** 레지스트리를 제 설정으로 시작하고, 끝나면 다음 테스트를 위해 닫는다. */
	public static Test suite() {
		return new TestSetup(new TestSuite(SmsManagementTest.class)) {
			protected void tearDown() {
				ComponentRegistry.destroy();
				componentConfigFile = null;
			}
		};
	}

	public void testMessagesReachTheSenderWithTheirTimeToLive() {
		// The recorded list is reached through a static accessor, so it is cleared first to make
		// the counts start from zero.
		RecordingSmsSender.getSent().clear();
		ISmsManagement sm = ComponentRegistry.lookup(ISmsManagement.class);
		sm.send("0215881234", "01012345678", "주문이 접수되었습니다");
		ISmsMessage message = sm.createSmsMessage("0215881234", "점검 안내");
		message.addTo("01011112222");
		message.addTo("01033334444");
		// send(10) gives the time to live explicitly; the one-step send above gives none.
		message.send(10);

		List sent = RecordingSmsSender.getSent();
		assertEquals(2, sent.size());
		ISmsMessage first = (ISmsMessage) ((Object[]) sent.get(0))[0];
		assertEquals("0215881234", first.getFrom());
		assertEquals("[01012345678]", first.getTo().toString());
		assertEquals("주문이 접수되었습니다", first.getMessage());
		// The one-step send reached the sender with a time to live of 60.
		assertEquals(new Integer(60), ((Object[]) sent.get(0))[1]);
		// Both recipients added to one message travel in a single send, in the order they were
		// added.
		assertEquals("[01011112222, 01033334444]", ((ISmsMessage) ((Object[]) sent.get(1))[0]).getTo().toString());
		assertEquals(new Integer(10), ((Object[]) sent.get(1))[1]);
	}
}

package com.zenrevan.stub.sms;

import com.zenrevan.component.sms.ISmsMessage;
import com.zenrevan.component.sms.ISmsSender;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Stand-in for the SMS gateway, which no line of the code names: it sends nothing, it logs and
 * keeps every message it is handed, with its time to live, in the order handed.
 */
public class RecordingSmsSender implements ISmsSender {
	private static final Log log = LogFactory.getLog(RecordingSmsSender.class);
	private static final List sent = Collections.synchronizedList(new ArrayList());

	public void send(ISmsMessage message, int timeToLive) {
		log.info("SMS " + message.getFrom() + " -> " + message.getTo() + " (" + timeToLive + "): " + message.getMessage());
		sent.add(new Object[] {message, new Integer(timeToLive)});
	}

	/**
	 * Each entry is {ISmsMessage, Integer timeToLive}.
	 */
	public static List getSent() {
		return sent;
	}
}

/*
 * Builds SmsMessage objects around an injected sender and a default time to live, then has them
 * send themselves. The three-argument send passes on the configured timeout. createSmsMessage
 * returns an unsent message with no recipients, so the caller adds recipients and calls send.
 */
package com.zenrevan.component.sms.internal;

import com.zenrevan.component.sms.ISmsManagement;
import com.zenrevan.component.sms.ISmsMessage;
import com.zenrevan.component.sms.ISmsSender;

public class SmsManagement implements ISmsManagement {

	private ISmsSender sender;
	/**
	 * This is the default time to live given to each new message, and it stays 0 until setTimeout
	 * is called.
	 */
	private int timeout;

	/**
	 * @param sender The sender to set.
	 */
	public void setSender(ISmsSender sender) {
		this.sender = sender;
	}

	/**
	 * @param timeout The timeout to set.
	 */
	public void setTimeout(int timeout) {
		this.timeout = timeout;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.zenrevan.component.sms.ISmsManagement#send(java.lang.String,
	 *      java.lang.String, java.lang.String)
	 */
	public void send(String from, String to, String message) {
		this.send(from, to, message, timeout);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.zenrevan.component.sms.ISmsManagement#send(java.lang.String,
	 *      java.lang.String, java.lang.String, int)
	 */
	public void send(String from, String to, String message, int timeout) {
		// Each call builds a new message for a single recipient and hands it the sender and this
		// call's timeout.
		ISmsMessage msg = new SmsMessage(sender, timeout);
		msg.setFrom(from);
		msg.setMessage(message);
		msg.addTo(to);
		msg.send();
	}

	/**
	 * @see com.zenrevan.component.sms.ISmsManagement#createSmsMessage(java.lang.String,
	 *      java.lang.String)
	 */
	public ISmsMessage createSmsMessage(String from, String message) {
		// The returned message has no recipients yet, so the caller must call addTo before send.
		ISmsMessage msg = new SmsMessage(sender, timeout);
		msg.setFrom(from);
		msg.setMessage(message);
		return msg;
	}

}

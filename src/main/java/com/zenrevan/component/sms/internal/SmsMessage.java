/*
 * Collects the sender number, text and recipients for one SMS, then passes the message itself to
 * the ISmsSender given at construction. send() uses the timeout given to the constructor, while
 * send(int) uses another time-to-live for that one call.
 */
package com.zenrevan.component.sms.internal;

import com.zenrevan.component.sms.ISmsMessage;
import com.zenrevan.component.sms.ISmsSender;

import java.util.ArrayList;
import java.util.List;

/**
 * 보낼 SMS 메시지. 보내는 일은 ISmsSender가 한다.
 */
public class SmsMessage implements ISmsMessage {

	private ISmsSender sender;
	private int timeout;
	private String from;
	private String message;
	/**
	 * getTo returns this same list, so recipients added through it and through addTo both reach
	 * the sender.
	 */
	private List to = new ArrayList();

	/**
	 * @param sender	메시지를 보낼 sender
	 * @param timeout	기본 유효 시간 (send()에서 쓴다)
	 */
	public SmsMessage(ISmsSender sender, int timeout) {
		this.sender = sender;
		this.timeout = timeout;
	}

	public String getFrom() {
		return from;
	}

	public void setFrom(String from) {
		this.from = from;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public List getTo() {
		return to;
	}

	public void addTo(String to) {
		// Duplicates are not filtered, so a number added twice is passed twice.
		this.to.add(to);
	}

	public void send() {
		send(timeout);
	}

	public void send(int timeToLive) {
		sender.send(this, timeToLive);
	}
}

/*
 * An SMS message with a sender, a text and a recipient list, which sends itself.
 */
package com.zenrevan.component.sms;

import java.util.List;

public interface ISmsMessage {

	public String getFrom();

	public void setFrom(String from);

	public String getMessage();

	public void setMessage(String message);

	public List getTo();

	public void addTo(String to);

	public void send();

	public void send(int timeToLive);
}

/*
 * Sends SMS messages directly, or creates a message that is filled with recipients and sent later.
 */
package com.zenrevan.component.sms;

public interface ISmsManagement {

	public void send(String from, String to, String message);

	public void send(String from, String to, String message, int timeToLive);

	public ISmsMessage createSmsMessage(String from, String message);

}

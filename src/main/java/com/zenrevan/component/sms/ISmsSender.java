/*
 * Delivers a composed SMS message using the given time to live.
 */
package com.zenrevan.component.sms;

public interface ISmsSender {

	void send(ISmsMessage message, int timeToLive);

}

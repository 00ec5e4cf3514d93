package com.zenrevan.component.mail;

/**
 * 메일 정의를 표현하는 인터페이스.
 */
public interface IMailDefinition {

	/**
	 * Subject and message text used when building a defined mail.
	 */
	String getSubject();
	String getMessage();
}

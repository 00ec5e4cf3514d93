package com.zenrevan.component.mail;

/**
 * 메일 정의 저장소를 표현하는 인터페이스.
 */
public interface IDefinedMailFactory {

	/**
	 * Looks up a stored subject and message by mailId.
	 */
	IMailDefinition getMailDefinition(String mailId);
}

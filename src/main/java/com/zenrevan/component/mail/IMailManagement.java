/*
 * Mail service contract: one-call sends for plain or HTML messages, or factories returning an
 * IMail to fill in and send.
 */
package com.zenrevan.component.mail;

/**
 * 메일과 관련된 서비스를 표현하는 인터페이스.
 */
public interface IMailManagement {

	void sendSimple(String from, String to, String subject, String message);
	void sendHtml(String from, String to, String subject, String message);

	IMail createSimpleMail();
	IMail createHtmlMail();
	IMail createDefinedMail(String mailId);
	IMail createDefinedMail(String mailId, Object[] subjectArgs, Object[] messageArgs);
}

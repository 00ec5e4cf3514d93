/*
 * Plain mutable bean holding one defined mail's subject and message body, both null until set and
 * not validated.
 */
package com.zenrevan.component.mail.internal;

import com.zenrevan.component.mail.IMailDefinition;

/**
 * 정의된 메일 하나의 제목과 본문 (Mail.xml의 mail 요소).
 */
public class MailDefinition implements IMailDefinition {

	private String subject;
	private String message;

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}

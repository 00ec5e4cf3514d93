package com.zenrevan.component.mail.internal;

import com.zenrevan.base.SystemException;
import com.zenrevan.component.mail.IMail;
import com.zenrevan.component.user.IUser;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Collection;
import java.util.Iterator;

import org.apache.commons.mail.Email;
import org.apache.commons.mail.EmailAttachment;
import org.apache.commons.mail.EmailException;
import org.apache.commons.mail.HtmlEmail;
import org.apache.commons.mail.MultiPartEmail;

/**
 * Wraps one commons-mail Email. Every EmailException is rethrown as the unchecked SystemException,
 * and each recipient or sender address is passed through changeAddress first.
 */
public class Mail implements IMail {

	protected Email email;

	protected String addressPostfix;

	Mail(Email email, String addressPostfix) {
		this.email = email;
		this.addressPostfix = addressPostfix;
	}

	/**
	 * Set a header on an email
	 * 
	 * @param name
	 *            Name of the header field
	 * @param value
	 *            Value of the header
	 */
	public void addHeader(String name, String value) {
		email.addHeader(name, value);
	}

	/**
	 * Set the FROM field of the email
	 * 
	 * @param email
	 *            email address for the from address
	 */
	public void setFrom(String email) {
		setFrom(email, null);
	}

	/**
	 * Set the FROM field of the email to use the given name and address
	 * 
	 * @param email
	 * @param name
	 */
	public void setFrom(String email, String name) {
		try {
			this.email.setFrom(changeAddress(email), changeName(email, name));
		} catch (EmailException e) {
			throw new SystemException(e);
		}
	}

	public void setFrom(IUser from) {
		// The id is completed here and again by the String overload. The second pass leaves it as
		// is, because it then contains "@".
		setFrom(changeAddress(from.getId()), from.getName());
	}

	/**
	 * Add a to recipient
	 * 
	 * @param email
	 */
	public void addTo(String email) {
		addTo(email, null);
	}

	/**
	 * Add a to recipient
	 * 
	 * @param email
	 * @param name
	 */
	public void addTo(String email, String name) {
		try {
			this.email.addTo(changeAddress(email), changeName(email, name));
		} catch (EmailException e) {
			throw new SystemException(e);
		}
	}

	public void addTo(IUser user) {
		addTo(changeAddress(user.getId()), user.getName());
	}

	/**
	 * String elements are taken as addresses. Every other element must be an IUser, or the cast
	 * throws ClassCastException.
	 */
	public void addTo(Collection toList) {
		for (Iterator iter = toList.iterator(); iter.hasNext();) {
			Object recipient = iter.next();

			if (recipient instanceof String) {
				String email = (String) recipient;
				addTo(email);
			} else {
				IUser user = (IUser) recipient;
				addTo(user);
			}
		}
	}

	/**
	 * Add a cc recipient
	 * 
	 * @param email
	 */
	public void addCc(String email) {
		addCc(email, null);
	}

	/**
	 * Add a cc recipient
	 * 
	 * @param email
	 * @param name
	 */

	public void addCc(String email, String name) {
		try {
			this.email.addCc(changeAddress(email), changeName(email, name));
		} catch (EmailException e) {
			throw new SystemException(e);
		}
	}

	public void addCc(IUser user) {
		addCc(changeAddress(user.getId()), user.getName());
	}

	public void addCc(Collection ccList) {
		for (Iterator iter = ccList.iterator(); iter.hasNext();) {
			Object recipient = iter.next();

			if (recipient instanceof String) {
				String email = (String) recipient;
				addCc(email);
			} else {
				IUser user = (IUser) recipient;
				addCc(user);
			}
		}
	}

	/**
	 * Add a bcc recipient
	 * 
	 * @param email
	 */
	public void addBcc(String email) {
		addBcc(email, null);
	}

	/**
	 * Add a bcc recipient
	 * 
	 * @param email
	 * @param name
	 */
	public void addBcc(String email, String name) {
		try {
			this.email.addBcc(changeAddress(email), changeName(email, name));
		} catch (EmailException e) {
			throw new SystemException(e);
		}
	}

	public void addBcc(IUser user) {
		addBcc(changeAddress(user.getId()), user.getName());
	}

	public void addBcc(Collection bccList) {
		for (Iterator iter = bccList.iterator(); iter.hasNext();) {
			Object recipient = iter.next();

			if (recipient instanceof String) {
				String email = (String) recipient;
				addBcc(email);
			} else {
				IUser user = (IUser) recipient;
				addBcc(user);
			}
		}
	}

	/**
	 * Sets the subject of the email
	 * 
	 * @param subject
	 *            email subject
	 */
	public void setSubject(String subject) {
		email.setSubject(subject);
	}

	/**
	 * Needs the wrapped email to be an HtmlEmail, as made by createHtmlMail. On any other type the
	 * cast fails.
	 */
	public void setHtmlMessage(String message) {
		try {
			((HtmlEmail) email).setHtmlMsg(message);
		} catch (EmailException e) {
			throw new SystemException(e);
		}
	}

	/**
	 * Sets a text content to the e-mail.
	 * 
	 * @param message
	 *            a String.
	 */
	public void setTextMessage(String message) {
		try {
			// On an HtmlEmail this sets the plain-text alternative and keeps the HTML part. On
			// other types it sets the only body.
			if (email instanceof HtmlEmail) {
				((HtmlEmail) email).setTextMsg(message);
			} else {
				email.setMsg(message);
			}
		} catch (EmailException e) {
			throw new SystemException(e);
		}
	}

	public void send() {
		try {
			email.send();
		} catch (EmailException e) {
			throw new SystemException(e);
		}
	}

	/**
	 * Needs an HtmlEmail. The returned content id is what the HTML body uses to reference the
	 * embedded part.
	 */
	public String embed(URL url, String name) {
		try {
			return ((HtmlEmail) email).embed(url, name);
		} catch (EmailException e) {
			throw new SystemException(e);
		}
	}

	public String embed(String url, String name) {
		try {
			return ((HtmlEmail) email).embed(new File(url).toURI().toURL(), name);
		} catch (MalformedURLException e) {
			throw new SystemException(e);
		} catch (EmailException e) {
			throw new SystemException(e);
		}
	}

	public void attach(String path) {
		attach(path, null);
	}

	/**
	 * Needs a MultiPartEmail. HtmlEmail extends it, so mails from both factory methods qualify.
	 * The description doubles as the attachment name.
	 */
	public void attach(String path, String description) {
		EmailAttachment attachment = new EmailAttachment();

		attachment.setPath(path);
		attachment.setDisposition(EmailAttachment.ATTACHMENT);
		attachment.setDescription(description);
		attachment.setName(description);

		try {
			((MultiPartEmail) email).attach(attachment);
		} catch (EmailException e) {
			throw new SystemException(e);
		}
	}

	protected String changeAddress(String before) {
		String result = null;

		if (addressPostfix != null && before.indexOf("@") == -1) {
			result = new StringBuffer().append(before).append("@").append(addressPostfix).toString();
		} else {
			result = before;
		}

		return result;
	}

	/**
	 * Hook for subclasses. It receives the raw address and here returns the given name unchanged.
	 */
	protected String changeName(String address, String before) {
		return before;
	}
}

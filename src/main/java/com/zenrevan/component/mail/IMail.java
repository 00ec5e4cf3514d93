package com.zenrevan.component.mail;

import com.zenrevan.component.user.IUser;

import java.net.URL;
import java.util.Collection;

/**
 * 메일을 표현하는 인터페이스.
 */
public interface IMail {

	/**
	 * Adds a raw header to the outgoing message.
	 */
	void addHeader(String name, String value);

	/**
	 * Set from list of mail
	 * @param mailAddress
	 */
	public abstract void setFrom(String mailAddress);

	/**
	 * Set from list of mail
	 * @param mailAddress
	 * @param personalName
	 */
	public abstract void setFrom(String mailAddress, String personalName);

	/**
	 * Takes the sender from the user object instead of a literal address.
	 */
	public abstract void setFrom(IUser user);
	/**
	 * Add a to list of mail
	 * @param mailAddress
	 */
	public abstract void addTo(String mailAddress);

	/**
	 * Add a to list of mail
	 * @param mailAddress
	 * @param personalName
	 */
	public abstract void addTo(String mailAddress, String personalName);

	/**
	 * Each add call appends to the recipients already given.
	 */
	public abstract void addTo(IUser user);

	/**
	 * Adds every entry of the collection as a To recipient.
	 */
	public abstract void addTo(Collection mailAddressCollection);

	/**
	 * Add a cc list of mail
	 * @param mailAddress
	 */
	public abstract void addCc(String mailAddress);

	/**
	 * Add a cc list of mail
	 * @param mailAddress
	 * @param personalName
	 */
	public abstract void addCc(String mailAddress, String personalName);

	public abstract void addCc(IUser user);

	/**
	 * Adds every entry of the collection as a Cc recipient.
	 */
	public abstract void addCc(Collection mailAddressCollection);

	/**
	 * Add a bcc list of mail
	 * @param mailAddress
	 */
	public abstract void addBcc(String mailAddress);

	/**
	 * Add a bcc list of mail
	 * @param mailAddress
	 * @param personalName
	 */
	public abstract void addBcc(String mailAddress, String personalName);

	public abstract void addBcc(IUser user);

	/**
	 * Adds every entry of the collection as a Bcc recipient.
	 */
	public abstract void addBcc(Collection mailAddressCollection);

	public abstract void setSubject(String subject);

	/**
	 * HTML body, which can refer to embedded images by the content ID that embed returns.
	 */
	public abstract void setHtmlMessage(String htmlMessage);

	public abstract void setTextMessage(String textMessage);

	/**
	 * Send Mail
	 */
	public abstract void send();

	/**
	 * Embed a image into mail
	 * @param imageUrl Image url 
	 * @param cid Relative path of file name 
	 * @return contentID of image in Mail 
	 */
	public abstract String embed(URL imageUrl, String cid);

	/**
	 * Embed a file into mail
	 * @param fileName Filename of attached file
	 * @param cid Relative path of file name
	 * @return contentID of attachment file 
	 */
	public abstract String embed(String fileName, String cid);

	/**
	 * Attach a local file into mail
	 * @param fileName Filename of attached file
	 */
	public abstract void attach(String fileName);

	/**
	 * Attach a local file into mail
	 * @param fileName Filename of attached file
	 * @param cid Relative path of file name
	 */
	public abstract void attach(String fileName, String cid);

}

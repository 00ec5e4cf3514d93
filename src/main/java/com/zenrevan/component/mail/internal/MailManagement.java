/*
 * Holds SMTP settings set through its setters and builds mails from them. createSimpleMail and
 * createHtmlMail make a commons-mail MultiPartEmail or HtmlEmail, copy the settings onto it in
 * initMail, and wrap it in a Mail together with addressPostfix. sendSimple and sendHtml create,
 * fill and send a mail in one call. createDefinedMail takes its subject and HTML text from the
 * definition factory, so that factory must be set before it is called.
 */
package com.zenrevan.component.mail.internal;

import com.zenrevan.component.mail.IDefinedMailFactory;
import com.zenrevan.component.mail.IMail;
import com.zenrevan.component.mail.IMailDefinition;
import com.zenrevan.component.mail.IMailManagement;

import java.text.MessageFormat;
import java.util.Date;

import org.apache.commons.mail.Email;
import org.apache.commons.mail.HtmlEmail;
import org.apache.commons.mail.MultiPartEmail;

public class MailManagement implements IMailManagement {

    /**
     * Copied onto each new mail as the SMTP host; null until setHostName is called.
     */
    protected String hostName;

    /**
     * Defaults to 25, the standard SMTP port.
     */
    protected int port = 25;

    /**
     * Passed to setCharset on each new mail; null until setEncoding is called.
     */
    protected String encoding;

    protected boolean debug = false;

    /**
     * Used only when password is also non-null; see initMail.
     */
    protected String username;

    protected String password;

    protected String addressPostfix;

    /**
     * No null check before use in createDefinedMail.
     */
    protected IDefinedMailFactory factory;

    public MailManagement() {
        super();
    }

    public void setHostName(String hostName) {
        this.hostName = hostName;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public void setEncoding(String encoding) {
        this.encoding = encoding;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setAddressPostfix(String addressPostfix) {
        this.addressPostfix = addressPostfix;
    }

    public void setDefinedMailFactory(IDefinedMailFactory factory) {
        this.factory = factory;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.zenrevan.component.mail.IMailManagement#sendSimple(java.lang.String, java.lang.String,
     * java.lang.String, java.lang.String)
     */
    public void sendSimple(String from, String to, String subject, String message) {
        // A MultiPartEmail is not an HtmlEmail, so setTextMessage stores the text through setMsg.
        IMail mail = createSimpleMail();
        
        mail.setFrom(from);
        mail.addTo(to);
        mail.setSubject(subject);
        mail.setTextMessage(message);
        
        mail.send();
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.zenrevan.component.mail.IMailManagement#sendHtml(java.lang.String, java.lang.String,
     * java.lang.String, java.lang.String)
     */
    public void sendHtml(String from, String to, String subject, String message) {
        // Must be an HtmlEmail, because setHtmlMessage casts the wrapped email to HtmlEmail.
        IMail mail = createHtmlMail();
        
        mail.setFrom(from);
        mail.addTo(to);
        mail.setSubject(subject);
        mail.setHtmlMessage(message);
        
        mail.send();
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.zenrevan.component.mail.IMailManagement#createSimpleMail()
     */
    public IMail createSimpleMail() {
        // MultiPartEmail lets Mail.attach cast successfully, but setHtmlMessage and embed throw
        // ClassCastException on this mail.
        Email email = new MultiPartEmail(); 

        initMail(email);

        return new Mail(email, addressPostfix);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.zenrevan.component.mail.IMailManagement#createHtmlMail()
     */
    public IMail createHtmlMail() {
        // HtmlEmail extends MultiPartEmail, so attach, embed and setHtmlMessage all work on this
        // mail.
        Email email = new HtmlEmail();

        initMail(email);

        return new Mail(email, addressPostfix);
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see com.zenrevan.component.mail.IMailManagement#createDefinedMail(java.lang.String)
     */
    public IMail createDefinedMail(String id) {
    	// Null arguments make both the subject and the message be used exactly as stored.
    	return createDefinedMail(id, null, null);
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see com.zenrevan.component.mail.IMailManagement#createDefinedMail(java.lang.String,
     * java.lang.Object[], java.lang.Object[])
     */
    public IMail createDefinedMail(String id, Object[] subjectArgs, Object[] messageArgs) {
    	IMail result = createHtmlMail();
    	// A definition must exist for the id, or the getSubject call below fails.
    	IMailDefinition definition = factory.getMailDefinition(id);
    	
    	// Null or empty arguments skip MessageFormat, so braces and quotes in the stored text
    	// reach the mail literally. Otherwise "Hello {0}" with {"admin"} becomes "Hello admin".
    	// subjectArgs fills the subject and messageArgs the message.
    	if (subjectArgs == null || subjectArgs.length <= 0) {
            result.setSubject(definition.getSubject());
    	} else {
            result.setSubject(MessageFormat.format(definition.getSubject(), subjectArgs));
    	}

    	if (messageArgs == null || messageArgs.length <= 0) {
            result.setHtmlMessage(definition.getMessage());
    	} else {
    		result.setHtmlMessage(MessageFormat.format(definition.getMessage(), messageArgs));    		
    	}
    	
    	// The mail has its subject and message but no sender or recipients; the caller adds them
    	// and calls send.
    	return result;
    }
    

    /**
     * mail을 세팅한다. 
     * 
     * @param email
     */
    protected void initMail(Email email) {
        // Settings are copied when the mail is created, so later setter calls do not change mails
        // already created.
        email.setHostName(hostName);
        email.setSmtpPort(port);
        email.setDebug(debug);
        email.setCharset(encoding);
        // Records the creation time, not the time send is called.
        email.setSentDate(new Date());

        // Credentials are set only when both values are present; if either is null, the mail
        // carries none.
        if (username != null && password != null) {
        	email.setAuthentication(username, password);
        }
    }
}

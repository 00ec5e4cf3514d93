package com.zenrevan.component.mail.internal;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;
import com.zenrevan.component.mail.IMail;
import com.zenrevan.component.mail.IMailManagement;
import com.zenrevan.test.ComponentTestCase;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import javax.mail.Address;
import javax.mail.BodyPart;
import javax.mail.Message;
import javax.mail.Multipart;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

/**
 * Sends through IMailManagement to the SMTP stand-in (GreenMail on 127.0.0.1:2517, the port the
 * descriptor names).
 */
public class MailManagementTest extends ComponentTestCase {
	private GreenMail smtp;

	public MailManagementTest(String name) {
		super("config/component/library-test.xml");
		setName(name);
	}

	protected void setUp() throws Exception {
		super.setUp();
		smtp = new GreenMail(new ServerSetup(2517, "127.0.0.1", ServerSetup.PROTOCOL_SMTP));
		smtp.start();
	}

	protected void tearDown() throws Exception {
		smtp.stop();
		super.tearDown();
	}

	public void testEachKindOfMailArrives() throws Exception {
		IMailManagement mm = (IMailManagement) getComponent(IMailManagement.class);
		File dir = new File("target/mail");
		dir.mkdirs();
		File report = write(new File(dir, "report.txt"), "분기 매출 보고");
		File logo = write(new File(dir, "logo.gif"), "GIF89a");

		mm.sendSimple("admin", "kim", "Simple", "단순 메일");

		IMail mail = mm.createHtmlMail();
		mail.setFrom("admin@zenrevan.com", "관리자");
		mail.addTo(Arrays.asList(new String[] {"lee", "park@example.org"}));
		String cid = mail.embed(logo.toURI().toURL(), "logo.gif");
		mail.setSubject("Html");
		mail.setHtmlMessage("<p>보고서</p><img src=\"cid:" + cid + "\">");
		mail.attach(report.getPath(), "report.txt");
		mail.send();

		assertTrue(smtp.waitForIncomingEmail(5000, 3));
		MimeMessage[] got = smtp.getReceivedMessages();
		assertEquals(3, got.length);

		assertEquals("Simple", got[0].getSubject());
		assertEquals("admin@localhost", ((InternetAddress) got[0].getFrom()[0]).getAddress());
		assertEquals("kim@localhost", ((InternetAddress) got[0].getRecipients(Message.RecipientType.TO)[0]).getAddress());
		assertTrue(text(got[0]).indexOf("단순 메일") >= 0);

		assertEquals("Html", got[1].getSubject());
		Address[] to = got[1].getRecipients(Message.RecipientType.TO);
		assertEquals("lee@localhost", ((InternetAddress) to[0]).getAddress());
		assertEquals("park@example.org", ((InternetAddress) to[1]).getAddress());
		String all = text(got[1]);
		assertTrue(all.indexOf("<p>보고서</p><img src=\"cid:" + cid + "\">") >= 0);
		assertTrue(all.indexOf("GIF89a") >= 0);
		BodyPart attached = find((Multipart) got[1].getContent(), "report.txt");
		assertEquals("분기 매출 보고", read(attached));
	}

	private static File write(File file, String text) throws Exception {
		FileOutputStream out = new FileOutputStream(file);
		out.write(text.getBytes("UTF-8"));
		out.close();
		return file;
	}

	private static String read(javax.mail.Part part) throws Exception {
		java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
		java.io.InputStream in = part.getInputStream();
		for (int b; (b = in.read()) != -1;)
			out.write(b);
		return out.toString("UTF-8");
	}

	/** The decoded text of every part, nested parts included. */
	private static String text(javax.mail.Part part) throws Exception {
		Object content = part.getContent();
		if (!(content instanceof Multipart))
			return content instanceof String ? (String) content : read(part);
		StringBuffer result = new StringBuffer();
		for (int i = 0; i < ((Multipart) content).getCount(); i++)
			result.append(text(((Multipart) content).getBodyPart(i)));
		return result.toString();
	}

	private static BodyPart find(Multipart multipart, String fileName) throws Exception {
		for (int i = 0; i < multipart.getCount(); i++) {
			BodyPart part = multipart.getBodyPart(i);
			if (fileName.equals(part.getFileName()))
				return part;
			if (part.getContent() instanceof Multipart && find((Multipart) part.getContent(), fileName) != null)
				return find((Multipart) part.getContent(), fileName);
		}
		return null;
	}
}

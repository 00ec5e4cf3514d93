/*
 * Sends through IMailManagement and reads back what GreenMail received. It sends one simple mail,
 * one HTML mail with two embedded images, an attachment and three recipients, and one mail built
 * from the "welcome" definition. setUp looks up the component and starts a new SMTP server for
 * each test, and tearDown stops it. suite closes the registry once, after all tests. A second test
 * loads XmlDefinedMailFactory in an isolated class loader to read the definitions from a folder
 * with an unusual path.
 */
package com.zenrevan.component.mail.internal;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;
import com.zenrevan.base.ComponentRegistry;
import com.zenrevan.component.mail.IMail;
import com.zenrevan.component.mail.IMailManagement;
import com.zenrevan.component.user.internal.User;
import com.zenrevan.test.ComponentTestCase;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;

import javax.mail.Address;
import javax.mail.Message;
import javax.mail.Multipart;
import javax.mail.Part;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

import junit.extensions.TestSetup;
import junit.framework.Test;
import junit.framework.TestSuite;

import org.jdom.Document;

/**
 * Sends through IMailManagement to the SMTP stand-in, GreenMail on 127.0.0.1:2517, the port the
 * descriptor names.
 */
public class MailManagementTest extends ComponentTestCase {
	private GreenMail smtp;
	private IMailManagement mm;

	public MailManagementTest() {
		super("config/component/mail-sms-excel-chart-test.xml");
	}

	protected void setUp() {
		mm = ComponentRegistry.lookup(IMailManagement.class);
		smtp = new GreenMail(new ServerSetup(2517, "127.0.0.1", ServerSetup.PROTOCOL_SMTP));
		smtp.start();
	}

	protected void tearDown() {
		smtp.stop();
	}

	/** 레지스트리를 제 설정으로 시작하고, 끝나면 다음 테스트를 위해 닫는다. */
	public static Test suite() {
		// TestSetup wraps the whole suite, so the registry is destroyed once after every test
		// method has run, not between them.
		return new TestSetup(new TestSuite(MailManagementTest.class)) {
			protected void tearDown() {
				ComponentRegistry.destroy();
				componentConfigFile = null;
			}
		};
	}

	public void testEachKindOfMailArrives() throws Exception {
		File dir = new File("target/mail");
		dir.mkdirs();
		File report = write(new File(dir, "report.txt"), "분기 매출 보고");
		File logo = write(new File(dir, "logo.gif"), "GIF89a");
		User hong = new User();
		hong.setId("hong");
		hong.setName("홍길동");

		// Sender and recipient are bare ids; the assertions below expect them to arrive as
		// admin@localhost and kim@localhost.
		mm.sendSimple("admin", "kim", "Simple", "단순 메일");

		IMail mail = mm.createHtmlMail();
		mail.setFrom("admin@zenrevan.com", "관리자");
		// A bare id and a full address in one list, and a User as copy recipient, cover each kind
		// of recipient addTo and addCc take here.
		mail.addTo(Arrays.asList(new Object[] {"lee", "park@example.org"}));
		mail.addCc(hong);
		// Both embed calls, by URL and by file path, return a content id that the HTML refers to
		// as cid:.
		String cid = mail.embed(logo.toURI().toURL(), "logo.gif");
		String byName = mail.embed(logo.getPath(), "logo2.gif");
		mail.setSubject("Html");
		mail.setHtmlMessage("<p>보고서</p><img src=\"cid:" + cid + "\"><img src=\"cid:" + byName + "\">");
		mail.attach(report.getPath(), "report.txt");
		mail.send();

		// The asserted subject and body contain the values from both argument arrays.
		mail = mm.createDefinedMail("welcome", new Object[] {"홍길동"}, new Object[] {"홍길동", "hong"});
		mail.setFrom("admin");
		mail.addTo(hong);
		mail.send();

		// GreenMail stores one message per recipient: 1 simple + 3 HTML copies (lee, park, hong) +
		// 1 welcome = 5, so got[4] is the welcome mail.
		assertTrue(smtp.waitForIncomingEmail(5000, 5));
		MimeMessage[] got = smtp.getReceivedMessages();
		assertEquals(5, got.length);

		assertEquals("Simple", got[0].getSubject());
		assertEquals("admin@localhost", address(got[0].getFrom()[0]));
		assertEquals("kim@localhost", address(got[0].getRecipients(Message.RecipientType.TO)[0]));
		assertEquals("단순 메일", text(got[0]));

		assertEquals("Html", got[1].getSubject());
		Address[] to = got[1].getRecipients(Message.RecipientType.TO);
		assertEquals("lee@localhost", address(to[0]));
		assertEquals("park@example.org", address(to[1]));
		InternetAddress cc = (InternetAddress) got[1].getRecipients(Message.RecipientType.CC)[0];
		// The copy recipient's display name comes from the User's name and its address from the
		// id, at localhost.
		assertEquals("홍길동", cc.getPersonal());
		assertEquals("hong@localhost", cc.getAddress());
		String all = text(got[1]);
		assertTrue(all.indexOf("<p>보고서</p><img src=\"cid:" + cid + "\"><img src=\"cid:" + byName + "\">") >= 0);
		assertTrue(all.indexOf("GIF89a") >= 0);
		// text puts an attached file's name in brackets before its content, so this checks the
		// attachment's name and UTF-8 text together.
		assertTrue(all.indexOf("[report.txt]분기 매출 보고") >= 0);

		assertEquals("홍길동님, 환영합니다", got[4].getSubject());
		assertEquals("hong@localhost", address(got[4].getRecipients(Message.RecipientType.TO)[0]));
		assertTrue(text(got[4]).indexOf("<p>홍길동님의 계정 <b>hong</b>이 만들어졌습니다.</p>") >= 0);
	}

	/** the definitions are read from a classpath folder whose path has a space and Korean letters */
	public void testDefinedMailsAreReadFromAFolderWithASpaceInItsPath() throws Exception {
		// The space and Korean letters in this folder name make the class path a URL that needs
		// decoding before the file can be found.
		File dir = new File("target/mail/메일 설정");
		new File(dir, "config/mail").mkdirs();
		Files.copy(getClass().getResourceAsStream("/config/mail/Mail.xml"), new File(dir, "config/mail/Mail.xml").toPath(),
				StandardCopyOption.REPLACE_EXISTING);
		// With a null parent, this loader sees only the copied folder, the location of the factory
		// class and the JDOM jar. Mail.xml can only come from the copy under the unusual path, not
		// from the test classpath.
		URL[] path = {dir.toURI().toURL(), XmlDefinedMailFactory.class.getProtectionDomain().getCodeSource().getLocation(),
				Document.class.getProtectionDomain().getCodeSource().getLocation()};
		// The class comes from a separate loader and differs from the compiled type, so it is
		// created and called by reflection.
		Object factory = new URLClassLoader(path, null).loadClass(XmlDefinedMailFactory.class.getName()).newInstance();
		assertNotNull(factory.getClass().getMethod("getMailDefinition", String.class).invoke(factory, "welcome"));
	}

	private static File write(File file, String text) throws Exception {
		FileOutputStream out = new FileOutputStream(file);
		out.write(text.getBytes("UTF-8"));
		out.close();
		return file;
	}

	private static String address(Address address) {
		return ((InternetAddress) address).getAddress();
	}

	/** The text of every part, nested parts included, each attached file after its name in brackets. */
	private static String text(Part part) throws Exception {
		// Multipart content is walked recursively, so parts nested in alternative or related
		// groups are included in order.
		Object content = part.getContent();
		if (content instanceof Multipart) {
			StringBuffer result = new StringBuffer();
			for (int i = 0; i < ((Multipart) content).getCount(); i++)
				result.append(text(((Multipart) content).getBodyPart(i)));
			return result.toString();
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		InputStream in = part.getInputStream();
		for (int b; (b = in.read()) != -1;)
			out.write(b);
		// Bytes are decoded as UTF-8, matching how write stored the test files.
		return (part.getFileName() == null ? "" : "[" + part.getFileName() + "]") + out.toString("UTF-8");
	}
}

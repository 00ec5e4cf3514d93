/*
 * Tests the logger and appender screens, which rewrite log4j.properties under target/classes and
 * apply it again. setUp saves the file's bytes, writes log4j-it.properties in its place with
 * appends turned on, then logs in. tearDown writes the saved bytes back, so each test leaves the
 * file as it found it. read and write move raw bytes, and config reads the file as text for
 * substring checks. appender and logger post create forms, and each test deletes what it made at
 * its end.
 */
package com.zenrevan.aladdin.log;

import com.zenrevan.it.WebClient;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import junit.framework.TestCase;

/**
 * 로거와 어펜더 화면을 실행 중인 애플리케이션으로 시험한다. 화면은 클래스패스의 log4j.properties
 * (target/classes) 를 고쳐 쓰고 다시 적용하므로, 그 동안 그 파일에는 빌드의 Jetty 설정(log4j-it.properties,
 * it.log 에도 쓰는)을 두어 다른 시험이 읽는 로그가 끊기지 않게 하고, 끝나면 처음 내용으로 되돌린다.
 */
public class LogIT extends TestCase {

	/**
	 * Parent directory of the file named by the it.log system property; the config file and this
	 * test's own log file are both resolved under it. Without the property, class setup fails with
	 * a NullPointerException.
	 */
	private static final File TARGET = new File(System.getProperty("it.log")).getParentFile();
	private static final File CONFIG = new File(TARGET, "classes/log4j.properties");
	/**
	 * The requests to login.jsp in the second test make this logger write lines, which show
	 * whether its level changes take effect.
	 */
	private static final String LOGGER = "com.zenrevan.component.monitor.internal.MonitorManagement";

	/**
	 * Bytes of log4j.properties from setUp, written back by tearDown.
	 */
	private byte[] original;
	/**
	 * JUnit 3 makes a new instance for each test method, so each test logs in on a fresh client.
	 */
	private WebClient client = new WebClient();

	/**
	 * Grows the result by copying it into a larger array for each chunk read, and stops once read
	 * returns 0 or -1. The stream is closed, and a null stream, such as a missing resource,
	 * throws.
	 */
	private static byte[] read(InputStream in) throws Exception {
		byte[] all = new byte[0];
		byte[] buffer = new byte[8192];
		for (int n; (n = in.read(buffer)) > 0;) {
			byte[] more = new byte[all.length + n];
			System.arraycopy(all, 0, more, 0, all.length);
			System.arraycopy(buffer, 0, more, all.length, n);
			all = more;
		}
		in.close();
		return all;
	}

	private static void write(File file, byte[] bytes) throws Exception {
		OutputStream out = new FileOutputStream(file);
		out.write(bytes);
		out.close();
	}

	/**
	 * ISO-8859-1 maps each byte to one character, the encoding java.util.Properties uses for such
	 * files.
	 */
	private static String config() throws Exception {
		return new String(read(new FileInputStream(CONFIG)), "ISO-8859-1");
	}

	protected void setUp() throws Exception {
		// Must be read before the write below replaces the file.
		original = read(new FileInputStream(CONFIG));
		// it.log 를 다시 열 때 지우지 않게 (앞서 쓴 시작 로그를 다른 시험이 읽는다)
		String it = new String(read(getClass().getResourceAsStream("/log4j-it.properties")), "ISO-8859-1");
		// Every Append=false becomes Append=true, so reapplying the settings keeps lines already
		// written to it.log.
		write(CONFIG, it.replaceAll("Append=false", "Append=true").getBytes("ISO-8859-1"));
		client.login("admin", "admin");
	}

	protected void tearDown() throws Exception {
		write(CONFIG, original);
	}

	private String appender(String id, String klass, String properties) throws Exception {
		// properties holds key=value lines separated by newlines; each shows up in the file as
		// log4j.appender.<id>.<key>.
		return client.post("/aladdin/log/AppenderForm.jsp", new String[] {"mode", "create", "id", id, "klass", klass, "properties", properties});
	}

	private String logger(String id, String level, String appender) throws Exception {
		// Creates an additive logger at the given level with one appender.
		return client.post("/aladdin/log/LoggerForm.jsp", new String[] {"mode", "create", "id", id, "level", level, "additivity", "true", "appenderAssigned", appender});
	}

	public void testAppendersAreCreatedRefusedWhileUsedAndDeletedWithoutTheirLookAlike() throws Exception {
		String page = appender("itapp", "org.apache.log4j.varia.NullAppender", "");
		appender("itapp1", "org.apache.log4j.ConsoleAppender", "layout=org.apache.log4j.SimpleLayout\nTarget=System.err");
		page = client.get("/aladdin/log/AppenderList.jsp");
		assertTrue(page, page.indexOf("org.apache.log4j.varia.NullAppender") >= 0 && page.indexOf("Target=System.err") >= 0);
		// The appender's layout line is written under its id prefix.
		assertTrue(config(), config().indexOf("log4j.appender.itapp1.layout=org.apache.log4j.SimpleLayout") >= 0);

		logger("it.uses.itapp", "INFO", "itapp");
		page = client.post("/aladdin/log/AppenderList.jsp", new String[] {"mode", "delete", "id", "itapp"});
		// itapp is refused while the logger it.uses.itapp references it, and its entry stays in
		// the file.
		assertTrue(page, page.indexOf("alert('사용 중인 어펜더는 삭제할 수 없습니다: [itapp]')") >= 0);
		assertTrue(config().indexOf("log4j.appender.itapp=") >= 0);
		// stdout 은 루트 로거만 쓴다
		page = client.post("/aladdin/log/AppenderList.jsp", new String[] {"mode", "delete", "id", "stdout"});
		// stdout is referenced by the root logger alone and is still refused.
		assertTrue(page, page.indexOf("alert('사용 중인 어펜더는 삭제할 수 없습니다: [stdout]')") >= 0);

		client.post("/aladdin/log/LoggerList.jsp", new String[] {"mode", "delete", "id", "it.uses.itapp"});
		page = client.post("/aladdin/log/AppenderList.jsp", new String[] {"mode", "delete", "id", "itapp"});
		// With its logger gone, itapp is deleted while itapp1, whose id starts the same way,
		// remains.
		assertTrue(page, page.indexOf("org.apache.log4j.varia.NullAppender") < 0 && page.indexOf("Target=System.err") >= 0);
		String config = config();
		// The equals sign keeps the check for itapp from matching the itapp1 lines.
		assertTrue(config, config.indexOf("log4j.appender.itapp=") < 0 && config.indexOf("log4j.appender.itapp1=org.apache.log4j.ConsoleAppender") >= 0);
		assertTrue(config, config.indexOf("log4j.appender.itapp1.Target=System.err") >= 0);
		// Removes the last appender this test created.
		client.post("/aladdin/log/AppenderList.jsp", new String[] {"mode", "delete", "id", "itapp1"});
	}

	public void testALoggerTakesEffectChangesLevelAtOnceAndIsDeletedWithoutItsLookAlike() throws Exception {
		// Deleting the file first means the log read later holds only this test's lines.
		File out = new File(TARGET, "log-it.log");
		out.delete();
		// Backslashes become slashes because a properties value reads a backslash as an escape.
		// The pattern makes lines such as "INFO <logger> <message>".
		appender("itfile", "org.apache.log4j.FileAppender", "File=" + out.getPath().replace('\\', '/')
				+ "\nlayout=org.apache.log4j.PatternLayout\nlayout.ConversionPattern=%p %c %m%n");
		logger(LOGGER, "INFO", "itfile");
		// A second logger whose name starts with LOGGER, used to check that deleting LOGGER leaves
		// it.
		logger(LOGGER + "1", "WARN", "itfile");
		String page = client.get("/aladdin/log/LoggerList.jsp");
		assertTrue(page, page.indexOf(">" + LOGGER + "1<") >= 0);
		// 제 레벨이 없는 로거도 폼에 열린다
		page = client.get("/aladdin/log/LoggerForm.jsp?p_id=" + LOGGER + ".none");
		// A logger with no level of its own still opens in the form with status 200.
		assertTrue(page, client.status == 200 && page.indexOf("value=\"" + LOGGER + ".none\"") >= 0);
		// Level and appender are written as one category line.
		assertTrue(config(), config().indexOf("log4j.category." + LOGGER + "=INFO, itfile") >= 0);

		client.get("/login.jsp?mode=before");
		// The level becomes WARN between the before and during requests, then DEBUG before the
		// after request.
		client.post("/aladdin/log/LoggerList.jsp", new String[] {"mode", "ajaxChangeLevel", "id", LOGGER, "level", "WARN"});
		client.get("/login.jsp?mode=during");
		client.post("/aladdin/log/LoggerList.jsp", new String[] {"mode", "ajaxChangeLevel", "id", LOGGER, "level", "DEBUG"});
		client.get("/login.jsp?mode=after");
		String log = new String(read(new FileInputStream(out)), "UTF-8");
		assertTrue(log, log.indexOf("INFO " + LOGGER + " com.zenrevan.component.web.filter.MonitorFilter /login.jsp(before)") >= 0);
		// The before line was logged at INFO; the during line is missing because WARN applied at
		// once; the after line is back under DEBUG.
		assertTrue(log, log.indexOf("/login.jsp(during)") < 0 && log.indexOf("/login.jsp(after)") >= 0);

		page = client.post("/aladdin/log/LoggerList.jsp", new String[] {"mode", "delete", "id", LOGGER});
		// Delimiters around the name tell LOGGER apart from LOGGER + "1" in the list.
		assertTrue(page, page.indexOf(">" + LOGGER + "<") < 0 && page.indexOf(">" + LOGGER + "1<") >= 0);
		String config = config();
		assertTrue(config, config.indexOf("log4j.category." + LOGGER + "=") < 0 && config.indexOf("log4j.category." + LOGGER + "1=WARN, itfile") >= 0);
		// Removes the remaining logger, then the file appender.
		client.post("/aladdin/log/LoggerList.jsp", new String[] {"mode", "delete", "id", LOGGER + "1"});
		client.post("/aladdin/log/AppenderList.jsp", new String[] {"mode", "delete", "id", "itfile"});
	}
}

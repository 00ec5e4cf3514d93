/*
 * Drives the scheduler's job and trigger screens as the administrator, in the group IT, and
 * observes firing in two ways. The first is the fired and previous cells of the trigger list,
 * which changed() polls until they move. The second is the count of Quartz's execute lines for a
 * job in the file named by the it.log system property. job() and trigger() post the create forms
 * with fixed fields. Each test builds its own job and triggers and deletes them at the end. The
 * timing rests on short sleeps and polls of about 5 seconds at most.
 */
package com.zenrevan.aladdin.scheduler;

import com.zenrevan.it.WebClient;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import junit.framework.TestCase;

import org.apache.commons.lang.StringEscapeUtils;

/**
 * 스케줄 작업과 트리거 화면을 실행 중인 애플리케이션으로 시험한다 (작업 클래스는 Quartz 의 NoOpJob). 작업이
 * 실행될 때마다 Quartz 가 남기는 "Calling execute on job" 줄은 빌드의 Jetty 가 쓰는 it.log 에서 센다.
 */
public class QuartzIT extends TestCase {

	private static final String JOBS = "/aladdin/scheduler/QuartzJobList.jsp";
	private static final String TRIGGERS = "/aladdin/scheduler/QuartzTriggerList.jsp";

	/**
	 * JUnit 3 makes a new test instance for each test method, so each test has its own client, and
	 * setUp logs it in afresh.
	 */
	private WebClient client = new WebClient();

	protected void setUp() throws Exception {
		client.login("admin", "admin");
	}

	private String job(String name, String jobClass) throws Exception {
		// The job is created durable and carries one data entry, count=1.
		return client.post("/aladdin/scheduler/QuartzJobForm.jsp", new String[] {"mode", "create", "group", "IT", "name", name,
				"jobClass", jobClass, "description", "", "durable", "true", "jobDataMap", "count=1"});
	}

	private String trigger(String name, String job, String klass, String interval, String cron) throws Exception {
		// The start time is now, in the form's date pattern; a repeatCount of -1 makes a simple
		// trigger repeat without end every interval milliseconds, and the cron expression matters
		// only for the cron class.
		return client.post("/aladdin/scheduler/QuartzTriggerForm.jsp", new String[] {"mode", "create", "group", "IT", "name", name,
				"jobGroup", "IT", "jobName", job, "triggerClass", klass, "description", "", "startTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()), "endTime", "",
				"repeatCount", "-1", "repeatInterval", interval, "cronExpression", cron, "calendarName", ""});
	}

	/** a cell (fired, previous) of the trigger's row in the trigger list, null when the trigger is not there */
	private String cell(String trigger, String cls) throws Exception {
		String page = client.get(TRIGGERS + "?q_group=IT");
		int row = page.indexOf(">" + trigger + "</a>");
		if (row < 0) return null;
		// 13 is the length of <td class=" plus the closing ">, so start lands just after the
		// opening tag; for the class fired the offset from the tag is 18.
		int start = page.indexOf("<td class=\"" + cls + "\">", row) + cls.length() + 13;
		return page.substring(start, page.indexOf("</td>", start));
	}

	/** the cell once it differs from before (5 seconds at most) */
	private String changed(String trigger, String cls, String before) throws Exception {
		String now = cell(trigger, cls);
		// At most 50 polls 100 ms apart, about 5 seconds; the last value read is returned even if
		// unchanged, so callers assert the change themselves.
		for (int i = 0; i < 50 && before.equals(now); i++) {
			Thread.sleep(100);
			now = cell(trigger, cls);
		}
		return now;
	}

	private static int runs(String job) throws Exception {
		// The whole log file is read again on every call.
		InputStream in = new FileInputStream(System.getProperty("it.log"));
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		for (int n; (n = in.read(buffer)) > 0;) bytes.write(buffer, 0, n);
		in.close();
		String log = bytes.toString("UTF-8");
		int count = 0;
		// The newline after the name keeps IT.itjob from also counting IT.itjob2 lines; each match
		// moves the search on by one character.
		for (int at = log.indexOf("Calling execute on job " + job + "\n"); at >= 0; at = log.indexOf("Calling execute on job " + job + "\n", at + 1)) count++;
		return count;
	}

	public void testAJobFiresIsPausedResumedRunNowAndDeleted() throws Exception {
		// An unknown class is refused, and the form comes back with the entered class kept.
		String page = job("itjob", "com.zenrevan.NoSuchJob");
		assertTrue(page, page.indexOf(StringEscapeUtils.escapeHtml("클래스를 찾을 수 없습니다.")) >= 0);
		assertTrue(page, page.indexOf("value=\"com.zenrevan.NoSuchJob\"") >= 0);

		page = job("itjob", "org.quartz.jobs.NoOpJob");
		assertTrue(page, page.indexOf(">itjob</a>") >= 0 && page.indexOf("org.quartz.jobs.NoOpJob") >= 0);
		trigger("itjob-every", "itjob", "org.quartz.SimpleTrigger", "300", "");
		// With a 300 ms interval the fired count leaves 0 within the poll.
		String fired = changed("itjob-every", "fired", "0");
		assertFalse(fired, "0".equals(fired));

		client.post(JOBS, new String[] {"mode", "pauseJob", "id", "itjob|IT"});
		// The sleep lets a firing already under way finish before the count and the log are read.
		Thread.sleep(300);
		fired = cell("itjob-every", "fired");
		int runs = runs("IT.itjob");
		Thread.sleep(1000);
		assertEquals("paused", fired, cell("itjob-every", "fired"));

		// triggerJob runs the paused job once; the log count grows by exactly one while the
		// trigger's fired count stays, so the run did not come from the trigger.
		client.post(JOBS, new String[] {"mode", "triggerJob", "id", "itjob|IT"});
		for (int i = 0; i < 50 && runs("IT.itjob") == runs; i++) Thread.sleep(100);
		assertEquals("run now", runs + 1, runs("IT.itjob"));
		assertEquals(fired, cell("itjob-every", "fired"));

		client.post(JOBS, new String[] {"mode", "resumeJob", "id", "itjob|IT"});
		assertFalse("resumed", fired.equals(changed("itjob-every", "fired", fired)));

		page = client.post(JOBS, new String[] {"mode", "delete", "id", "itjob|IT"});
		assertTrue(page, page.indexOf(">itjob</a>") < 0);
		// The job's trigger row goes with the job, so cell() finds no row and returns null.
		assertNull(cell("itjob-every", "fired"));
	}

	public void testSimpleAndCronTriggersFireArePausedResumedChangedAndDeleted() throws Exception {
		job("itjob2", "org.quartz.jobs.NoOpJob");
		// A 60 s interval means it-simple fires just once during the test, hence the expected 1.
		trigger("it-simple", "itjob2", "org.quartz.SimpleTrigger", "60000", "");
		// The cron expression fires every second; its previous cell is empty until the first
		// firing.
		page(trigger("it-cron", "itjob2", "org.quartz.CronTrigger", "0", "0/1 * * * * ?"), "org.quartz.CronTrigger");
		assertEquals("1", changed("it-simple", "fired", "0"));
		String previous = changed("it-cron", "previous", "");
		assertTrue("fired", previous.length() > 0);

		client.post(TRIGGERS, new String[] {"mode", "pauseTrigger", "id", "it-cron|IT"});
		Thread.sleep(300);
		previous = cell("it-cron", "previous");
		// 1.5 seconds spans more than one cron second, so an unchanged previous time proves the
		// pause.
		Thread.sleep(1500);
		assertEquals("paused", previous, cell("it-cron", "previous"));
		client.post(TRIGGERS, new String[] {"mode", "resumeTrigger", "id", "it-cron|IT"});
		assertFalse("resumed", previous.equals(changed("it-cron", "previous", previous)));

		page(client.get("/aladdin/scheduler/QuartzTriggerForm.jsp?name=it-cron&group=IT"), "value=\"0/1 * * * * ?\"");
		// The update moves the start to a future time with 3 repeats every 5 seconds, after which
		// the list shows fired as 0.
		client.post("/aladdin/scheduler/QuartzTriggerForm.jsp", new String[] {"mode", "update", "group", "IT", "name", "it-simple",
				"jobGroup", "IT", "jobName", "itjob2", "triggerClass", "org.quartz.SimpleTrigger", "description", "",
				"startTime", "2030-01-01 00:00:00", "endTime", "", "repeatCount", "3", "repeatInterval", "5000", "calendarName", ""});
		page(client.get("/aladdin/scheduler/QuartzTriggerForm.jsp?name=it-simple&group=IT"), "name=\"repeatInterval\" size=\"10\" value=\"5000\"");
		assertEquals("0", cell("it-simple", "fired"));

		client.post(TRIGGERS, new String[] {"mode", "delete", "id", "it-cron|IT", "id", "it-simple|IT"});
		assertNull(cell("it-cron", "previous"));
		assertNull(cell("it-simple", "fired"));
		// With both triggers deleted, the durable job still exists and its form offers a new
		// trigger.
		page(client.get("/aladdin/scheduler/QuartzJobForm.jsp?name=itjob2&group=IT"), "새 트리거");
		client.post(JOBS, new String[] {"mode", "delete", "id", "itjob2|IT"});
	}

	public void testJobDataKeyAloneAndANonTriggerClass() throws Exception {
		client.post("/aladdin/scheduler/QuartzJobForm.jsp", new String[] {"mode", "create", "group", "IT", "name", "itjob3",
				"jobClass", "org.quartz.jobs.NoOpJob", "description", "", "durable", "true", "jobDataMap", "count=1\r\nflag\r\n"});
		page(client.get("/aladdin/scheduler/QuartzJobForm.jsp?name=itjob3&group=IT"), "flag=\n");
		// ArrayList is not a trigger class, so it is refused and no trigger row is created.
		page(trigger("it-list", "itjob3", "java.util.ArrayList", "60000", ""), StringEscapeUtils.escapeHtml("사용할 수 없는 클래스입니다."));
		assertNull(cell("it-list", "fired"));
		client.post(JOBS, new String[] {"mode", "delete", "id", "itjob3|IT"});
	}

	private static void page(String page, String expected) {
		assertTrue(page, page.indexOf(expected) >= 0);
	}
}

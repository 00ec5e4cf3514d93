/*
 * Starts a HiveMind registry from scheduler-test.xml and drives one durable NoOpJob and one
 * trigger through ISchedulerManagement. The job and trigger go through add, duplicate add,
 * schedule, pause, resume, unschedule and delete. Trigger states are read from Quartz itself after
 * each step. Destroying the registry must leave that scheduler shut down.
 */
package com.zenrevan.component.scheduler.internal;

import com.zenrevan.base.HiveMindRegistry;
import com.zenrevan.base.SystemException;
import com.zenrevan.component.scheduler.ISchedulerManagement;

import java.util.Arrays;
import java.util.Date;

import junit.framework.TestCase;

import org.quartz.JobDetail;
import org.quartz.Scheduler;
import org.quartz.SimpleTrigger;
import org.quartz.Trigger;
import org.quartz.impl.StdSchedulerFactory;
import org.quartz.jobs.NoOpJob;

public class QuartzSchedulerManagementTest extends TestCase {

	public void testJobAndTriggerLifeCycle() throws Exception {
		HiveMindRegistry registry = new HiveMindRegistry();
		registry.init("com/zenrevan/component/scheduler/internal/scheduler-test.xml");
		ISchedulerManagement sm = (ISchedulerManagement)registry.lookup(ISchedulerManagement.class);
		assertNull(sm.getJobDetail("job1", "G1"));
		// the service starts the Quartz scheduler; the same (default) scheduler answers for the states
		Scheduler quartz = new StdSchedulerFactory().getScheduler();
		assertTrue(quartz.isStarted());

		JobDetail job = new JobDetail("job1", "G1", NoOpJob.class);
		// A durable job stays stored after its last trigger is removed, which is why job1 is still
		// found after unscheduleJob.
		job.setDurability(true);
		// false means no replacing, so adding job1 a second time must fail with SystemException.
		sm.addJob(job, false);
		assertEquals("[job1]", Arrays.asList(sm.getJobNames("G1")).toString());
		try {
			sm.addJob(job, false);
			fail("same job added twice");
		} catch (SystemException expected) {
		}

		// The trigger starts an hour (3,600,000 ms) ahead, with no end, repeat count 0 and
		// interval 0. It would fire once, after the test is over, so the job never runs and only
		// the paused and normal states appear.
		SimpleTrigger trigger = new SimpleTrigger("t1", "TG", "job1", "G1", new Date(System.currentTimeMillis() + 3600000L), null, 0, 0L);
		sm.scheduleJob(trigger);
		assertEquals(1, sm.getTriggersOfJob("job1", "G1").length);
		assertEquals("job1", sm.getTrigger("t1", "TG").getJobName());

		// Pausing the job pauses its triggers, which shows in t1's state.
		sm.pauseJob("job1", "G1");
		assertEquals(Trigger.STATE_PAUSED, quartz.getTriggerState("t1", "TG"));
		sm.resumeJob("job1", "G1");
		assertEquals(Trigger.STATE_NORMAL, quartz.getTriggerState("t1", "TG"));
		sm.pauseTrigger("t1", "TG");
		assertEquals(Trigger.STATE_PAUSED, quartz.getTriggerState("t1", "TG"));
		sm.resumeTrigger("t1", "TG");
		assertEquals(Trigger.STATE_NORMAL, quartz.getTriggerState("t1", "TG"));

		// true means the trigger existed and was removed.
		assertTrue(sm.unscheduleJob("t1", "TG"));
		assertNull(sm.getTrigger("t1", "TG"));
		assertNotNull(sm.getJobDetail("job1", "G1"));
		assertTrue(sm.deleteJob("job1", "G1"));
		assertNull(sm.getJobDetail("job1", "G1"));

		// the scheduler shuts down with the registry
		registry.destroy();
		assertTrue(quartz.isShutdown());
	}
}

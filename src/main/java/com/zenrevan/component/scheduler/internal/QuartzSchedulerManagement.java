/*
 * Every interface method forwards to the Quartz Scheduler created in init and rethrows any
 * SchedulerException wrapped in the unchecked SystemException, so callers handle no checked
 * exceptions. init must run before any other method, because the scheduler field stays null until
 * then. As a RegistryShutdownListener, the class gets registryDidShutdown when the component
 * registry goes down and shuts the scheduler down then.
 */
package com.zenrevan.component.scheduler.internal;

import com.zenrevan.base.SystemException;
import com.zenrevan.component.scheduler.ISchedulerManagement;

import java.util.Date;
import java.util.Set;

import org.apache.hivemind.events.RegistryShutdownListener;
import org.quartz.JobDetail;
import org.quartz.Scheduler;
import org.quartz.SchedulerException;
import org.quartz.Trigger;
import org.quartz.impl.StdSchedulerFactory;

/**
 * Quartz 스케쥴러를 쓰는 스케쥴러 관리 컴포넌트 구현체.
 * <p>
 * init에서 스케쥴러를 만들어 시작하고 (설정은 클래스패스의 quartz.properties, 없으면 Quartz 기본값:
 * RAMJobStore), 컴포넌트 레지스트리가 내려갈 때 함께 종료한다. SchedulerException은 SystemException으로
 * 감싼다.
 */
public class QuartzSchedulerManagement implements ISchedulerManagement, RegistryShutdownListener {

	/**
	 * Set by init; no method checks it for null.
	 */
	private Scheduler scheduler;

	public void init() {
		try {
			// getScheduler returns the scheduler configured by the factory's properties, and no
			// trigger fires until start is called.
			scheduler = new StdSchedulerFactory().getScheduler();
			scheduler.start();
		} catch (SchedulerException e) {
			// If start fails after getScheduler succeeded, scheduler stays set but not started.
			throw new SystemException(e);
		}
	}

	public void registryDidShutdown() {
		try {
			// shutdown(true) waits for running jobs to complete, so this call blocks until they
			// end.
			scheduler.shutdown(true);
		} catch (SchedulerException e) {
			throw new SystemException(e);
		}
	}

	public String[] getJobGroupNames() {
		try {
			// Each method below follows the same wrap-and-rethrow pattern; only the Quartz call
			// differs.
			return scheduler.getJobGroupNames();
		} catch (SchedulerException e) {
			throw new SystemException(e);
		}
	}

	public String[] getJobNames(String group) {
		try {
			return scheduler.getJobNames(group);
		} catch (SchedulerException e) {
			throw new SystemException(e);
		}
	}

	public JobDetail getJobDetail(String name, String group) {
		try {
			// Quartz returns null for an unknown name and group instead of throwing.
			return scheduler.getJobDetail(name, group);
		} catch (SchedulerException e) {
			throw new SystemException(e);
		}
	}

	public Trigger[] getTriggersOfJob(String name, String group) {
		try {
			return scheduler.getTriggersOfJob(name, group);
		} catch (SchedulerException e) {
			throw new SystemException(e);
		}
	}

	public Set getJobListenerNames() {
		try {
			return scheduler.getJobListenerNames();
		} catch (SchedulerException e) {
			throw new SystemException(e);
		}
	}

	public void addJob(JobDetail jobDetail, boolean replace) {
		try {
			// With replace false, adding a job whose name and group already exist fails in Quartz
			// and arrives here as SystemException.
			scheduler.addJob(jobDetail, replace);
		} catch (SchedulerException e) {
			throw new SystemException(e);
		}
	}

	public boolean deleteJob(String name, String group) {
		try {
			// Also removes the triggers attached to the job; false means no such job was stored.
			return scheduler.deleteJob(name, group);
		} catch (SchedulerException e) {
			throw new SystemException(e);
		}
	}

	public void pauseJob(String name, String group) {
		try {
			scheduler.pauseJob(name, group);
		} catch (SchedulerException e) {
			throw new SystemException(e);
		}
	}

	public void resumeJob(String name, String group) {
		try {
			scheduler.resumeJob(name, group);
		} catch (SchedulerException e) {
			throw new SystemException(e);
		}
	}

	public void triggerJobWithVolatileTrigger(String name, String group) {
		try {
			// The one-off trigger is volatile, so a persistent job store does not save it.
			scheduler.triggerJobWithVolatileTrigger(name, group);
		} catch (SchedulerException e) {
			throw new SystemException(e);
		}
	}

	public String[] getTriggerGroupNames() {
		try {
			return scheduler.getTriggerGroupNames();
		} catch (SchedulerException e) {
			throw new SystemException(e);
		}
	}

	public String[] getTriggerNames(String group) {
		try {
			return scheduler.getTriggerNames(group);
		} catch (SchedulerException e) {
			throw new SystemException(e);
		}
	}

	public Trigger getTrigger(String name, String group) {
		try {
			return scheduler.getTrigger(name, group);
		} catch (SchedulerException e) {
			throw new SystemException(e);
		}
	}

	public Set getTriggerListenerNames() {
		try {
			return scheduler.getTriggerListenerNames();
		} catch (SchedulerException e) {
			throw new SystemException(e);
		}
	}

	public String[] getCalendarNames() {
		try {
			return scheduler.getCalendarNames();
		} catch (SchedulerException e) {
			throw new SystemException(e);
		}
	}

	public Date scheduleJob(Trigger trigger) {
		try {
			// The returned date is the trigger's first fire time.
			return scheduler.scheduleJob(trigger);
		} catch (SchedulerException e) {
			throw new SystemException(e);
		}
	}

	public Date rescheduleJob(String name, String group, Trigger trigger) {
		try {
			// Swaps the trigger stored under this name and group for the new one; Quartz returns
			// null when there was none to replace.
			return scheduler.rescheduleJob(name, group, trigger);
		} catch (SchedulerException e) {
			throw new SystemException(e);
		}
	}

	public boolean unscheduleJob(String name, String group) {
		try {
			// Removing a job's last trigger can also remove a non-durable job.
			return scheduler.unscheduleJob(name, group);
		} catch (SchedulerException e) {
			throw new SystemException(e);
		}
	}

	public void pauseTrigger(String name, String group) {
		try {
			// A paused trigger stays stored but does not fire until resumeTrigger is called for
			// it.
			scheduler.pauseTrigger(name, group);
		} catch (SchedulerException e) {
			throw new SystemException(e);
		}
	}

	public void resumeTrigger(String name, String group) {
		try {
			// On resume, fire times missed while paused are handled by the trigger's misfire
			// instruction.
			scheduler.resumeTrigger(name, group);
		} catch (SchedulerException e) {
			throw new SystemException(e);
		}
	}
}

/*
 * Declares a facade over a Quartz scheduler in which jobs and triggers are addressed by name and
 * group. Job methods come first, followed by trigger and calendar methods.
 */
package com.zenrevan.component.scheduler;

import java.util.Date;
import java.util.Set;

import org.quartz.JobDetail;
import org.quartz.Trigger;

/**
 * 스케쥴러(Job, Trigger) 관리 인터페이스. 스케쥴러의 예외는 SystemException으로 전달된다.
 */
public interface ISchedulerManagement {

	public String[] getJobGroupNames();
	public String[] getJobNames(String group);
	/**
	 * @return 없으면 null
	 */
	public JobDetail getJobDetail(String name, String group);
	public Trigger[] getTriggersOfJob(String name, String group);
	public Set getJobListenerNames();
	/**
	 * replace decides whether an existing job with the same name and group may be overwritten.
	 */
	public void addJob(JobDetail jobDetail, boolean replace);
	public boolean deleteJob(String name, String group);
	public void pauseJob(String name, String group);
	public void resumeJob(String name, String group);
	/**
	 * Runs the stored job once, right away, through a trigger that is not persisted.
	 */
	public void triggerJobWithVolatileTrigger(String name, String group);

	public String[] getTriggerGroupNames();
	public String[] getTriggerNames(String group);
	/**
	 * @return 없으면 null
	 */
	public Trigger getTrigger(String name, String group);
	public Set getTriggerListenerNames();
	public String[] getCalendarNames();
	/**
	 * Returns the first time the trigger will fire; the trigger must refer to a job that is
	 * already stored.
	 */
	public Date scheduleJob(Trigger trigger);
	public Date rescheduleJob(String name, String group, Trigger trigger);
	/**
	 * Returns false when no trigger with that name and group existed.
	 */
	public boolean unscheduleJob(String name, String group);
	public void pauseTrigger(String name, String group);
	public void resumeTrigger(String name, String group);
}

/*
 * Serves the scheduler admin pages. onLoad picks one case from the page path and parameters, and
 * fills request objects for a filtered trigger list, a trigger edit form, a new-trigger form for a
 * chosen job, or a list of all jobs. create, update, delete, pauseTrigger and resumeTrigger change
 * the scheduler and forward to QuartzTriggerList.jsp. create and update both build their trigger
 * from form fields through getTrigger. The constructor looks up the scheduler component once, and
 * every handler of the instance shares it.
 */
package com.zenrevan.aladdin.scheduler;

import com.zenrevan.base.SystemException;
import com.zenrevan.component.scheduler.ISchedulerManagement;
import com.zenrevan.framework.core.Behind;
import com.zenrevan.framework.core.IRequest;
import com.zenrevan.framework.core.IResponse;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import javax.naming.NameAlreadyBoundException;

import org.quartz.CronTrigger;
import org.quartz.JobDetail;
import org.quartz.SimpleTrigger;
import org.quartz.Trigger;

public class QuartzTriggerBehind extends Behind {
    private ISchedulerManagement scheduler;
    
    public QuartzTriggerBehind() {
        scheduler = (ISchedulerManagement) getComponent(ISchedulerManagement.class);
    }
    
    public IResponse onLoad(IRequest request) throws Exception {        
        request.addRequestObject("scheduler", scheduler);

        // On the list page, triggers are gathered group by group. A group or trigger is kept only
        // when its name contains the q_group or q_name text, and the match is case-sensitive. A
        // blank or missing filter keeps everything; for example, q_group "rep" keeps group
        // "reports" and skips "batch".
        if (request.getPath().endsWith("List.jsp")) {
            List triggers = new ArrayList();

            String[] groupNames = scheduler.getTriggerGroupNames();
            for (int i = 0; i < groupNames.length; i++) {

                String qGroupName = request.getStringParam("q_group");
                if (!isEmpty(qGroupName) && (groupNames[i].indexOf(qGroupName) < 0)) {
                    continue;
                }

                String[] triggerNames = scheduler.getTriggerNames(groupNames[i]);
                for (int j = 0; j < triggerNames.length; j++) {

                    String qTriggerName = request.getStringParam("q_name");
                    if (!isEmpty(qTriggerName) && (triggerNames[j].indexOf(qTriggerName) < 0)) {
                        continue;
                    }

                    triggers.add(scheduler.getTrigger(triggerNames[j], groupNames[i]));
                }
            }
            request.addRequestObject("triggers",  triggers);
        } else if (request.hasParameter("name") && request.hasParameter("group")  // a create that failed has no trigger yet: new form
                && scheduler.getTrigger(request.getStringParam("name"), request.getStringParam("group")) != null) {
            // The edit form gets the trigger and its type-specific fields. It also gets the
            // trigger listener names, the calendar names and the job detail named by the trigger's
            // job name and group.
            Trigger trigger = scheduler.getTrigger(request.getStringParam("name"), request.getStringParam("group"));
            request.addRequestObject("trigger", trigger);
            
            // Only SimpleTrigger and CronTrigger add extra request objects; a trigger of any other
            // class adds none.
            if (trigger instanceof SimpleTrigger) {
                SimpleTrigger simple = (SimpleTrigger) trigger;
                request.addRequestObject("triggerRepeatCount", new Integer(simple.getRepeatCount()));
                request.addRequestObject("triggerRepeatInterval", new Long(simple.getRepeatInterval()));
            } else if (trigger instanceof CronTrigger) {
                CronTrigger cron = (CronTrigger) trigger;
                request.addRequestObject("triggerCronExpression", cron.getCronExpression());
            }
            
            Set tirggerListeners = scheduler.getTriggerListenerNames();
            request.addRequestObject("tirggerListenerNames", tirggerListeners);

            request.addRequestObject("calendars", scheduler.getCalendarNames());
            
            JobDetail jobDetail = scheduler.getJobDetail(trigger.getJobName(), trigger.getJobGroup());
            request.addRequestObject("jobDetail", jobDetail);
        } else if (request.hasParameter("jobName") && request.hasParameter("jobGroup")) {
            JobDetail jobDetail = scheduler.getJobDetail(request.getStringParam("jobName"), request.getStringParam("jobGroup"));
            request.addRequestObject("jobDetail", jobDetail); 
            request.addRequestObject("calendars", scheduler.getCalendarNames());
        } else {
            List jobs = new ArrayList();

            String[] groupNames = scheduler.getJobGroupNames();
            for (int i = 0; i < groupNames.length; i++) {
                String[] jobNames = scheduler.getJobNames(groupNames[i]);
                for (int j = 0; j < jobNames.length; j++) {
                    JobDetail jobDetail = scheduler.getJobDetail(jobNames[j], groupNames[i]);
                    jobs.add(jobDetail);
                }
            }
            request.addRequestObject("jobDetails", jobs); 
        }
        
        return null;
    }
    
    public IResponse create(IRequest request) throws Exception {
        String name = request.getStringParam("name");
        String group = request.getStringParam("group");
        // The check is on the name and group pair, so the same name may already exist in another
        // group. A clash throws NameAlreadyBoundException before any trigger is built or
        // scheduled.
        if (scheduler.getTrigger(name, group) != null) {
            throw new NameAlreadyBoundException("Trigger name (' " + group + "." + name + "') aleady exists. Use another one.");
        }
        
        Trigger trigger = getTrigger(request);
        scheduler.scheduleJob(trigger);
        
        return forward("QuartzTriggerList.jsp");
    }
    
    public IResponse update(IRequest request) throws Exception {
        String name = request.getStringParam("name");
        String group = request.getStringParam("group");
        Trigger trigger = getTrigger(request);
        // The trigger stored under name and group is replaced by the one built from the form, and
        // no existence check is made first.
        scheduler.rescheduleJob(name, group, trigger);
        return forward("QuartzTriggerList.jsp");
    }
    
    /**
     * Builds an unscheduled trigger from form fields. It sets the class named by triggerClass,
     * then the names and description, the optional start and end times, the type-specific fields
     * and an optional calendar.
     */
    private Trigger getTrigger(IRequest request) throws Exception {
        // loaded without its static initializers, and made only when it is a Trigger
        Class triggerClass = Class.forName(request.getStringParam("triggerClass"), false, QuartzTriggerBehind.class.getClassLoader());
        if (!Trigger.class.isAssignableFrom(triggerClass)) {
            throw new SystemException("SKCC_1034");
        }
        // newInstance needs an accessible no-argument constructor; an abstract class or a missing
        // constructor makes this throw.
        Trigger trigger = (Trigger) triggerClass.newInstance();
        trigger.setName(request.getStringParam("name"));
        trigger.setGroup(request.getStringParam("group"));
        trigger.setJobGroup(request.getStringParam("jobGroup"));
        trigger.setJobName(request.getStringParam("jobName"));
        trigger.setDescription(request.getStringParam("description"));
        
        // Times must match the pattern yyyy-MM-dd HH:mm:ss, otherwise parse throws ParseException.
        // A new formatter is made on each call, so no SimpleDateFormat is shared between requests.
        // A blank start or end time leaves that field as the new trigger had it.
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        
        if (!request.getStringParam("startTime").trim().equals("")) {
            trigger.setStartTime(format.parse(request.getStringParam("startTime")));
        }
        if (!request.getStringParam("endTime").trim().equals("")) {
            trigger.setEndTime(format.parse(request.getStringParam("endTime")));
        }
        // A SimpleTrigger reads repeatCount as an int and repeatInterval as a long. Every class
        // that is not a SimpleTrigger is given cronExpression instead.
        if (trigger instanceof SimpleTrigger) {
            ((SimpleTrigger) trigger).setRepeatCount(request.getIntParam("repeatCount"));
            ((SimpleTrigger) trigger).setRepeatInterval(request.getLongParam("repeatInterval"));
        } else {
            ((CronTrigger) trigger).setCronExpression(request.getStringParam("cronExpression"));
        }
        // A blank calendar name leaves the trigger without a calendar.
        if (!request.getStringParam("calendarName").trim().equals("")) {
            trigger.setCalendarName(request.getStringParam("calendarName"));
        }
        
        return trigger;
    }
    
    public IResponse delete(IRequest request) {
        String[] ids = request.getStringParams("id");
        // A null ids array means nothing was selected, and the loop does nothing. The split is at
        // the first '|', so "daily|a|b" gives name "daily" and group "a|b". An id with no '|'
        // makes substring throw.
        for (int i = 0; ids != null && i < ids.length; i++) {
            // each id has the form "name|group"
            String name = ids[i].substring(0, ids[i].indexOf("|"));
            String group = ids[i].substring(ids[i].indexOf("|") + 1);
            scheduler.unscheduleJob(name, group);
        }
        
        return forward("QuartzTriggerList.jsp");
    }
    
    public IResponse pauseTrigger(IRequest request) {
        String[] ids = request.getStringParams("id");
        // Uses the same "name|group" split and the same null handling as delete.
        for (int i = 0; ids != null && i < ids.length; i++) {
            String name = ids[i].substring(0, ids[i].indexOf("|"));
            String group = ids[i].substring(ids[i].indexOf("|") + 1);
            scheduler.pauseTrigger(name, group);
        }
        
        return forward("QuartzTriggerList.jsp");
    }
    
    public IResponse resumeTrigger(IRequest request) {
        String[] ids = request.getStringParams("id");
        for (int i = 0; ids != null && i < ids.length; i++) {
            String name = ids[i].substring(0, ids[i].indexOf("|"));
            String group = ids[i].substring(ids[i].indexOf("|") + 1);
            scheduler.resumeTrigger(name, group);
        }
        
        return forward("QuartzTriggerList.jsp");
    }
    
    
    /**
     * Blank means null or whitespace only, so "  " counts as empty.
     */
    private boolean isEmpty(String val) {
        if (val == null || val.trim().equals("")) {
            return true;
        }
        return false;
    }        
}

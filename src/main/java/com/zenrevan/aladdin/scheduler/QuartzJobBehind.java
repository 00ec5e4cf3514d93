/*
 * Drives the administration screens for Quartz jobs through the scheduler management component.
 * onLoad builds either a filtered list of job summaries or the edit form: an existing job's
 * detail, its data map as text, the listeners it could still take, and its triggers. create and
 * update both fill a JobDetail from the request through setJobDetail before adding it to the
 * scheduler. delete, pause, resume and run-now act on ids of the form name|group.
 */
package com.zenrevan.aladdin.scheduler;

import com.zenrevan.base.SystemException;
import com.zenrevan.component.scheduler.ISchedulerManagement;
import com.zenrevan.framework.core.Behind;
import com.zenrevan.framework.core.IRequest;
import com.zenrevan.framework.core.IResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.TreeSet;

import org.quartz.Job;
import org.quartz.JobDetail;
import org.quartz.Trigger;

public class QuartzJobBehind extends Behind {
	/**
	 * Obtained once in the constructor; onLoad also hands it to the page so the view can query it.
	 */
	private ISchedulerManagement scheduler;
	
    public QuartzJobBehind() {
    	this.scheduler = (ISchedulerManagement)getComponent(ISchedulerManagement.class);
    }
    
	/**
	 * JobDetail 목록 및 Edit 화면을 처리 한다.
	 *
	 */
	public IResponse onLoad(IRequest request) throws Exception {
		request.addRequestObject("scheduler", scheduler);
		
		if (request.getPath().endsWith("List.jsp")) {
			// Job 목록 정보를 조회
			List jobs = new ArrayList();
			String[] groupNames = scheduler.getJobGroupNames();
			for( int i = 0; i < groupNames.length; i++ ) {
				String qGroupName = request.getStringParam("q_group");  // 그룹명 - 간단 검색용 데이타
				// Filters match by substring, and a null or blank filter matches all. For example,
				// q_group "batch" keeps group "nightbatch".
				if( isEmpty(qGroupName) || groupNames[i].indexOf(qGroupName) >= 0 ) {				
					String[] jobNames = scheduler.getJobNames(groupNames[i]);
					for( int j = 0; j < jobNames.length; j++ ) {
						String qJobName = request.getStringParam("q_name");  // Job명 - 간단 검색용 데이타
						if( isEmpty(qJobName) || jobNames[j].indexOf(qJobName) >= 0 ) {
							JobDetail jobDetail = scheduler.getJobDetail(jobNames[j], groupNames[i]);
							String qClassName = request.getStringParam("q_class");  // Java Class명 - 간단 검색용 데이타
							// The class filter is matched against Class.toString(), which includes
							// the "class " prefix. So q_class "com.x.Report" matches "class
							// com.x.Report".
							if( isEmpty(qClassName) || jobDetail.getJobClass().toString().indexOf(qClassName) >= 0 ) { 
								Map result = new HashMap();
								result.put("name", jobDetail.getName());
								result.put("group", jobDetail.getGroup());
								result.put("fullName", jobDetail.getFullName());
								result.put("jobClass", jobDetail.getJobClass());
								result.put("stateful", String.valueOf(jobDetail.isStateful()));
								result.put("valatile", String.valueOf(jobDetail.isVolatile()));
								result.put("durable", String.valueOf(jobDetail.isDurable()));
								result.put("listenerCount", new Integer(jobDetail.getJobListenerNames().length));
								// 실제 추가가 된 Trigger 개수를 반영이 되도록 함
								result.put("triggerCount", new Integer(scheduler.getTriggersOfJob(jobDetail.getName(), jobDetail.getGroup()).length));
								jobs.add(result);
							}
						}
					}
				}
			}
			request.addRequestObject("jobs", jobs);
		} else if (request.hasParameter("name") && request.hasParameter("group")  // a create that failed has no job yet: new form
				&& scheduler.getJobDetail(request.getStringParam("name"), request.getStringParam("group")) != null) {
			// The same lookup as the condition; it is reached only when the job exists.
			JobDetail jobDetail = scheduler.getJobDetail(request.getStringParam("name"), request.getStringParam("group"));
			request.addRequestObject("jobDetail", jobDetail);
			// 복구 요청 여부
			request.addRequestObject("requestsRecovery", new Boolean(jobDetail.requestsRecovery()));

			// JobDataMap
			Iterator it = jobDetail.getJobDataMap().keySet().iterator();
			// Writes one key=value line per entry, the format setJobDetail parses back. An entry a
			// -> "b=c" becomes "a=b=c", which reads back as key a and value "b=c".
			StringBuffer buffer = new StringBuffer(512);
			while(it.hasNext()) {
				Object key = it.next();
				buffer.append(key);
				buffer.append("=");
				buffer.append(jobDetail.getJobDataMap().get(key));
				buffer.append("\n");
			}
			request.addRequestObject("jobDataMap", buffer);

			// JobListener 목록
			Set notAssigedJobListeners = new TreeSet(scheduler.getJobListenerNames());  // sort를 위해서 Tree사용
			String[] assignedJobListeners = jobDetail.getJobListenerNames();
			for (int i = 0; i < assignedJobListeners.length; i++) {
				notAssigedJobListeners.remove(assignedJobListeners[i]);
			}
			request.addRequestObject("jobListenerNames", notAssigedJobListeners);

			// Job에 등록된 Trigger 목록을 제공
			Trigger[] triggers = scheduler.getTriggersOfJob(jobDetail.getName(), jobDetail.getGroup());
			request.addRequestObject("triggers", triggers);
		}else {
			// JobListener 목록
			Set notAssigedJobListeners = new TreeSet(scheduler.getJobListenerNames());  // sort를 위해서 Tree사용
			request.addRequestObject("jobListenerNames", notAssigedJobListeners);
		}
		return null;
	}

	/**
	 * 저장 버튼을 클릭시에 실행된다.
	 * 
	 * @throws Exception
	 */
	public IResponse create(IRequest request) throws Exception {
		// The duplicate check runs before the class is loaded, so a clash is reported even if the
		// class name is bad.
		JobDetail jobDetail = scheduler.getJobDetail(request.getStringParam("name"), request.getStringParam("group"));
		if (jobDetail != null) {
			throw new SystemException("동일명의 JobDetail이 이미 존재합니다.");
		}
		Class jobClass = null;
		try {
			// Loads the class without running its static initialisers, using this class's loader.
			jobClass = Class.forName(request.getStringParam("jobClass"), false, QuartzJobBehind.class.getClassLoader());
		} catch (ClassNotFoundException e) {
			throw new SystemException("SKCC_1011");
		}
		// Rejects classes that load but do not implement Job.
		if (!Job.class.isAssignableFrom(jobClass)) {
			throw new SystemException("'" + request.getStringParam("jobClass") + "' 은 'org.quartz.Job' 인터페이스를  구현하지 않았습니다.");
		}
		
		jobDetail = new JobDetail(request.getStringParam("name"), request.getStringParam("group"), jobClass);
		setJobDetail(request, jobDetail);
		// Passes false here because absence was just checked; update passes true because it
		// re-adds a job that already exists.
		scheduler.addJob(jobDetail, false);

		return forward("QuartzJobList.jsp");
	}

	/**
	 * Copies the flags and description, parses the data map text, and syncs the job's listeners to
	 * exactly the submitted set.
	 */
	private void setJobDetail(IRequest request, JobDetail jobDetail) {
		jobDetail.setDurability(request.getBooleanParam("durable"));
		jobDetail.setVolatility(request.getBooleanParam("volatile"));
		jobDetail.setRequestsRecovery(request.getBooleanParam("requestsRecovery"));
		jobDetail.setDescription(request.getStringParam("description"));

		// JobDataMap 추가
		// create 모드이거나 updateJobDataMap일 경우에만 항목이 추가 되도록 함.
		if (request.getStringParam("mode").equals("create") || request.getBooleanParam("updateJobDataMap")) {
			StringTokenizer token = new StringTokenizer(request.getStringParam("jobDataMap"), "\n");
			while (token.hasMoreTokens()) {
				String props = token.nextToken();
				
				// Blank or whitespace-only lines are skipped.
				if (props.trim().equals("")) {
					continue;
				}
				// A line is split at its first '=', so values may contain '='. The key is not
				// trimmed; the value is. For example, "a=b=c " gives key "a" and value "b=c".
				// A line without '=' is a key (trimmed) with an empty value.
				if (props.indexOf("=") < 0) {
					props = props.trim() + "=";
				}
				int idx = props.indexOf("=");
				jobDetail.getJobDataMap().put(props.substring(0, idx), props.substring(idx + 1).trim());
			}
		}

		// Listener assign
		String[] listenerNames = request.getStringParams("jobListeners");
		// No selection means an empty set, so the unassign loop below removes every listener.
		if (listenerNames == null) {
			listenerNames = new String[0];
		}
		// Captured before any additions, so the unassign pass compares only the original
		// listeners. For example, assigned {A,B} with submitted {B,C} adds C, removes A, and
		// leaves {B,C}.
		String[] assignedListeners = jobDetail.getJobListenerNames();
		for(int i = 0; i < listenerNames.length; i++) {
			boolean addFlag= true;
			for(int j = 0; j < assignedListeners.length; j++) {
				if (listenerNames[i].equals(assignedListeners[j])) {
					addFlag = false;
					break;
				}
			}
			if (addFlag) {
				jobDetail.addJobListener(listenerNames[i]);
			}
		}

		// Listener unassign
		for(int i = 0; i < assignedListeners.length; i++) {
			boolean removeFlag= true;
			for(int j = 0; j < listenerNames.length; j++) {
				if (assignedListeners[i].equals(listenerNames[j])) {
					removeFlag = false;
					break;
				}
			}
			if (removeFlag) {
				jobDetail.removeJobListener(assignedListeners[i]);
			}
		}
	}

	/**
	 * Job Detail 수정을 처리 한다
	 */
	public IResponse update(IRequest request) {
		// Expects the named job to exist.
		JobDetail jobDetail = scheduler.getJobDetail(request.getStringParam("name"), request.getStringParam("group"));
		if (request.getBooleanParam("updateJobDataMap")) {
			// Without updateJobDataMap, the existing data map entries are kept unchanged.
			jobDetail.getJobDataMap().clear();
		}
		setJobDetail(request, jobDetail);
		scheduler.addJob(jobDetail, true);
		
		return forward("QuartzJobList.jsp");
	}

	/**
	 * Job Detail 삭제를 처리 한다
	 */
	public IResponse delete(IRequest request) {
		// A null id array skips the loop and just returns to the list.
		String[] ids = request.getStringParams("id");
		for (int i = 0; ids != null && i < ids.length; i++) {
			// Splits at the first '|', so a name cannot contain '|' but a group can.
			// "report|nightly" gives name "report" and group "nightly". An id without '|' makes
			// substring throw StringIndexOutOfBoundsException.
			String name = ids[i].substring(0, ids[i].indexOf("|"));
			String group = ids[i].substring(ids[i].indexOf("|")+1);
			scheduler.deleteJob(name, group);
		}
		
		return forward("QuartzJobList.jsp");
	}

	/**
	 * 선택된 Job을 일시 중지 시킨다.
	 */
	public IResponse pauseJob(IRequest request) {
		String[] ids = request.getStringParams("id");
		for (int i = 0; ids != null && i < ids.length; i++) {
			// Same name|group id format as delete.
			String name = ids[i].substring(0, ids[i].indexOf("|"));
			String group = ids[i].substring(ids[i].indexOf("|")+1);
			scheduler.pauseJob(name, group);
		}
		
		return forward("QuartzJobList.jsp");
	}
	
	/**
	 * 선택된 Job을 일시 중지 해제 시킨다.
	 */
	public IResponse resumeJob(IRequest request) {
		String[] ids = request.getStringParams("id");
		for (int i = 0; ids != null && i < ids.length; i++) {
			// Same name|group id format as delete.
			String name = ids[i].substring(0, ids[i].indexOf("|"));
			String group = ids[i].substring(ids[i].indexOf("|")+1);
			scheduler.resumeJob(name, group);
		}
		
		return forward("QuartzJobList.jsp");
	}
	
	/**
	 * Job을 즉시 실행 시킨다
	 * 본 함수에서는 volatile trigger를 사용하므로 DB에는 기록이 남지 않는다.
	 */
	public IResponse triggerJob(IRequest request) {
		String[] ids = request.getStringParams("id");
		for (int i = 0; ids != null && i < ids.length; i++) {
			// Same name|group id format as delete.
			String name = ids[i].substring(0, ids[i].indexOf("|"));
			String group = ids[i].substring(ids[i].indexOf("|")+1);
			scheduler.triggerJobWithVolatileTrigger(name, group);
		}
		return forward("QuartzJobList.jsp");
	}

	/**
	 * Treats null and whitespace-only strings as empty, as the list filters require.
	 */
	private boolean isEmpty(String val) {
		if( val == null || val.trim().equals("") ) {
			return true;
		}
		return false;
	}
}

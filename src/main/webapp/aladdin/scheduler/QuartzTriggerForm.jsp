<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %><%@ taglib prefix="fmt" uri="http://java.sun.com/jsp/jstl/fmt" %><%@ taglib prefix="z" uri="/tags/zenrevan" %><%--
	스케줄 트리거 (QuartzTriggerBehind): the trigger name/group, or a new trigger of the job jobName/jobGroup (without
	one: pick the job). Times "yyyy-MM-dd HH:mm:ss"; simple: repeat count (-1 = for ever) and interval (ms);
	cron: a cron expression, e.g. "0 0/5 * * * ?".
--%><z:header bean="com.zenrevan.aladdin.scheduler.QuartzTriggerBehind" title="스케줄 트리거"/>
<c:choose><c:when test="${empty jobDetail}">
<p>트리거를 붙일 작업:</p>
<ul><c:forEach var="each" items="${jobDetails}"><li><a href="<c:url value='QuartzTriggerForm.jsp'><c:param name='jobName' value='${each.name}'/><c:param name='jobGroup' value='${each.group}'/></c:url>"><c:out value="${each.fullName}"/></a></li></c:forEach></ul>
</c:when><c:otherwise>
<jsp:useBean id="now" class="java.util.Date"/>
<form method="post" action="QuartzTriggerForm.jsp">
<input type="hidden" name="jobName" value="<c:out value='${jobDetail.name}'/>"/><input type="hidden" name="jobGroup" value="<c:out value='${jobDetail.group}'/>"/>
<table class="list">
<tr><th>작업</th><td><c:out value="${jobDetail.fullName}"/> (<c:out value="${jobDetail.jobClass.name}"/>)</td></tr>
<c:choose><c:when test="${empty trigger}">
<tr><th>그룹</th><td><input type="text" name="group" size="30" value="DEFAULT"/></td></tr>
<tr><th>이름</th><td><input type="text" name="name" size="30"/></td></tr>
<tr><th>종류</th><td><select name="triggerClass"><option>org.quartz.SimpleTrigger</option><option>org.quartz.CronTrigger</option></select></td></tr>
</c:when><c:otherwise>
<tr><th>그룹</th><td><input type="hidden" name="group" value="<c:out value='${trigger.group}'/>"/><c:out value="${trigger.group}"/></td></tr>
<tr><th>이름</th><td><input type="hidden" name="name" value="<c:out value='${trigger.name}'/>"/><c:out value="${trigger.name}"/></td></tr>
<tr><th>종류</th><td><input type="hidden" name="triggerClass" value="${trigger['class'].name}"/>${trigger['class'].name}</td></tr>
</c:otherwise></c:choose>
<tr><th>설명</th><td><input type="text" name="description" size="50" value="<c:out value='${trigger.description}'/>"/></td></tr>
<tr><th>시작</th><td><input type="text" name="startTime" size="20" value="<fmt:formatDate value='${empty trigger ? now : trigger.startTime}' pattern='yyyy-MM-dd HH:mm:ss'/>"/></td></tr>
<tr><th>끝</th><td><input type="text" name="endTime" size="20" value="<fmt:formatDate value='${trigger.endTime}' pattern='yyyy-MM-dd HH:mm:ss'/>"/></td></tr>
<c:if test="${empty trigger || not empty triggerRepeatCount}">
<tr><th>반복 횟수</th><td><input type="text" name="repeatCount" size="10" value="${empty trigger ? -1 : triggerRepeatCount}"/></td></tr>
<tr><th>반복 간격 (ms)</th><td><input type="text" name="repeatInterval" size="10" value="${empty trigger ? 60000 : triggerRepeatInterval}"/></td></tr>
</c:if>
<c:if test="${empty trigger || not empty triggerCronExpression}">
<tr><th>cron</th><td><input type="text" name="cronExpression" size="30" value="<c:out value='${triggerCronExpression}'/>"/></td></tr>
</c:if>
<tr><th>달력</th><td><select name="calendarName"><option value=""></option><c:forEach var="each" items="${calendars}"><option<c:if test="${each == trigger.calendarName}"> selected="selected"</c:if>><c:out value="${each}"/></option></c:forEach></select></td></tr>
<c:if test="${not empty tirggerListenerNames}"><tr><th>트리거 리스너</th><td><c:forEach var="each" items="${tirggerListenerNames}"><c:out value="${each}"/> </c:forEach></td></tr></c:if>
</table>
<p><input type="button" value="저장" onclick="doAction('${empty trigger ? 'create' : 'update'}')"/> <input type="button" value="목록" onclick="location.href='QuartzTriggerList.jsp'"/></p>
</form>
</c:otherwise></c:choose>
<z:footer/>

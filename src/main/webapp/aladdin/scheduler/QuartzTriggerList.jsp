<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %><%@ taglib prefix="fmt" uri="http://java.sun.com/jsp/jstl/fmt" %><%@ taglib prefix="z" uri="/tags/zenrevan" %><%--
	스케줄 트리거 목록 (QuartzTriggerBehind): the triggers with their last and next fire times (and, for a simple
	trigger, how often it fired); the checked ones are deleted, paused or resumed.
--%><z:header bean="com.zenrevan.aladdin.scheduler.QuartzTriggerBehind" title="스케줄 트리거"/>
<form method="post" action="QuartzTriggerList.jsp">
<p>그룹 <input type="text" name="q_group" value="<c:out value='${param.q_group}'/>"/> 이름 <input type="text" name="q_name" value="<c:out value='${param.q_name}'/>"/> <input type="submit" value="검색"/></p>
<table class="list">
<tr><th></th><th>그룹</th><th>이름</th><th>작업</th><th>종류</th><th>시작</th><th>지난 실행</th><th>다음 실행</th><th>실행 횟수</th></tr>
<c:forEach var="each" items="${triggers}">
<tr><td><input type="checkbox" name="id" value="<c:out value='${each.name}|${each.group}'/>"/></td><td><c:out value="${each.group}"/></td>
<td><a href="<c:url value='QuartzTriggerForm.jsp'><c:param name='name' value='${each.name}'/><c:param name='group' value='${each.group}'/></c:url>"><c:out value="${each.name}"/></a></td>
<td><a href="<c:url value='QuartzJobForm.jsp'><c:param name='name' value='${each.jobName}'/><c:param name='group' value='${each.jobGroup}'/></c:url>"><c:out value="${each.fullJobName}"/></a></td>
<td><c:out value="${each['class'].name}"/></td><td><fmt:formatDate value="${each.startTime}" pattern="yyyy-MM-dd HH:mm:ss"/></td>
<td class="previous"><fmt:formatDate value="${each.previousFireTime}" pattern="yyyy-MM-dd HH:mm:ss"/></td><td><fmt:formatDate value="${each.nextFireTime}" pattern="yyyy-MM-dd HH:mm:ss"/></td>
<td class="fired"><c:if test="${each['class'].name == 'org.quartz.SimpleTrigger'}">${each.timesTriggered}</c:if></td></tr>
</c:forEach>
</table>
<p><input type="button" value="새 트리거" onclick="location.href='QuartzTriggerForm.jsp'"/> <input type="button" value="삭제" onclick="doAction('delete')"/>
<input type="button" value="일시 중지" onclick="doAction('pauseTrigger')"/> <input type="button" value="다시 시작" onclick="doAction('resumeTrigger')"/>
<a href="QuartzJobList.jsp">작업</a></p>
</form>
<z:footer/>

<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %><%@ taglib prefix="z" uri="/tags/zenrevan" %><%--
	스케줄 작업 목록 (QuartzJobBehind): the jobs of the scheduler; the checked ones are deleted, paused, resumed or
	run at once (with a volatile trigger).
--%><z:header bean="com.zenrevan.aladdin.scheduler.QuartzJobBehind" title="스케줄 작업"/>
<form method="post" action="QuartzJobList.jsp">
<p>그룹 <input type="text" name="q_group" value="<c:out value='${param.q_group}'/>"/> 이름 <input type="text" name="q_name" value="<c:out value='${param.q_name}'/>"/>
클래스 <input type="text" name="q_class" value="<c:out value='${param.q_class}'/>"/> <input type="submit" value="검색"/></p>
<table class="list">
<tr><th></th><th>그룹</th><th>이름</th><th>클래스</th><th>durable</th><th>volatile</th><th>stateful</th><th>리스너</th><th>트리거</th></tr>
<c:forEach var="each" items="${jobs}">
<tr><td><input type="checkbox" name="id" value="<c:out value='${each.name}|${each.group}'/>"/></td><td><c:out value="${each.group}"/></td>
<td><a href="<c:url value='QuartzJobForm.jsp'><c:param name='name' value='${each.name}'/><c:param name='group' value='${each.group}'/></c:url>"><c:out value="${each.name}"/></a></td>
<td><c:out value="${each.jobClass.name}"/></td><td>${each.durable}</td><td>${each.valatile}</td><td>${each.stateful}</td><td>${each.listenerCount}</td><td>${each.triggerCount}</td></tr>
</c:forEach>
</table>
<p><input type="button" value="새 작업" onclick="location.href='QuartzJobForm.jsp'"/> <input type="button" value="삭제" onclick="doAction('delete')"/>
<input type="button" value="일시 중지" onclick="doAction('pauseJob')"/> <input type="button" value="다시 시작" onclick="doAction('resumeJob')"/>
<input type="button" value="지금 실행" onclick="doAction('triggerJob')"/> <a href="QuartzTriggerList.jsp">트리거</a></p>
</form>
<z:footer/>

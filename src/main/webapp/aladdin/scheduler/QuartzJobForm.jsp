<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %><%@ taglib prefix="z" uri="/tags/zenrevan" %><%--
	스케줄 작업 (QuartzJobBehind): a new job (a class implementing org.quartz.Job; a job without trigger must be
	durable), or the job name/group with its triggers. Job data: one "key=value" a line.
--%><z:header bean="com.zenrevan.aladdin.scheduler.QuartzJobBehind" title="스케줄 작업"/>
<form method="post" action="QuartzJobForm.jsp">
<table class="list">
<c:choose><c:when test="${empty jobDetail}">
<tr><th>그룹</th><td><input type="text" name="group" size="30" value="<c:out value='${empty param.group ? "DEFAULT" : param.group}'/>"/></td></tr>
<tr><th>이름</th><td><input type="text" name="name" size="30" value="<c:out value='${param.name}'/>"/></td></tr>
<tr><th>클래스</th><td><input type="text" name="jobClass" size="50" value="<c:out value='${param.jobClass}'/>"/></td></tr>
</c:when><c:otherwise>
<tr><th>그룹</th><td><input type="hidden" name="group" value="<c:out value='${jobDetail.group}'/>"/><c:out value="${jobDetail.group}"/></td></tr>
<tr><th>이름</th><td><input type="hidden" name="name" value="<c:out value='${jobDetail.name}'/>"/><c:out value="${jobDetail.name}"/></td></tr>
<tr><th>클래스</th><td><c:out value="${jobDetail.jobClass.name}"/></td></tr>
</c:otherwise></c:choose>
<tr><th>설명</th><td><input type="text" name="description" size="50" value="<c:out value='${jobDetail.description}'/>"/></td></tr>
<tr><th>옵션</th><td><label><input type="checkbox" name="durable" value="true"<c:if test="${empty jobDetail || jobDetail.durable}"> checked="checked"</c:if>/> durable</label>
<label><input type="checkbox" name="volatile" value="true"<c:if test="${jobDetail['volatile']}"> checked="checked"</c:if>/> volatile</label>
<label><input type="checkbox" name="requestsRecovery" value="true"<c:if test="${requestsRecovery}"> checked="checked"</c:if>/> requests recovery</label></td></tr>
<tr><th>작업 데이터</th><td><textarea name="jobDataMap" rows="4" cols="50"><c:out value="${jobDataMap}"/></textarea>
<c:if test="${not empty jobDetail}"><br/><label><input type="checkbox" name="updateJobDataMap" value="true"/> 작업 데이터를 바꾼다</label></c:if></td></tr>
<tr><th>리스너</th><td><select name="jobListeners" multiple="multiple" size="4">
<c:forEach var="each" items="${jobDetail.jobListenerNames}"><option selected="selected"><c:out value="${each}"/></option></c:forEach>
<c:forEach var="each" items="${jobListenerNames}"><option><c:out value="${each}"/></option></c:forEach></select></td></tr>
</table>
<p><input type="button" value="저장" onclick="doAction('${empty jobDetail ? 'create' : 'update'}')"/> <input type="button" value="목록" onclick="location.href='QuartzJobList.jsp'"/></p>
</form>
<c:if test="${not empty jobDetail}">
<h3>트리거</h3>
<ul><c:forEach var="each" items="${triggers}"><li><a href="<c:url value='QuartzTriggerForm.jsp'><c:param name='name' value='${each.name}'/><c:param name='group' value='${each.group}'/></c:url>"><c:out value="${each.fullName}"/></a></li></c:forEach>
<li><a href="<c:url value='QuartzTriggerForm.jsp'><c:param name='jobName' value='${jobDetail.name}'/><c:param name='jobGroup' value='${jobDetail.group}'/></c:url>">새 트리거</a></li></ul>
</c:if>
<z:footer/>

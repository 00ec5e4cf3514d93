<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %><%@ taglib prefix="z" uri="/tags/zenrevan" %><%--
	로거 목록 (LoggerBehind): the loggers with a level of their own, root first. A level picked here applies at once
	and in memory only (ajaxChangeLevel, ajaxAllChangeLevel); the checked loggers are deleted from log4j.properties.
--%><z:header bean="com.zenrevan.aladdin.log.LoggerBehind" title="로거"/>
<script type="text/javascript">
function changeLevel(id, level) {
	ajaxPost('LoggerList.jsp', (id == null ? 'mode=ajaxAllChangeLevel' : 'mode=ajaxChangeLevel&id=' + encodeURIComponent(id)) + '&level=' + level);
}
</script>
<form method="post" action="LoggerList.jsp">
<p>모든 로거의 레벨 <select onchange="changeLevel(null, this.value)"><option value=""></option>
<c:forTokens var="level" items="ALL,TRACE,DEBUG,INFO,WARN,ERROR,FATAL,OFF" delims=","><option>${level}</option></c:forTokens></select></p>
<table class="list">
<tr><th></th><th>로거</th><th>레벨</th><th>어펜더</th></tr>
<c:forEach var="each" items="${loggers}">
<tr><td><c:if test="${each.id != 'rootLogger'}"><input type="checkbox" name="id" value="<c:out value='${each.id}'/>"/></c:if></td>
<td><a href="<c:url value='LoggerForm.jsp'><c:param name='p_id' value='${each.id}'/></c:url>"><c:out value="${each.id}"/></a></td>
<td><select onchange="changeLevel('<c:out value="${each.id}"/>', this.value)"><c:forTokens var="level" items="ALL,TRACE,DEBUG,INFO,WARN,ERROR,FATAL,OFF" delims=","><option<c:if test="${level == each.level}"> selected="selected"</c:if>>${level}</option></c:forTokens></select></td>
<td><c:forEach var="appender" items="${each.appenders}" varStatus="s"><c:if test="${!s.first}">, </c:if><c:out value="${appender}"/></c:forEach></td></tr>
</c:forEach>
</table>
<p><input type="button" value="새 로거" onclick="location.href='LoggerForm.jsp'"/> <input type="button" value="삭제" onclick="doAction('delete')"/>
<a href="AppenderList.jsp">어펜더</a></p>
</form>
<z:footer/>

<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %><%@ taglib prefix="z" uri="/tags/zenrevan" %><%--
	로거 (LoggerBehind): a new logger, or the logger p_id ("rootLogger" = root) with the appenders it has (selected)
	and the others; saved into log4j.properties and applied.
--%><z:header bean="com.zenrevan.aladdin.log.LoggerBehind" title="로거"/>
<form method="post" action="LoggerForm.jsp">
<table class="list">
<tr><th>로거</th><td><c:choose><c:when test="${empty logger}"><input type="text" name="id" size="50"/></c:when>
<c:otherwise><input type="hidden" name="p_id" value="<c:out value='${logger.id}'/>"/><input type="hidden" name="id" value="<c:out value='${logger.id}'/>"/><c:out value="${logger.id}"/></c:otherwise></c:choose></td></tr>
<tr><th>레벨</th><td><select name="level"><c:forTokens var="level" items="ALL,TRACE,DEBUG,INFO,WARN,ERROR,FATAL,OFF" delims=","><option<c:if test="${level == logger.level}"> selected="selected"</c:if>>${level}</option></c:forTokens></select></td></tr>
<tr><th>상위 로거에도 기록 (additivity)</th><td><select name="additivity"><option>true</option><option<c:if test="${not empty logger && !logger.additivity}"> selected="selected"</c:if>>false</option></select></td></tr>
<tr><th>어펜더</th><td><select name="appenderAssigned" multiple="multiple" size="5">
<c:forEach var="each" items="${logger.appenders}"><option selected="selected"><c:out value="${each}"/></option></c:forEach>
<c:forEach var="each" items="${appenders}"><option><c:out value="${each}"/></option></c:forEach></select></td></tr>
</table>
<p><input type="button" value="저장" onclick="doAction('${empty logger ? 'create' : 'update'}')"/> <input type="button" value="목록" onclick="location.href='LoggerList.jsp'"/></p>
</form>
<z:footer/>

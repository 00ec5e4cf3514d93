<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %><%@ taglib prefix="z" uri="/tags/zenrevan" %><%--
	어펜더 목록 (AppenderBehind): the appenders of log4j.properties; one that a logger uses is not deleted (SKCC_1033).
--%><z:header bean="com.zenrevan.aladdin.log.AppenderBehind" title="어펜더"/>
<form method="post" action="AppenderList.jsp">
<table class="list">
<tr><th></th><th>어펜더</th><th>클래스</th><th>속성</th></tr>
<c:forEach var="each" items="${appenders}">
<tr><td><input type="checkbox" name="id" value="<c:out value='${each.id}'/>"/></td>
<td><a href="<c:url value='AppenderForm.jsp'><c:param name='p_id' value='${each.id}'/></c:url>"><c:out value="${each.id}"/></a></td>
<td><c:out value="${each.klass}"/></td>
<td><c:forEach var="p" items="${each.properties}"><c:out value="${p.key}=${p.value}"/><br/></c:forEach></td></tr>
</c:forEach>
</table>
<p><input type="button" value="새 어펜더" onclick="location.href='AppenderForm.jsp'"/> <input type="button" value="삭제" onclick="doAction('delete')"/>
<a href="LoggerList.jsp">로거</a></p>
</form>
<z:footer/>

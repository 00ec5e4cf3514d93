<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %><%@ taglib prefix="z" uri="/tags/zenrevan" %><%--
	타입 핸들러 목록 (SqlTypeHandlerBehind).
--%><z:header bean="com.zenrevan.aladdin.sql.SqlTypeHandlerBehind" tx="create,update,delete" title="타입 핸들러"/><c:set var="screen" value="SqlTypeHandler"/><c:set var="list" value="sqlTypeHandlers"/>
<h3>타입 핸들러</h3>
<form method="post" action="SqlTypeHandlerList.jsp">
<%@ include file="_ListBar.jsp" %>
<table class="list">
<tr><th></th><th>Java 타입</th><th>JDBC 타입</th><th>콜백</th><th>설명</th></tr>
<c:forEach var="each" items="${sqlTypeHandlers}">
<tr><td><input type="checkbox" name="id" value="<c:out value='${each.JAVATYPE}'/>"/></td>
<td><a href="SqlTypeHandlerForm.jsp?p_id=<c:out value='${each.JAVATYPE}'/>"><c:out value="${each.JAVATYPE}"/></a></td>
<td><c:out value="${each.JDBCTYPE}"/></td><td><c:out value="${each.CALLBACK}"/></td><td><c:out value="${each.DESCRIPTION}"/></td></tr>
</c:forEach>
<z:noList var="sqlTypeHandlers" col="5"/>
</table>
<z:navigation var="sqlTypeHandlers"/>
</form>
<z:footer/>

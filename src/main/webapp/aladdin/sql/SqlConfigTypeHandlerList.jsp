<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %><%@ taglib prefix="z" uri="/tags/zenrevan" %><%--
	설정의 타입 핸들러 목록 (SqlConfigTypeHandlerBehind); the key is configId|javaType.
--%><z:header bean="com.zenrevan.aladdin.sql.SqlConfigTypeHandlerBehind" tx="create,update,delete,addItems,dropItems" title="설정의 타입 핸들러"/><c:set var="screen" value="SqlConfigTypeHandler"/><c:set var="list" value="sqlConfigTypeHandlers"/>
<h3>설정의 타입 핸들러</h3>
<form method="post" action="SqlConfigTypeHandlerList.jsp">
<%@ include file="_ListBar.jsp" %>
<table class="list">
<tr><th></th><th>설정</th><th>Java 타입</th><th>순서</th><th>JDBC 타입</th><th>콜백</th></tr>
<c:forEach var="each" items="${sqlConfigTypeHandlers}">
<tr><td><input type="checkbox" name="id" value="<c:out value='${each.CONFIG_ID}'/>|<c:out value='${each.JAVATYPE}'/>"/></td>
<td><a href="SqlConfigTypeHandlerForm.jsp?p_id1=<c:out value='${each.CONFIG_ID}'/>&amp;p_id2=<c:out value='${each.JAVATYPE}'/>"><c:out value="${each.CONFIG_ID}"/></a></td>
<td><c:out value="${each.JAVATYPE}"/></td><td><c:out value="${each.ORDERS}"/></td><td><c:out value="${each.JDBCTYPE}"/></td><td><c:out value="${each.CALLBACK}"/></td></tr>
</c:forEach>
<z:noList var="sqlConfigTypeHandlers" col="6"/>
</table>
<z:navigation var="sqlConfigTypeHandlers"/>
</form>
<z:footer/>

<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %><%@ taglib prefix="z" uri="/tags/zenrevan" %><%--
	SQL 맵 목록 (SqlMapBehind).
--%><z:header bean="com.zenrevan.aladdin.sql.SqlMapBehind" tx="create,update,delete" title="SQL 맵"/><c:set var="screen" value="SqlMap"/><c:set var="list" value="sqlMaps"/>
<h3>SQL 맵</h3>
<form method="post" action="SqlMapList.jsp">
<%@ include file="_ListBar.jsp" %>
<table class="list">
<tr><th></th><th>이름공간</th><th>설명</th></tr>
<c:forEach var="each" items="${sqlMaps}">
<tr><td><input type="checkbox" name="id" value="<c:out value='${each.ID}'/>"/></td>
<td><a href="SqlMapForm.jsp?p_id=<c:out value='${each.ID}'/>"><c:out value="${each.ID}"/></a></td>
<td><c:out value="${each.DESCRIPTION}"/></td></tr>
</c:forEach>
<z:noList var="sqlMaps" col="3"/>
</table>
<z:navigation var="sqlMaps"/>
</form>
<z:footer/>

<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %><%@ taglib prefix="z" uri="/tags/zenrevan" %><%--
	캐시 모델 목록 (SqlCacheBehind).
--%><z:header bean="com.zenrevan.aladdin.sql.SqlCacheBehind" tx="create,update,delete" title="캐시 모델"/><c:set var="screen" value="SqlCache"/><c:set var="list" value="sqlCaches"/>
<h3>캐시 모델</h3>
<form method="post" action="SqlCacheList.jsp">
<%@ include file="_ListBar.jsp" %>
이름공간 <input type="text" name="q_ns" value="<c:out value='${param.q_ns}'/>"/>
<table class="list">
<tr><th></th><th>아이디</th><th>이름공간</th><th>유형</th><th>설명</th></tr>
<c:forEach var="each" items="${sqlCaches}">
<tr><td><input type="checkbox" name="id" value="<c:out value='${each.ID}'/>"/></td>
<td><a href="SqlCacheForm.jsp?p_id=<c:out value='${each.ID}'/>"><c:out value="${each.ID}"/></a></td>
<td><c:out value="${each.NS}"/></td><td><c:out value="${each.TYPE}"/></td><td><c:out value="${each.DESCRIPTION}"/></td></tr>
</c:forEach>
<z:noList var="sqlCaches" col="5"/>
</table>
<z:navigation var="sqlCaches"/>
</form>
<z:footer/>

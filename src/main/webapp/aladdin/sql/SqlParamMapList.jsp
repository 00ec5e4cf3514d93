<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %><%@ taglib prefix="z" uri="/tags/zenrevan" %><%--
	파라미터 맵 목록 (SqlParamMapBehind).
--%><z:header bean="com.zenrevan.aladdin.sql.SqlParamMapBehind" tx="create,update,delete" title="파라미터 맵"/><c:set var="screen" value="SqlParamMap"/><c:set var="list" value="sqlParamMaps"/>
<h3>파라미터 맵</h3>
<form method="post" action="SqlParamMapList.jsp">
<%@ include file="_ListBar.jsp" %>
이름공간 <input type="text" name="q_ns" value="<c:out value='${param.q_ns}'/>"/>
<table class="list">
<tr><th></th><th>아이디</th><th>이름공간</th><th>별칭</th><th>클래스</th><th>설명</th></tr>
<c:forEach var="each" items="${sqlParamMaps}">
<tr><td><input type="checkbox" name="id" value="<c:out value='${each.ID}'/>"/></td>
<td><a href="SqlParamMapForm.jsp?p_id=<c:out value='${each.ID}'/>"><c:out value="${each.ID}"/></a></td>
<td><c:out value="${each.NS}"/></td><td><c:out value="${each.ALIAS}"/></td><td><c:out value="${each.KLASS}"/></td><td><c:out value="${each.DESCRIPTION}"/></td></tr>
</c:forEach>
<z:noList var="sqlParamMaps" col="6"/>
</table>
<z:navigation var="sqlParamMaps"/>
</form>
<z:footer/>

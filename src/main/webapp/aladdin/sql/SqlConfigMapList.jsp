<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %><%@ taglib prefix="z" uri="/tags/zenrevan" %><%--
	설정의 맵 목록 (SqlConfigMapBehind); the key is configId|mapNs.
--%><z:header bean="com.zenrevan.aladdin.sql.SqlConfigMapBehind" tx="create,update,delete,addItems,dropItems" title="설정의 맵"/><c:set var="screen" value="SqlConfigMap"/><c:set var="list" value="sqlConfigMaps"/>
<h3>설정의 맵</h3>
<form method="post" action="SqlConfigMapList.jsp">
<%@ include file="_ListBar.jsp" %>
<table class="list">
<tr><th></th><th>설정</th><th>맵</th><th>순서</th></tr>
<c:forEach var="each" items="${sqlConfigMaps}">
<tr><td><input type="checkbox" name="id" value="<c:out value='${each.CONFIG_ID}'/>|<c:out value='${each.MAP_NS}'/>"/></td>
<td><a href="SqlConfigMapForm.jsp?p_id1=<c:out value='${each.CONFIG_ID}'/>&amp;p_id2=<c:out value='${each.MAP_NS}'/>"><c:out value="${each.CONFIG_ID}"/></a></td>
<td><c:out value="${each.MAP_NS}"/></td><td><c:out value="${each.ORDERS}"/></td></tr>
</c:forEach>
<z:noList var="sqlConfigMaps" col="4"/>
</table>
<z:navigation var="sqlConfigMaps"/>
</form>
<z:footer/>

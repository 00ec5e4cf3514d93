<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %><%@ taglib prefix="z" uri="/tags/zenrevan" %><%--
	설정의 맵 (SqlConfigMapBehind): a map of a configuration (p_id1 the configuration, p_id2 the namespace) and its place in the order.
--%><z:header bean="com.zenrevan.aladdin.sql.SqlConfigMapBehind" tx="create,update,delete,addItems,dropItems" title="설정의 맵"/><c:set var="screen" value="SqlConfigMap"/><c:set var="edit" value="${not empty param.p_id1}"/><c:set var="item" value="${sqlConfigMap}"/>
<h3>설정의 맵</h3>
<form method="post" action="SqlConfigMapForm.jsp">
<table class="form">
<tr><th>설정</th><td><input type="text" name="configId" value="<c:out value='${item.CONFIG_ID}'/>" <c:if test="${edit}">readonly="readonly"</c:if>/></td></tr>
<tr><th>맵</th><td><input type="text" name="mapNs" value="<c:out value='${item.MAP_NS}'/>" <c:if test="${edit}">readonly="readonly"</c:if>/></td></tr>
<tr><th>순서</th><td><input type="text" name="orders" value="<c:out value='${item.ORDERS}'/>"/></td></tr>
</table>
<%@ include file="_FormBar.jsp" %>
</form>
<z:footer/>

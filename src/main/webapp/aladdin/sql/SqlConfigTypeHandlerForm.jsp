<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %><%@ taglib prefix="z" uri="/tags/zenrevan" %><%--
	설정의 타입 핸들러 (SqlConfigTypeHandlerBehind): a type handler of a configuration (p_id1 the configuration, p_id2 the Java type) and its place in the order.
--%><z:header bean="com.zenrevan.aladdin.sql.SqlConfigTypeHandlerBehind" tx="create,update,delete,addItems,dropItems" title="설정의 타입 핸들러"/><c:set var="screen" value="SqlConfigTypeHandler"/><c:set var="edit" value="${not empty param.p_id1}"/><c:set var="item" value="${sqlConfigTypeHandler}"/>
<h3>설정의 타입 핸들러</h3>
<form method="post" action="SqlConfigTypeHandlerForm.jsp">
<table class="form">
<tr><th>설정</th><td><input type="text" name="configId" value="<c:out value='${item.CONFIG_ID}'/>" <c:if test="${edit}">readonly="readonly"</c:if>/></td></tr>
<tr><th>Java 타입</th><td><input type="text" name="javaType" value="<c:out value='${item.JAVATYPE}'/>" <c:if test="${edit}">readonly="readonly"</c:if>/></td></tr>
<tr><th>순서</th><td><input type="text" name="orders" value="<c:out value='${item.ORDERS}'/>"/></td></tr>
</table>
<%@ include file="_FormBar.jsp" %>
</form>
<z:footer/>

<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %><%@ taglib prefix="z" uri="/tags/zenrevan" %><%--
	타입 핸들러 (SqlTypeHandlerBehind): the TypeHandlerCallback of a Java type (a class that is none is refused).
--%><z:header bean="com.zenrevan.aladdin.sql.SqlTypeHandlerBehind" tx="create,update,delete" title="타입 핸들러"/><c:set var="screen" value="SqlTypeHandler"/><c:set var="edit" value="${not empty param.p_id}"/><c:set var="item" value="${sqlTypeHandler}"/>
<h3>타입 핸들러</h3>
<form method="post" action="SqlTypeHandlerForm.jsp">
<table class="form">
<tr><th>Java 타입</th><td><input type="text" name="javaType" value="<c:out value='${item.JAVATYPE}'/>" <c:if test="${edit}">readonly="readonly"</c:if>/></td></tr>
<tr><th>JDBC 타입</th><td><input type="text" name="jdbcType" value="<c:out value='${item.JDBCTYPE}'/>"/></td></tr>
<tr><th>콜백 클래스</th><td><input type="text" name="callbackKlass" value="<c:out value='${item.CALLBACK}'/>" size="60"/></td></tr>
<tr><th>설명</th><td><input type="text" name="description" value="<c:out value='${item.DESCRIPTION}'/>" size="60"/></td></tr>
</table>
<%@ include file="_FormBar.jsp" %>
</form>
<z:footer/>

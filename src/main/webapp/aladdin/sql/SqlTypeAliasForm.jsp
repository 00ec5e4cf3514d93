<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %><%@ taglib prefix="z" uri="/tags/zenrevan" %><%--
	타입 별칭 (SqlTypeAliasBehind): an alias of a class, written into every configuration or into the map of its namespace (with no namespace: an alias iBATIS knows itself).
--%><z:header bean="com.zenrevan.aladdin.sql.SqlTypeAliasBehind" tx="create,update,delete" title="타입 별칭"/><c:set var="screen" value="SqlTypeAlias"/><c:set var="edit" value="${not empty param.p_id}"/><c:set var="item" value="${sqlTypeAlias}"/>
<h3>타입 별칭</h3>
<form method="post" action="SqlTypeAliasForm.jsp">
<table class="form">
<tr><th>별칭</th><td><input type="text" name="id" value="<c:out value='${item.ID}'/>" <c:if test="${edit}">readonly="readonly"</c:if>/></td></tr>
<tr><th>클래스</th><td><input type="text" name="klass" value="<c:out value='${item.KLASS}'/>" size="60"/></td></tr>
<tr><th>유형</th><td><select name="aliasType"><option value="C_SQL_ALIAS_TYPE_01"<c:if test="${item.ALIASTYPE == 'C_SQL_ALIAS_TYPE_01'}"> selected="selected"</c:if>>맵</option><option value="C_SQL_ALIAS_TYPE_02"<c:if test="${item.ALIASTYPE == 'C_SQL_ALIAS_TYPE_02'}"> selected="selected"</c:if>>설정</option></select></td></tr>
<tr><th>이름공간</th><td><input type="text" name="ns" value="<c:out value='${item.NS}'/>"/></td></tr>
<tr><th>설명</th><td><input type="text" name="description" value="<c:out value='${item.DESCRIPTION}'/>" size="60"/></td></tr>
</table>
<%@ include file="_FormBar.jsp" %>
</form>
<z:footer/>

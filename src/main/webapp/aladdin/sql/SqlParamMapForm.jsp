<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %><%@ taglib prefix="z" uri="/tags/zenrevan" %><%--
	파라미터 맵 (SqlParamMapBehind): a parameterMap of a namespace, of a class given by an alias or by name (java.lang classes and unknown classes are refused); the content holds its parameter elements.
--%><z:header bean="com.zenrevan.aladdin.sql.SqlParamMapBehind" tx="create,update,delete" title="파라미터 맵"/><c:set var="screen" value="SqlParamMap"/><c:set var="edit" value="${not empty param.p_id}"/><c:set var="item" value="${sqlParamMap}"/>
<h3>파라미터 맵</h3>
<form method="post" action="SqlParamMapForm.jsp">
<table class="form">
<tr><th>아이디</th><td><input type="text" name="id" value="<c:out value='${item.ID}'/>" <c:if test="${edit}">readonly="readonly"</c:if>/></td></tr>
<tr><th>이름공간</th><td><input type="text" name="ns" value="<c:out value='${item.NS}'/>"/></td></tr>
<tr><th>클래스 지정</th><td><select name="paramType"><option value="C_SQL_CLASS_TYPE_01"<c:if test="${item.PARAMTYPE == 'C_SQL_CLASS_TYPE_01'}"> selected="selected"</c:if>>별칭</option><option value="C_SQL_CLASS_TYPE_02"<c:if test="${item.PARAMTYPE == 'C_SQL_CLASS_TYPE_02'}"> selected="selected"</c:if>>클래스</option></select></td></tr>
<tr><th>별칭</th><td><select name="alias"><option value=""></option><c:forEach var="each" items="${aliases}"><option value="<c:out value='${each.ID}'/>"<c:if test="${item.ALIAS == each.ID}"> selected="selected"</c:if>><c:out value="${each.ID}"/></option></c:forEach></select></td></tr>
<tr><th>클래스</th><td><input type="text" name="klass" value="<c:out value='${item.KLASS}'/>" size="60"/></td></tr>
<tr><th>내용</th><td><textarea name="content" rows="8" cols="80"><c:out value="${item.CONTENT}"/></textarea></td></tr>
<tr><th>설명</th><td><input type="text" name="description" value="<c:out value='${item.DESCRIPTION}'/>" size="60"/></td></tr>
</table>
<%@ include file="_FormBar.jsp" %>
</form>
<z:footer/>

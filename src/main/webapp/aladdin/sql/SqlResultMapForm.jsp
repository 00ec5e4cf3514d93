<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %><%@ taglib prefix="z" uri="/tags/zenrevan" %><%--
	결과 맵 (SqlResultMapBehind): a resultMap of a namespace, of a class given by an alias or by name (a class that does not load is refused; alias xml takes an xmlName); the content holds its result elements.
--%><z:header bean="com.zenrevan.aladdin.sql.SqlResultMapBehind" tx="create,update,delete" title="결과 맵"/><c:set var="screen" value="SqlResultMap"/><c:set var="edit" value="${not empty param.p_id}"/><c:set var="item" value="${sqlResultMap}"/>
<h3>결과 맵</h3>
<form method="post" action="SqlResultMapForm.jsp">
<table class="form">
<tr><th>아이디</th><td><input type="text" name="id" value="<c:out value='${item.ID}'/>" <c:if test="${edit}">readonly="readonly"</c:if>/></td></tr>
<tr><th>이름공간</th><td><input type="text" name="ns" value="<c:out value='${item.NS}'/>"/></td></tr>
<tr><th>클래스 지정</th><td><select name="resultType"><option value="C_SQL_CLASS_TYPE_01"<c:if test="${item.RESULTTYPE == 'C_SQL_CLASS_TYPE_01'}"> selected="selected"</c:if>>별칭</option><option value="C_SQL_CLASS_TYPE_02"<c:if test="${item.RESULTTYPE == 'C_SQL_CLASS_TYPE_02'}"> selected="selected"</c:if>>클래스</option></select></td></tr>
<tr><th>별칭</th><td><select name="alias"><option value=""></option><c:forEach var="each" items="${aliases}"><option value="<c:out value='${each.ID}'/>"<c:if test="${item.ALIAS == each.ID}"> selected="selected"</c:if>><c:out value="${each.ID}"/></option></c:forEach></select></td></tr>
<tr><th>클래스</th><td><input type="text" name="klass" value="<c:out value='${item.KLASS}'/>" size="60"/></td></tr>
<tr><th>상위 맵 (extends)</th><td><select name="parentId"><option value=""></option><c:forEach var="each" items="${resultMaps}"><option value="<c:out value='${each.ID}'/>"<c:if test="${item.PARENTID == each.ID}"> selected="selected"</c:if>><c:out value="${each.ID}"/></option></c:forEach></select></td></tr>
<tr><th>xmlName</th><td><input type="text" name="xmlName" value="<c:out value='${item.XMLNAME}'/>"/></td></tr>
<tr><th>groupBy</th><td><input type="text" name="groupBy" value="<c:out value='${item.GROUPBY}'/>"/></td></tr>
<tr><th>내용</th><td><textarea name="content" rows="8" cols="80"><c:out value="${item.CONTENT}"/></textarea></td></tr>
<tr><th>설명</th><td><input type="text" name="description" value="<c:out value='${item.DESCRIPTION}'/>" size="60"/></td></tr>
</table>
<%@ include file="_FormBar.jsp" %>
</form>
<z:footer/>

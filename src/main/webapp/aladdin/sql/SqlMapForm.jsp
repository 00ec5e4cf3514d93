<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %><%@ taglib prefix="z" uri="/tags/zenrevan" %><%--
	SQL 맵 (SqlMapBehind): a namespace; for a saved one its XML (mode toXml) and its statements.
--%><z:header bean="com.zenrevan.aladdin.sql.SqlMapBehind" tx="create,update,delete" title="SQL 맵"/><c:set var="screen" value="SqlMap"/><c:set var="edit" value="${not empty param.p_id}"/><c:set var="item" value="${sqlMap}"/>
<h3>SQL 맵</h3>
<form method="post" action="SqlMapForm.jsp">
<table class="form">
<tr><th>이름공간</th><td><input type="text" name="id" value="<c:out value='${item.ID}'/>" <c:if test="${edit}">readonly="readonly"</c:if>/></td></tr>
<tr><th>설명</th><td><input type="text" name="description" value="<c:out value='${item.DESCRIPTION}'/>" size="60"/></td></tr>
</table>
<%@ include file="_FormBar.jsp" %>
<c:if test="${edit}"><c:set var="ns"><c:out value="${item.ID}"/></c:set>
<a href="SqlMapForm.jsp?mode=toXml&amp;id=${ns}" target="_blank">XML</a> <a href="SqlStatementList.jsp?q_ns=${ns}">문장</a></c:if>
</form>
<z:footer/>

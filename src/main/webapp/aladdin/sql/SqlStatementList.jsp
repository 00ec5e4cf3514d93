<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %><%@ taglib prefix="z" uri="/tags/zenrevan" %><%--
	SQL 문장 목록 (SqlStatementBehind); the key is ns|id.
--%><z:header bean="com.zenrevan.aladdin.sql.SqlStatementBehind" tx="create,update,delete" title="SQL 문장"/><c:set var="screen" value="SqlStatement"/><c:set var="list" value="sqlStatements"/>
<h3>SQL 문장</h3>
<form method="post" action="SqlStatementList.jsp">
<%@ include file="_ListBar.jsp" %>
이름공간 <input type="text" name="q_ns" value="<c:out value='${param.q_ns}'/>"/>
<table class="list">
<tr><th></th><th>이름공간</th><th>아이디</th><th>유형</th><th>설명</th></tr>
<c:forEach var="each" items="${sqlStatements}">
<tr><td><input type="checkbox" name="id" value="<c:out value='${each.NS}'/>|<c:out value='${each.ID}'/>"/></td>
<td><a href="SqlStatementForm.jsp?p_id1=<c:out value='${each.NS}'/>&amp;p_id2=<c:out value='${each.ID}'/>"><c:out value="${each.NS}"/></a></td>
<td><c:out value="${each.ID}"/></td><td><c:out value="${each.TYPE}"/></td><td><c:out value="${each.DESCRIPTION}"/></td></tr>
</c:forEach>
<z:noList var="sqlStatements" col="5"/>
</table>
<z:navigation var="sqlStatements"/>
</form>
<z:footer/>

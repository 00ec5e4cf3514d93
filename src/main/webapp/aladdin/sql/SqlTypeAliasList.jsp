<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %><%@ taglib prefix="z" uri="/tags/zenrevan" %><%--
	타입 별칭 목록 (SqlTypeAliasBehind).
--%><z:header bean="com.zenrevan.aladdin.sql.SqlTypeAliasBehind" tx="create,update,delete" title="타입 별칭"/><c:set var="screen" value="SqlTypeAlias"/><c:set var="list" value="sqlTypeAliass"/>
<h3>타입 별칭</h3>
<form method="post" action="SqlTypeAliasList.jsp">
<%@ include file="_ListBar.jsp" %>
<table class="list">
<tr><th></th><th>별칭</th><th>클래스</th><th>유형</th><th>이름공간</th><th>설명</th></tr>
<c:forEach var="each" items="${sqlTypeAliass}">
<tr><td><input type="checkbox" name="id" value="<c:out value='${each.ID}'/>"/></td>
<td><a href="SqlTypeAliasForm.jsp?p_id=<c:out value='${each.ID}'/>"><c:out value="${each.ID}"/></a></td>
<td><c:out value="${each.KLASS}"/></td><td><c:out value="${each.ALIASTYPE}"/></td><td><c:out value="${each.NS}"/></td><td><c:out value="${each.DESCRIPTION}"/></td></tr>
</c:forEach>
<z:noList var="sqlTypeAliass" col="6"/>
</table>
<z:navigation var="sqlTypeAliass"/>
</form>
<z:footer/>

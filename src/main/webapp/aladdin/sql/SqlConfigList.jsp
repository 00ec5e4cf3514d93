<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %><%@ taglib prefix="z" uri="/tags/zenrevan" %><%--
	SQL 설정 목록 (SqlConfigBehind).
--%><z:header bean="com.zenrevan.aladdin.sql.SqlConfigBehind" tx="create,update,delete" title="SQL 설정"/><c:set var="screen" value="SqlConfig"/><c:set var="list" value="sqlConfigs"/>
<h3>SQL 설정</h3>
<form method="post" action="SqlConfigList.jsp">
<%@ include file="_ListBar.jsp" %>
<table class="list">
<tr><th></th><th>아이디</th><th>트랜잭션 관리자</th><th>설명</th></tr>
<c:forEach var="each" items="${sqlConfigs}">
<tr><td><input type="checkbox" name="id" value="<c:out value='${each.ID}'/>"/></td>
<td><a href="SqlConfigForm.jsp?p_id=<c:out value='${each.ID}'/>"><c:out value="${each.ID}"/></a></td>
<td><c:out value="${each.TXID}"/></td><td><c:out value="${each.DESCRIPTION}"/></td></tr>
</c:forEach>
<z:noList var="sqlConfigs" col="4"/>
</table>
<z:navigation var="sqlConfigs"/>
</form>
<z:footer/>

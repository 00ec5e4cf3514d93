<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %><%@ taglib prefix="z" uri="/tags/zenrevan" %><%--
	트랜잭션 관리자 목록 (SqlTxBehind).
--%><z:header bean="com.zenrevan.aladdin.sql.SqlTxBehind" tx="create,update,delete" title="트랜잭션 관리자"/><c:set var="screen" value="SqlTx"/><c:set var="list" value="sqlTxs"/>
<h3>트랜잭션 관리자</h3>
<form method="post" action="SqlTxList.jsp">
<%@ include file="_ListBar.jsp" %>
<table class="list">
<tr><th></th><th>아이디</th><th>유형</th><th>데이터 소스</th><th>설명</th></tr>
<c:forEach var="each" items="${sqlTxs}">
<tr><td><input type="checkbox" name="id" value="<c:out value='${each.ID}'/>"/></td>
<td><a href="SqlTxForm.jsp?p_id=<c:out value='${each.ID}'/>"><c:out value="${each.ID}"/></a></td>
<td><c:out value="${each.TXMGRTYPE}"/></td><td><c:out value="${each.DSPROPS}"/></td><td><c:out value="${each.DESCRIPTION}"/></td></tr>
</c:forEach>
<z:noList var="sqlTxs" col="5"/>
</table>
<z:navigation var="sqlTxs"/>
</form>
<z:footer/>

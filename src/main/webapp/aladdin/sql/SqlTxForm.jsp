<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %><%@ taglib prefix="z" uri="/tags/zenrevan" %><%--
	트랜잭션 관리자 (SqlTxBehind): the transactionManager type and the JNDI name of the DataSource of a configuration.
--%><z:header bean="com.zenrevan.aladdin.sql.SqlTxBehind" tx="create,update,delete" title="트랜잭션 관리자"/><c:set var="screen" value="SqlTx"/><c:set var="edit" value="${not empty param.p_id}"/><c:set var="item" value="${sqlTx}"/>
<h3>트랜잭션 관리자</h3>
<form method="post" action="SqlTxForm.jsp">
<table class="form">
<tr><th>아이디</th><td><input type="text" name="id" value="<c:out value='${item.ID}'/>" <c:if test="${edit}">readonly="readonly"</c:if>/></td></tr>
<tr><th>유형</th><td><select name="txMgrType"><option value="JDBC"<c:if test="${item.TXMGRTYPE == 'JDBC'}"> selected="selected"</c:if>>JDBC</option><option value="JTA"<c:if test="${item.TXMGRTYPE == 'JTA'}"> selected="selected"</c:if>>JTA</option><option value="EXTERNAL"<c:if test="${item.TXMGRTYPE == 'EXTERNAL'}"> selected="selected"</c:if>>EXTERNAL</option></select></td></tr>
<tr><th>데이터 소스 (JNDI)</th><td><input type="text" name="dsProps" value="<c:out value='${item.DSPROPS}'/>" size="40"/></td></tr>
<tr><th>설명</th><td><input type="text" name="description" value="<c:out value='${item.DESCRIPTION}'/>" size="60"/></td></tr>
</table>
<%@ include file="_FormBar.jsp" %>
</form>
<z:footer/>

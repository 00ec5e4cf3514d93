<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %><%@ taglib prefix="z" uri="/tags/zenrevan" %><z:controller bean="com.zenrevan.aladdin.test.MultiTransactionTestBehind" tx="createTransaction,deleteTransaction"/><%--
	두 데이터 소스 트랜잭션 시험: a key is added to (deleted from) the tables of both data sources
	(parameters test.transaction.dataSource1/2) in one JTA transaction; with "실패" checked the mode fails after
	its writes and both roll back.
--%><z:header title="두 데이터 소스 트랜잭션 시험"/>
<z:tabMenu id="M_ADMIN_TEST" selected="M_TEST_MULTI_TX"/>
<form name="createForm" method="post" action="MultiTransactionTest.jsp">
<input type="hidden" name="mode" value="createTransaction"/>
<p>키 <input type="text" name="key"/> <label><input type="checkbox" name="tx" value="true"/> 추가 후 실패 (rollback)</label>
<input type="submit" value="추가"/></p>
</form>
<form name="listForm" method="post" action="MultiTransactionTest.jsp">
<input type="hidden" name="mode" value="deleteTransaction"/>
<table class="list">
<tr><th></th><th>데이터 소스 1</th></tr>
<c:forEach var="each" items="${ones}">
<tr><td><input type="checkbox" name="p_key" value="<c:out value='${each.KEY}'/>"/></td><td id="one-<c:out value='${each.KEY}'/>"><c:out value="${each.KEY}"/></td></tr>
</c:forEach>
<z:noList var="ones" col="2"/>
</table>
<table class="list">
<tr><th>데이터 소스 2</th></tr>
<c:forEach var="each" items="${others}">
<tr><td id="other-<c:out value='${each.KEY}'/>"><c:out value="${each.KEY}"/></td></tr>
</c:forEach>
<z:noList var="others" col="1"/>
</table>
<p><label><input type="checkbox" name="tx" value="true"/> 삭제 후 실패 (rollback)</label> <input type="submit" value="선택 삭제"/></p>
</form>
<z:footer/>

<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %><%@ taglib prefix="z" uri="/tags/zenrevan" %><z:controller bean="com.zenrevan.aladdin.test.TransactionTestBehind" tx="createTransaction,deleteTransaction"/><%--
	트랜잭션 시험: keys added and deleted in the page's transaction; a delete with "실패" checked fails after
	its deletes, which roll back; an existing key is refused.
--%><z:header title="트랜잭션 시험"/>
<z:tabMenu id="M_ADMIN_TEST" selected="M_TEST_TX"/>
<form name="createForm" method="post" action="TransactionTest.jsp">
<input type="hidden" name="mode" value="createTransaction"/>
<p>키 <input type="text" name="key"/> <input type="submit" value="추가"/></p>
</form>
<form name="listForm" method="post" action="TransactionTest.jsp">
<input type="hidden" name="mode" value="deleteTransaction"/>
<table class="list">
<tr><th></th><th>키</th></tr>
<c:forEach var="each" items="${transactions}">
<tr><td><input type="checkbox" name="p_key" value="<c:out value='${each.KEY}'/>"/></td><td id="key-<c:out value='${each.KEY}'/>"><c:out value="${each.KEY}"/></td></tr>
</c:forEach>
<z:noList var="transactions" col="2"/>
</table>
<p><label><input type="checkbox" name="tx" value="true"/> 삭제 후 실패 (rollback)</label> <input type="submit" value="선택 삭제"/></p>
</form>
<z:footer/>

<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %><%@ taglib prefix="z" uri="/tags/zenrevan" %><z:controller bean="com.zenrevan.aladdin.test.clob.ClobBehind" tx="create,update,delete"/><%--
	CLOB 시험: rows with a large text (CLOB), written through iBATIS or the Oracle 8i LOB path (ClobForm.jsp),
	deleted by the checked ids.
--%><z:header title="CLOB 시험"/>
<z:tabMenu id="M_ADMIN_TEST" selected="M_TEST_CLOB"/>
<form name="listForm" method="post" action="ClobList.jsp">
<input type="hidden" name="mode" value="delete"/>
<table class="list">
<tr><th></th><th>ID</th><th>글자 수</th><th>수정자</th><th>수정 일시</th></tr>
<c:forEach var="each" items="${clobs}">
<tr id="clob-<c:out value='${each.ID}'/>"><td><input type="checkbox" name="id" value="<c:out value='${each.ID}'/>"/></td>
<td><a href="ClobForm.jsp?p_id=<c:out value='${each.ID}'/>"><c:out value="${each.ID}"/></a></td>
<td class="length"><c:out value="${each.CONTENT_LENGTH}"/></td><td><c:out value="${each.UPDATED_BY}"/></td><td><c:out value="${each.UPDATED_AT}"/></td></tr>
</c:forEach>
<z:noList var="clobs" col="5"/>
</table>
<p><a href="ClobForm.jsp">등록</a> | <input type="submit" value="선택 삭제"/></p>
</form>
<z:footer/>

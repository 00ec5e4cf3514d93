<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %><%@ taglib prefix="z" uri="/tags/zenrevan" %><%--
	COTS 목록 표 (cotss): part of CotsList.jsp, and the answer of its ajaxList.
--%><table class="list">
<tr><th></th><th>ID</th><th>이름</th><th>버전</th><th>공급사</th><th>설명</th></tr>
<c:forEach var="each" items="${cotss}">
<tr id="cots-<c:out value='${each.ID}'/>"><td><input type="checkbox" name="id" value="<c:out value='${each.ID}'/>"/></td>
<td><a href="CotsForm.jsp?p_id=<c:out value='${each.ID}'/>"><c:out value="${each.ID}"/></a></td><td><c:out value="${each.NAME}"/></td>
<td><c:out value="${each.VERSION}"/></td><td><c:out value="${each.VENDOR}"/></td><td><c:out value="${each.DESCRIPTION}"/></td></tr>
</c:forEach>
<z:noList var="cotss" col="6"/>
</table>
<z:navigation var="cotss"/>

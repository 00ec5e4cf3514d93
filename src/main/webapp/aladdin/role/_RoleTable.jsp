<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %><%@ taglib prefix="z" uri="/tags/zenrevan" %><%--
	역할의 사용자 (RoleForm.jsp, and the answer of RoleBehind's ajaxList / ajaxCreate / ajaxDelete): one page of them.
--%><form name="usersForm" method="post" action="RoleForm.jsp" onsubmit="return false;">
<input type="hidden" name="p_id" value="<c:out value='${param.p_id}'/>"/><input type="hidden" name="pageNo" value="<c:out value='${param.pageNo}'/>"/>
<table class="list">
<tr><th></th><th>아이디</th><th>이름</th><th>전자우편</th><th>상태</th></tr>
<c:forEach var="each" items="${users}">
<tr><td><input type="checkbox" name="id" value="<c:out value='${each.ID}'/>"/></td><td><c:out value="${each.ID}"/></td>
<td><c:out value="${each.NAME}"/></td><td><c:out value="${each.EMAIL}"/></td><td><c:out value="${each.STATUS}"/></td></tr>
</c:forEach>
<z:noList var="users" col="5"/>
</table>
<z:navigation var="users" params="'pageNo', 'usersForm'"/>
<button onclick="ajaxPost('RoleForm.jsp', formData(this.form) + '&mode=ajaxDelete', 'users'); return false;">빼기</button>
</form>

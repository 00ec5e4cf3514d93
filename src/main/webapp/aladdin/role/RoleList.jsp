<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %><%@ taglib prefix="z" uri="/tags/zenrevan" %><%--
	역할 목록 (RoleBehind): search and page the roles, delete the checked ones (with their mappings), open the form.
--%><z:controller bean="com.zenrevan.aladdin.role.RoleBehind" tx="create,update,delete,ajaxCreate,ajaxDelete"/><z:header title="역할"/>
<h3>역할</h3>
<form name="listForm" method="post" action="RoleList.jsp">
<input type="hidden" name="pageNo" value="<c:out value='${param.pageNo}'/>"/>
아이디 <input type="text" name="q_id" value="<c:out value='${param.q_id}'/>"/>
이름 <input type="text" name="q_name" value="<c:out value='${param.q_name}'/>"/>
<button onclick="this.form.pageNo.value = 1; this.form.submit(); return false;">조회</button>
<button onclick="location.href = 'RoleForm.jsp'; return false;">추가</button>
<button onclick="if (confirm('삭제하시겠습니까?')) doAction('delete', this.form); return false;">삭제</button>
(<z:count var="roles"/>)
<table class="list">
<tr><th></th><th>아이디</th><th>이름</th><th>상태</th><th>설명</th></tr>
<c:forEach var="each" items="${roles}">
<tr><td><input type="checkbox" name="id" value="<c:out value='${each.ID}'/>"/></td>
<td><a href="RoleForm.jsp?p_id=<c:out value='${each.ID}'/>"><c:out value="${each.ID}"/></a></td>
<td><c:out value="${each.NAME}"/></td><td><c:out value="${each.STATUS}"/></td><td><c:out value="${each.DESCRIPTION}"/></td></tr>
</c:forEach>
<z:noList var="roles" col="5"/>
</table>
<z:navigation var="roles"/>
</form>
<z:footer/>

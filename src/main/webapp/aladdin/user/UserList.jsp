<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %><%@ taglib prefix="z" uri="/tags/zenrevan" %><%--
	사용자 목록 (UserBehind): search and page the users, delete the checked ones, open the form, switch to a user.
--%><z:controller bean="com.zenrevan.aladdin.user.UserBehind" tx="create,update,delete,ajaxAddRoles,ajaxDropRoles,ajaxCreateOrg,ajaxUpdateOrg,ajaxDeleteOrg"/><z:header title="사용자"/>
<h3>사용자</h3>
<form name="listForm" method="post" action="UserList.jsp">
<input type="hidden" name="pageNo" value="<c:out value='${param.pageNo}'/>"/>
아이디 <input type="text" name="q_id" value="<c:out value='${param.q_id}'/>"/>
이름 <input type="text" name="q_name" value="<c:out value='${param.q_name}'/>"/>
<button onclick="this.form.pageNo.value = 1; this.form.submit(); return false;">조회</button>
<button onclick="location.href = 'UserForm.jsp'; return false;">추가</button>
<button onclick="if (confirm('삭제하시겠습니까?')) doAction('delete', this.form); return false;">삭제</button>
(<z:count var="users"/>)
<table class="list">
<tr><th></th><th>아이디</th><th>이름</th><th>전자우편</th><th>전화</th><th>상태</th><th></th></tr>
<c:forEach var="each" items="${users}">
<tr><td><input type="checkbox" name="id" value="<c:out value='${each.ID}'/>"/></td>
<td><a href="UserForm.jsp?p_id=<c:out value='${each.ID}'/>"><c:out value="${each.ID}"/></a></td>
<td><c:out value="${each.NAME}"/></td><td><c:out value="${each.EMAIL}"/></td><td><c:out value="${each.PHONE}"/></td>
<td><c:out value="${each.STATUS}"/></td>
<td><a href="changeUser.do?p_mode=1&amp;id=<c:out value='${each.ID}'/>">사용자 전환</a></td></tr>
</c:forEach>
<z:noList var="users" col="7"/>
</table>
<z:navigation var="users"/>
</form>
<z:footer/>

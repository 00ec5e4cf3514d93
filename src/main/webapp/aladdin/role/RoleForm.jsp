<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %><%@ taglib prefix="z" uri="/tags/zenrevan" %><%--
	역할 (RoleBehind): create or update a role (p_id: the role to edit), and its users (_RoleTable.jsp, changed
	through the ajax modes; users are added from UserPopup.jsp or OrgUserPopup.jsp).
--%><z:controller bean="com.zenrevan.aladdin.role.RoleBehind" tx="create,update,delete,ajaxCreate,ajaxDelete"/><z:header title="역할"/>
<h3>역할</h3>
<form name="roleForm" method="post" action="RoleForm.jsp">
<table class="form">
<tr><th>아이디</th><td><input type="text" name="id" value="<c:out value='${role.ID}'/>" <c:if test="${not empty role}">readonly="readonly"</c:if>/></td></tr>
<tr><th>이름</th><td><input type="text" name="name" value="<c:out value='${role.NAME}'/>"/></td></tr>
<tr><th>상태</th><td><select name="status"><option value="Y">사용</option><option value="N" <c:if test="${role.STATUS == 'N'}">selected="selected"</c:if>>중지</option></select></td></tr>
<tr><th>설명</th><td><input type="text" name="description" value="<c:out value='${role.DESCRIPTION}'/>"/></td></tr>
</table>
<button onclick="doAction('${empty role ? 'create' : 'update'}', this.form); return false;">저장</button>
<button onclick="location.href = 'RoleList.jsp'; return false;">목록</button>
</form>
<c:if test="${not empty role}">
<h3>사용자</h3>
<script type="text/javascript">
// UserPopup.jsp hands the chosen user ids here
function selectUsers(ids) {
	var data = 'mode=ajaxCreate&p_id=' + encodeURIComponent('<c:out value="${role.ID}"/>');
	for (var i = 0; i < ids.length; i++) data += '&id=' + encodeURIComponent(ids[i]);
	ajaxPost('RoleForm.jsp', data, 'users');
}
</script>
<button onclick="openPopup('../user/UserPopup.jsp', 'userPopup'); return false;">사용자 추가</button> <button onclick="openPopup('../popup/OrgUserPopup.jsp', 'orgUserPopup'); return false;">조직에서 추가</button>
<div id="users"><jsp:include page="_RoleTable.jsp"/></div>
</c:if>
<z:footer/>

<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %><%@ taglib prefix="z" uri="/tags/zenrevan" %><%--
	사용자 선택 (pop-up, UserPopupBehind): search and page the users; the ids of the checked ones go to the
	opener's selectUsers(ids).
--%><z:controller bean="com.zenrevan.aladdin.user.UserPopupBehind"/><z:header title="사용자 선택" template="/WEB-INF/template/popup.jsp"/>
<script type="text/javascript">
function choose(form) {
	var ids = [];
	for (var i = 0; i < form.elements.length; i++) {
		if (form.elements[i].name == 'id' && form.elements[i].checked) ids.push(form.elements[i].value);
	}
	opener.selectUsers(ids);
	window.close();
}
</script>
<form name="popupForm" method="post" action="UserPopup.jsp">
<input type="hidden" name="pageNo" value="<c:out value='${param.pageNo}'/>"/>
아이디 <input type="text" name="q_id" value="<c:out value='${param.q_id}'/>"/>
이름 <input type="text" name="q_name" value="<c:out value='${param.q_name}'/>"/>
<button onclick="this.form.pageNo.value = 1; this.form.submit(); return false;">조회</button>
<button onclick="choose(this.form); return false;">선택</button>
<table class="list">
<tr><th></th><th>아이디</th><th>이름</th><th>전자우편</th></tr>
<c:forEach var="each" items="${users}">
<tr><td><input type="checkbox" name="id" value="<c:out value='${each.ID}'/>"/></td><td><c:out value="${each.ID}"/></td>
<td><c:out value="${each.NAME}"/></td><td><c:out value="${each.EMAIL}"/></td></tr>
</c:forEach>
<z:noList var="users" col="4"/>
</table>
<z:navigation var="users"/>
</form>
<z:footer template="/WEB-INF/template/popup.jsp"/>

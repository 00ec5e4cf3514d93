<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %><%@ taglib prefix="z" uri="/tags/zenrevan" %><%--
	조직 선택 (pop-up, OrganizationPopupBehind): the organization tree (OrganizationTreeModel / Renderer) and a
	search over every organization; the chosen one goes to the opener's selectOrganization(id, name).
--%><z:controller bean="com.zenrevan.aladdin.organization.OrganizationPopupBehind"/><z:header title="조직 선택" template="/WEB-INF/template/popup.jsp"/>
<script type="text/javascript">
// a click on a name of the tree (OrganizationTreeRenderer) or of the list
function selectNode(node, id, name) {
	opener.selectOrganization(id, name);
	window.close();
}
</script>
<z:tree root="O_ROOT" model="com.zenrevan.component.organization.OrganizationTreeModel" renderer="com.zenrevan.component.organization.OrganizationTreeRenderer"/>
<form name="popupForm" method="post" action="OrganizationPopup.jsp">
<input type="hidden" name="pageNo" value="<c:out value='${param.pageNo}'/>"/>
아이디 <input type="text" name="q_id" value="<c:out value='${param.q_id}'/>"/>
이름 <input type="text" name="q_name" value="<c:out value='${param.q_name}'/>"/>
<button onclick="this.form.pageNo.value = 1; this.form.submit(); return false;">조회</button>
<table class="list">
<tr><th>아이디</th><th>이름</th><th>상위</th><th>상태</th></tr>
<c:forEach var="each" items="${organizations}">
<tr><td><c:out value="${each.ID}"/></td>
<td><a href="#" onclick="selectNode(this, '<c:out value="${each.ID}"/>', '<c:out value="${each.NAME}"/>'); return false;"><c:out value="${each.NAME}"/></a></td>
<td><c:out value="${each.PARENT_ID}"/></td><td><c:out value="${each.STATUS}"/></td></tr>
</c:forEach>
<z:noList var="organizations" col="4"/>
</table>
<z:navigation var="organizations"/>
</form>
<z:footer template="/WEB-INF/template/popup.jsp"/>

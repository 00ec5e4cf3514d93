<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %><%@ taglib prefix="z" uri="/tags/zenrevan" %><z:controller bean="com.zenrevan.aladdin.menu.MenuBehind" tx="create,update,delete,ajaxAddRoles,ajaxDropRoles"/><%--
	메뉴 관리: one level of the menu tree (q_id, from M_ROOT): the menu, its siblings and a page of its children.
	The main page's menus and tree read the menu component, which shows the changes after its refresh.
--%><z:header title="메뉴 관리"/>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<z:tabMenu id="M_ADMIN_BASE" selected="M_MENU"/>
<script type="text/javascript">
function deleteMenu(id) {
	if (!confirm('삭제하시겠습니까?')) return;
	setField(document.listForm, 'id', id);
	doAction('delete', document.listForm);
}
function afterOrderChange() {
	document.listForm.submit();
}
</script>
<table><tr><td valign="top">
<z:tree root="M_ROOT" model="com.zenrevan.aladdin.menu.MenuTreeModel" renderer="com.zenrevan.aladdin.menu.MenuTreeRenderer" openNode="${menu.ID}"/>
</td><td valign="top">
<form name="listForm" method="post" action="MenuList.jsp">
<input type="hidden" name="q_id" value="<c:out value='${menu.ID}'/>"/>
<input type="hidden" name="q_pageLevel" value="<c:out value='${pageLevel}'/>"/>
<p>같은 단계:
<c:forEach var="each" items="${menus}"><a href="MenuList.jsp?q_id=<c:out value='${each.ID}'/>&amp;q_pageLevel=<c:out value='${pageLevel}'/>"><c:out value="${each.NAME}"/></a> </c:forEach>
<c:if test="${not empty parentMenu}">| 상위: <a href="MenuList.jsp?q_id=<c:out value='${parentMenu.ID}'/>&amp;q_pageLevel=<c:out value='${pageLevel - 1}'/>"><c:out value="${parentMenu.NAME}"/></a></c:if></p>
<h3 id="current"><c:out value="${menu.NAME}"/> (<c:out value="${menu.ID}"/>)
<a href="MenuForm.jsp?id=<c:out value='${menu.ID}'/>&amp;q_id=<c:out value='${empty menu.PARENT_ID ? menu.ID : menu.PARENT_ID}'/>">수정</a></h3>
<table class="list">
<tr><th>ID</th><th>이름</th><th>대상</th><th>사용</th><th>순서</th><th></th></tr>
<c:forEach var="each" items="${children}">
<tr id="child-<c:out value='${each.ID}'/>"><td><a href="MenuList.jsp?q_id=<c:out value='${each.ID}'/>&amp;q_pageLevel=<c:out value='${pageLevel + 1}'/>"><c:out value="${each.ID}"/></a></td>
<td><c:out value="${each.NAME}"/></td><td><c:out value="${each.TARGET}"/></td><td><c:out value="${each.STATUS}"/></td><td><c:out value="${each.ORDERS}"/></td>
<td><a href="MenuForm.jsp?id=<c:out value='${each.ID}'/>&amp;q_id=<c:out value='${menu.ID}'/>">수정</a>
<a href="#" onclick="deleteMenu('<c:out value="${each.ID}"/>'); return false;">삭제</a></td></tr>
</c:forEach>
<z:noList var="children" col="6"/>
</table>
<z:navigation var="children" params="'q_pageNo${pageLevel}'"/>
</form>
<p><a href="MenuForm.jsp?parentId=<c:out value='${menu.ID}'/>&amp;q_id=<c:out value='${menu.ID}'/>">하위 메뉴 추가</a>
| <a href="#" onclick="openPopup('${ctx}/aladdin/popup/OrderPopup.jsp?getStatement=aladdin.menu.getMenus&amp;updateStatement=aladdin.menu.updateOrder&amp;p_parent_id=<c:out value='${menu.ID}'/>', 'order'); return false;">하위 메뉴 순서</a>
| <a href="#" onclick="openPopup('${ctx}/RefreshComponent.do?mode=local&amp;c_interface=com.zenrevan.component.menu.IMenuManagement&amp;moduleId=com.zenrevan.component.IMenuManagement', 'refresh'); return false;">메뉴 새로 고침</a> (메인 화면의 메뉴와 트리에 반영)</p>
</td></tr></table>
<z:footer/>

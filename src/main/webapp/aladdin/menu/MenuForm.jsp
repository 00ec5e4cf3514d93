<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %><%@ taglib prefix="z" uri="/tags/zenrevan" %><z:controller bean="com.zenrevan.aladdin.menu.MenuBehind" tx="create,update,delete,ajaxAddRoles,ajaxDropRoles"/><%--
	메뉴 등록/수정 (id: the menu to edit; parentId: the parent of a new menu) and the roles of the menu.
	create and update go on to MenuList.jsp of q_id.
--%><z:header title="메뉴"/>
<script type="text/javascript">
function changeRoles(mode, select) {
	var data = 'mode=' + mode + '&menu=' + encodeURIComponent(document.menuForm.id.value);
	for (var i = 0; i < select.options.length; i++) {
		if (select.options[i].selected) data += '&role=' + encodeURIComponent(select.options[i].value);
	}
	ajaxPost('MenuForm.jsp', data);
}
</script>
<form name="menuForm" method="post" action="MenuForm.jsp">
<input type="hidden" name="mode" value="${empty menu ? 'create' : 'update'}"/>
<input type="hidden" name="q_id" value="<c:out value='${param.q_id}'/>"/>
<input type="hidden" name="parentId" value="<c:out value='${empty menu ? param.parentId : menu.PARENT_ID}'/>"/>
<table>
<tr><th>ID</th><td><c:choose><c:when test="${empty menu}"><input type="text" name="id"/></c:when>
<c:otherwise><input type="hidden" name="id" value="<c:out value='${menu.ID}'/>"/><c:out value="${menu.ID}"/></c:otherwise></c:choose></td></tr>
<tr><th>이름</th><td><input type="text" name="name" value="<c:out value='${menu.NAME}'/>"/></td></tr>
<tr><th>영문 이름</th><td><input type="text" name="nameEn" value="<c:out value='${menu.NAME_EN}'/>"/></td></tr>
<tr><th>대상 (화면 경로)</th><td><input type="text" name="target" size="50" value="<c:out value='${menu.TARGET}'/>"/></td></tr>
<tr><th>사용</th><td><select name="status"><option value="Y">사용</option><option value="N" ${menu.STATUS == 'N' ? 'selected' : ''}>사용 안 함</option></select></td></tr>
<tr><th>유형</th><td><select name="type"><option value="0">-</option>
<c:forEach var="each" items="${menuTypes}"><option value="${each.value}" ${menu.TYPE == each.value ? 'selected' : ''}><c:out value="${each.name}"/></option></c:forEach></select></td></tr>
<tr><th>이미지</th><td><input type="text" name="image" value="<c:out value='${menu.IMAGE}'/>"/></td></tr>
<tr><th>크기</th><td><input type="text" name="sizes" value="<c:out value='${empty menu ? 0 : menu.SIZES}'/>"/></td></tr>
<tr><th>설명</th><td><textarea name="description" cols="50" rows="3"><c:out value="${menu.DESCRIPTION}"/></textarea></td></tr>
</table>
<input type="submit" value="저장"/> <a href="MenuList.jsp?q_id=<c:out value='${param.q_id}'/>">목록</a>
</form>
<c:if test="${not empty menu}">
<h3>역할 (없으면 모든 사용자)</h3>
<table><tr>
<td>지정된 역할<br/><select id="assignedRoles" multiple="multiple" size="6"><c:forEach var="each" items="${assignedRoles}"><option value="<c:out value='${each.ID}'/>"><c:out value="${each.NAME}"/></option></c:forEach></select></td>
<td><button type="button" onclick="changeRoles('ajaxAddRoles', document.getElementById('roles'))">&lt; 추가</button><br/>
<button type="button" onclick="changeRoles('ajaxDropRoles', document.getElementById('assignedRoles'))">삭제 &gt;</button></td>
<td>다른 역할<br/><select id="roles" multiple="multiple" size="6"><c:forEach var="each" items="${roles}"><option value="<c:out value='${each.ID}'/>"><c:out value="${each.NAME}"/></option></c:forEach></select></td>
</tr></table>
</c:if>
<z:footer/>

<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %><%@ taglib prefix="z" uri="/tags/zenrevan" %><z:controller bean="com.zenrevan.aladdin.code.CodeBehind" tx="create,update,delete"/><%--
	코드 관리: one level of the code tree (q_id, from C_ROOT): the code, its siblings and a page of its children,
	searched by id and name (q_codeId<level>, q_name<level>). The code component (code pop-up, code formats)
	shows the changes after its refresh.
--%><z:header title="코드 관리"/>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<z:tabMenu id="M_ADMIN_BASE" selected="M_CODE"/>
<script type="text/javascript">
function deleteCode(id) {
	if (!confirm('삭제하시겠습니까?')) return;
	setField(document.listForm, 'id', id);
	doAction('delete', document.listForm);
}
function search() {
	setField(document.listForm, 'isSearch', 'true');
	document.listForm.submit();
}
function afterOrderChange() {
	document.listForm.submit();
}
</script>
<form name="listForm" method="post" action="CodeList.jsp">
<input type="hidden" name="q_id" value="<c:out value='${code.ID}'/>"/>
<input type="hidden" name="q_pageLevel" value="<c:out value='${pageLevel}'/>"/>
<p>같은 단계:
<c:forEach var="each" items="${codes}"><a href="CodeList.jsp?q_id=<c:out value='${each.ID}'/>&amp;q_pageLevel=<c:out value='${pageLevel}'/>"><c:out value="${each.NAME}"/></a> </c:forEach>
<c:if test="${not empty parentCode}">| 상위: <a href="CodeList.jsp?q_id=<c:out value='${parentCode.ID}'/>&amp;q_pageLevel=<c:out value='${pageLevel - 1}'/>"><c:out value="${parentCode.NAME}"/></a></c:if></p>
<h3 id="current"><c:out value="${code.NAME}"/> (<c:out value="${code.ID}"/>)
<a href="CodeForm.jsp?id=<c:out value='${code.ID}'/>&amp;q_id=<c:out value='${empty code.PARENT_ID ? code.ID : code.PARENT_ID}'/>">수정</a></h3>
<c:set var="codeField" value="q_codeId${pageLevel}"/><c:set var="nameField" value="q_name${pageLevel}"/>
<p>코드 <input type="text" name="${codeField}" value="<c:out value='${param[codeField]}'/>"/>
이름 <input type="text" name="${nameField}" value="<c:out value='${param[nameField]}'/>"/>
<button type="button" onclick="search()">검색</button></p>
<table class="list">
<tr><th>코드</th><th>이름</th><th>별칭</th><th>사용</th><th>선택자</th><th>순서</th><th></th></tr>
<c:forEach var="each" items="${children}">
<tr id="child-<c:out value='${each.ID}'/>"><td><a href="CodeList.jsp?q_id=<c:out value='${each.ID}'/>&amp;q_pageLevel=<c:out value='${pageLevel + 1}'/>"><c:out value="${each.ID}"/></a></td>
<td><c:out value="${each.NAME}"/></td><td><c:out value="${each.ALIAS}"/></td><td><c:out value="${each.STATUS}"/></td><td><c:out value="${each.SELECTOR}"/></td><td><c:out value="${each.ORDERS}"/></td>
<td><a href="CodeForm.jsp?id=<c:out value='${each.ID}'/>&amp;q_id=<c:out value='${code.ID}'/>">수정</a>
<a href="#" onclick="deleteCode('<c:out value="${each.ID}"/>'); return false;">삭제</a></td></tr>
</c:forEach>
<z:noList var="children" col="7"/>
</table>
<z:navigation var="children" params="'q_pageNo${pageLevel}'"/>
</form>
<p><a href="CodeForm.jsp?parentId=<c:out value='${code.ID}'/>&amp;q_id=<c:out value='${code.ID}'/>">하위 코드 추가</a>
| <a href="#" onclick="openPopup('${ctx}/aladdin/popup/OrderPopup.jsp?getStatement=aladdin.code.getCodes&amp;updateStatement=aladdin.code.updateOrder&amp;p_parent_id=<c:out value='${code.ID}'/>', 'order'); return false;">하위 코드 순서</a>
| <a href="#" onclick="openPopup('CodePopup.jsp?q_code=<c:out value='${code.ID}'/>', 'code'); return false;">코드 팝업</a>
| <a href="#" onclick="openPopup('${ctx}/RefreshComponent.do?mode=local&amp;c_interface=com.zenrevan.component.code.ICodeManagement&amp;moduleId=com.zenrevan.component.ICodeManagement', 'refresh'); return false;">코드 새로 고침</a></p>
<z:footer/>

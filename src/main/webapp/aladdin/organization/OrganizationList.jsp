<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %><%@ taglib prefix="z" uri="/tags/zenrevan" %><%--
	조직 (OrganizationBehind): one level of the organization tree from O_ROOT (q_id: the organization shown),
	its parent and siblings, one page of its children; add, edit and delete children (refused while they have
	children: SKCC_1013).
--%><z:controller bean="com.zenrevan.aladdin.organization.OrganizationBehind" tx="create,update,delete,ajaxAddRoles,ajaxDropRoles"/><z:header title="조직"/>
<h3>조직</h3>
<p><c:if test="${not empty parent}"><a href="OrganizationList.jsp?q_id=<c:out value='${parent.ID}'/>">상위: <c:out value="${parent.NAME}"/></a> | </c:if>
같은 수준: <c:forEach var="each" items="${organizations}"><a href="OrganizationList.jsp?q_id=<c:out value='${each.ID}'/>"><c:out value="${each.NAME}"/></a> </c:forEach></p>
<p><b><c:out value="${organization.NAME}"/></b> (<c:out value="${organization.ID}"/>) <c:out value="${organization.DESCRIPTION}"/>
<c:if test="${organization.ID != 'O_ROOT'}"><a href="OrganizationForm.jsp?id=<c:out value='${organization.ID}'/>">수정</a></c:if></p>
<form name="listForm" method="post" action="OrganizationList.jsp">
<input type="hidden" name="q_id" value="<c:out value='${organization.ID}'/>"/><input type="hidden" name="pageNo" value="<c:out value='${param.pageNo}'/>"/><input type="hidden" name="id"/>
<button onclick="location.href = 'OrganizationForm.jsp?parentId=<c:out value='${organization.ID}'/>'; return false;">하위 조직 추가</button>
<button onclick="openPopup('${pageContext.request.contextPath}/aladdin/popup/OrderPopup.jsp?getStatement=aladdin.organization.getOrganizations&amp;updateStatement=aladdin.organization.updateOrder&amp;p_parent_id=<c:out value='${organization.ID}'/>', 'order'); return false;">하위 조직 순서</button>
<script type="text/javascript">function afterOrderChange() { document.listForm.submit(); }</script>
(<z:count var="children"/>)
<table class="list">
<tr><th>아이디</th><th>이름</th><th>상태</th><th>순서</th><th></th></tr>
<c:forEach var="each" items="${children}">
<tr><td><a href="OrganizationList.jsp?q_id=<c:out value='${each.ID}'/>"><c:out value="${each.ID}"/></a></td>
<td><c:out value="${each.NAME}"/></td><td><c:out value="${each.STATUS}"/></td><td><c:out value="${each.ORDERS}"/></td>
<td><a href="OrganizationForm.jsp?id=<c:out value='${each.ID}'/>">수정</a>
<button onclick="if (confirm('삭제하시겠습니까?')) { this.form.id.value = '<c:out value="${each.ID}"/>'; doAction('delete', this.form); } return false;">삭제</button></td></tr>
</c:forEach>
<z:noList var="children" col="5"/>
</table>
<z:navigation var="children"/>
</form>
<p><a href="#" onclick="openPopup('${pageContext.request.contextPath}/RefreshComponent.do?mode=local&amp;c_interface=com.zenrevan.component.organization.IOrganizationManagement&amp;moduleId=com.zenrevan.component.IOrganizationManagement', 'refresh'); return false;">조직 새로 고침</a> (조직 트리, 로그인과 사용자 전환에 반영)</p>
<z:footer/>

<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %><%@ taglib prefix="z" uri="/tags/zenrevan" %><%--
	조직 (OrganizationBehind): create (parentId: its parent) or update (id) an organization, and its roles.
	The list shown after saving is the parent's (q_id).
--%><z:controller bean="com.zenrevan.aladdin.organization.OrganizationBehind" tx="create,update,delete,ajaxAddRoles,ajaxDropRoles"/><z:header title="조직"/>
<c:set var="parentId" value="${empty organization ? param.parentId : organization.PARENT_ID}"/>
<h3>조직</h3>
<script type="text/javascript">
// OrganizationPopup.jsp hands the chosen organization here
function selectOrganization(id, name) {
	document.organizationForm.parentId.value = id;
	document.organizationForm.q_id.value = id;
}
</script>
<form name="organizationForm" method="post" action="OrganizationForm.jsp">
<input type="hidden" name="q_id" value="<c:out value='${parentId}'/>"/>
<table class="form">
<tr><th>아이디</th><td><input type="text" name="id" value="<c:out value='${organization.ID}'/>" <c:if test="${not empty organization}">readonly="readonly"</c:if>/></td></tr>
<tr><th>상위 조직</th><td><input type="text" name="parentId" value="<c:out value='${parentId}'/>" readonly="readonly"/>
<button onclick="openPopup('OrganizationPopup.jsp', 'organizationPopup'); return false;">찾기</button></td></tr>
<tr><th>이름</th><td><input type="text" name="name" value="<c:out value='${organization.NAME}'/>"/></td></tr>
<tr><th>영문 이름</th><td><input type="text" name="nameEn" value="<c:out value='${organization.NAME_EN}'/>"/></td></tr>
<tr><th>상태</th><td><select name="status"><option value="Y">사용</option><option value="N" <c:if test="${organization.STATUS == 'N'}">selected="selected"</c:if>>중지</option></select></td></tr>
<tr><th>순서</th><td><input type="text" name="orders" value="<c:out value='${organization.ORDERS}'/>"/></td></tr>
<tr><th>설명</th><td><input type="text" name="description" value="<c:out value='${organization.DESCRIPTION}'/>"/></td></tr>
</table>
<button onclick="doAction('${empty organization ? 'create' : 'update'}', this.form); return false;">저장</button>
<button onclick="location.href = 'OrganizationList.jsp?q_id=<c:out value='${parentId}'/>'; return false;">목록</button>
</form>
<c:if test="${not empty organization}">
<h3>역할</h3>
<form name="roleForm" onsubmit="return false;">
<input type="hidden" name="organization" value="<c:out value='${organization.ID}'/>"/>
<table><tr>
<td>부여된 역할<br/><select name="role" multiple="multiple" size="6"><c:forEach var="each" items="${assignedRoles}"><option value="<c:out value='${each.ID}'/>"><c:out value="${each.NAME}"/> (<c:out value="${each.ID}"/>)</option></c:forEach></select>
<br/><button onclick="ajaxPost('OrganizationForm.jsp', formData(this.form) + '&mode=ajaxDropRoles'); return false;">빼기</button></td>
<td>다른 역할<br/><select name="role" multiple="multiple" size="6"><c:forEach var="each" items="${roles}"><option value="<c:out value='${each.ID}'/>"><c:out value="${each.NAME}"/> (<c:out value="${each.ID}"/>)</option></c:forEach></select>
<br/><button onclick="ajaxPost('OrganizationForm.jsp', formData(this.form) + '&mode=ajaxAddRoles'); return false;">넣기</button></td>
</tr></table>
</form>
</c:if>
<z:footer/>

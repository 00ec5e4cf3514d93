<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %><%@ taglib prefix="z" uri="/tags/zenrevan" %><%--
	사용자 (UserBehind): create or update a user (p_id: the user to edit); its roles and organizations.
	The password field holds the stored password: unchanged, it is saved as it is.
--%><z:controller bean="com.zenrevan.aladdin.user.UserBehind" tx="create,update,delete,ajaxAddRoles,ajaxDropRoles,ajaxCreateOrg,ajaxUpdateOrg,ajaxDeleteOrg"/><z:header title="사용자"/>
<h3>사용자</h3>
<form name="userForm" method="post" action="UserForm.jsp">
<table class="form">
<tr><th>아이디</th><td><input type="text" name="id" value="<c:out value='${user.ID}'/>" <c:if test="${not empty user}">readonly="readonly"</c:if>/></td></tr>
<tr><th>이름</th><td><input type="text" name="name" value="<c:out value='${user.NAME}'/>"/></td></tr>
<tr><th>비밀번호</th><td><input type="password" name="password" value="<c:out value='${user.PASSWORD}'/>"/></td></tr>
<tr><th>전자우편</th><td><input type="text" name="email" value="<c:out value='${user.EMAIL}'/>"/></td></tr>
<tr><th>전화</th><td><input type="text" name="phone" value="<c:out value='${user.PHONE}'/>"/></td></tr>
<tr><th>상태</th><td><select name="status"><option value="Y">사용</option><option value="N" <c:if test="${user.STATUS == 'N'}">selected="selected"</c:if>>중지</option></select></td></tr>
<tr><th>설명</th><td><input type="text" name="description" value="<c:out value='${user.DESCRIPTION}'/>"/></td></tr>
</table>
<button onclick="doAction('${empty user ? 'create' : 'update'}', this.form); return false;">저장</button>
<button onclick="location.href = 'UserList.jsp'; return false;">목록</button>
</form>
<c:if test="${not empty user}">
<h3>역할</h3>
<form name="roleForm" onsubmit="return false;">
<input type="hidden" name="user" value="<c:out value='${user.ID}'/>"/>
<table><tr>
<td>부여된 역할<br/><select name="role" multiple="multiple" size="6"><c:forEach var="each" items="${assignedRoles}"><option value="<c:out value='${each.ID}'/>"><c:out value="${each.NAME}"/> (<c:out value="${each.ID}"/>)</option></c:forEach></select>
<br/><button onclick="ajaxPost('UserForm.jsp', formData(this.form) + '&mode=ajaxDropRoles'); return false;">빼기</button></td>
<td>다른 역할<br/><select name="role" multiple="multiple" size="6"><c:forEach var="each" items="${roles}"><option value="<c:out value='${each.ID}'/>"><c:out value="${each.NAME}"/> (<c:out value="${each.ID}"/>)</option></c:forEach></select>
<br/><button onclick="ajaxPost('UserForm.jsp', formData(this.form) + '&mode=ajaxAddRoles'); return false;">넣기</button></td>
</tr></table>
</form>
<h3>조직</h3>
<div id="orgs"><jsp:include page="_UserOrgMapping.jsp"/></div>
</c:if>
<z:footer/>

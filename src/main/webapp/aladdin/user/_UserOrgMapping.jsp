<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %><%--
	사용자의 조직 (UserForm.jsp, and the answer of UserBehind's ajax*Org modes): the current organizations,
	the past ones, and a new one from every organization.
--%><c:set var="userId" value="${empty param.p_id ? param.userId : param.p_id}"/><table class="list">
<tr><th>조직</th><th>시작일</th><th>종료일</th><th>상태</th><th></th></tr>
<c:forEach var="each" items="${orgs}" varStatus="s"><tr><td><c:out value="${each.ORG_NAME}"/> (<c:out value="${each.ORG_ID}"/>)</td>
<td><c:out value="${each.START_DATE}"/></td>
<td><form name="org${s.index}" onsubmit="return false;"><input type="hidden" name="userId" value="<c:out value='${userId}'/>"/><input type="hidden" name="orgId" value="<c:out value='${each.ORG_ID}'/>"/><input type="hidden" name="startDate" value="<c:out value='${each.START_DATE}'/>"/><input type="hidden" name="status" value="N"/>
<input type="text" name="endDate" size="8" value="<c:out value='${each.END_DATE}'/>"/>
<button onclick="ajaxPost('UserForm.jsp', formData(this.form) + '&mode=ajaxUpdateOrg', 'orgs'); return false;">종료</button>
<button onclick="ajaxPost('UserForm.jsp', formData(this.form) + '&mode=ajaxDeleteOrg', 'orgs'); return false;">삭제</button></form></td>
<td><c:out value="${each.STATUS}"/></td><td></td></tr></c:forEach>
<c:forEach var="each" items="${orgHistory}"><tr class="history"><td><c:out value="${each.ORG_NAME}"/> (<c:out value="${each.ORG_ID}"/>)</td>
<td><c:out value="${each.START_DATE}"/></td><td><c:out value="${each.END_DATE}"/></td><td><c:out value="${each.STATUS}"/></td>
<td><button onclick="ajaxPost('UserForm.jsp', 'userId=<c:out value="${userId}"/>&amp;orgId=<c:out value="${each.ORG_ID}"/>&amp;mode=ajaxDeleteOrg', 'orgs'); return false;">삭제</button></td></tr></c:forEach>
</table>
<form name="newOrg" onsubmit="return false;"><input type="hidden" name="userId" value="<c:out value='${userId}'/>"/><input type="hidden" name="status" value="Y"/>
<select name="orgId"><c:forEach var="each" items="${allOrgs}"><option value="<c:out value='${each.ID}'/>"><c:out value="${each.NAME}"/> (<c:out value="${each.ID}"/>)</option></c:forEach></select>
시작일 <input type="text" name="startDate" size="8"/>
<button onclick="ajaxPost('UserForm.jsp', formData(this.form) + '&mode=ajaxCreateOrg', 'orgs'); return false;">추가</button>
</form>

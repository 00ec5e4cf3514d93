<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %><%@ taglib prefix="z" uri="/tags/zenrevan" %><%--
	조직별 사용자 선택 (pop-up, OrgUserBehind): choose an organization, its current users are loaded by the
	mode ajaxGetEmployeeOyOrg; a double click or the button hands the chosen ids to the opener's selectUsers(ids).
--%><z:controller bean="com.zenrevan.aladdin.popup.OrgUserBehind"/><z:header title="조직별 사용자"/>
<script type="text/javascript">
// the employee list that the behind writes calls doAction('SELECT') on a double click
function doAction(mode) {
	var employee = document.getElementById('employee'), ids = [];
	for (var i = 0; employee && i < employee.options.length; i++) {
		if (employee.options[i].selected) ids.push(employee.options[i].value);
	}
	opener.selectUsers(ids);
	window.close();
}
</script>
<form name="orgForm" onsubmit="return false;">
<select name="organization" onchange="ajaxPost('OrgUserPopup.jsp', 'mode=ajaxGetEmployeeOyOrg&amp;organization=' + encodeURIComponent(this.value), 'employees')">
<option value="">조직을 고르십시오</option>
<c:forEach var="each" items="${allOrgs}"><option value="<c:out value='${each.ID}'/>"><c:out value="${each.NAME}"/> (<c:out value="${each.ID}"/>)</option></c:forEach>
</select>
<div id="employees"></div>
<button onclick="doAction('SELECT'); return false;">선택</button>
</form>
<z:footer/>

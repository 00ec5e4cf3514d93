<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %><%@ taglib prefix="z" uri="/tags/zenrevan" %><z:controller bean="com.zenrevan.aladdin.code.CodePopupBehind"/><%--
	코드 팝업: the codes of the group q_code from the code component, filtered (q_id, q_name, q_selector), in
	the order q_order (1 as loaded, 2 by code, 3 by name), 10 a page. A click hands the code to
	opener.afterCodeSelect(id, name) when the opener has it.
--%><z:header title="코드 선택" template="/WEB-INF/template/popup.jsp"/>
<script type="text/javascript">
function selectCode(row) {
	if (opener && opener.afterCodeSelect) opener.afterCodeSelect(row.cells[0].innerText, row.cells[1].innerText);
	window.close();
}
</script>
<h3><c:out value="${name}"/></h3>
<form name="popupForm" method="post" action="CodePopup.jsp">
<input type="hidden" name="q_code" value="<c:out value='${param.q_code}'/>"/>
<input type="hidden" name="pageNo" value=""/>
코드 <input type="text" name="q_id" size="8" value="<c:out value='${param.q_id}'/>"/>
이름 <input type="text" name="q_name" size="8" value="<c:out value='${param.q_name}'/>"/>
선택자 <input type="text" name="q_selector" size="8" value="<c:out value='${param.q_selector}'/>"/>
<select name="q_order"><option value="1">기본 순서</option><option value="2" ${param.q_order == '2' ? 'selected' : ''}>코드순</option><option value="3" ${param.q_order == '3' ? 'selected' : ''}>이름순</option></select>
<input type="submit" value="검색"/>
<table class="list">
<tr><th>코드</th><th>이름</th></tr>
<c:forEach var="each" items="${codes}">
<tr class="code" onclick="selectCode(this)"><td><c:out value="${each.id}"/></td><td><c:out value="${each.name}"/></td></tr>
</c:forEach>
<z:noList var="codes" col="2"/>
</table>
<z:navigation var="codes"/>
</form>
<z:footer/>

<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %><%@ taglib prefix="z" uri="/tags/zenrevan" %><z:controller bean="com.zenrevan.aladdin.cots.CotsBehind" tx="create,update,delete"/><%--
	COTS 등록부: the registered commercial products, searched by name or vendor (q_name; the search redraws
	the table by ajaxList), deleted by the checked ids.
--%><z:header title="COTS 관리"/>
<z:tabMenu id="M_ADMIN_BASE" selected="M_COTS"/>
<script type="text/javascript">
function search() {
	ajaxPost('CotsList.jsp', 'mode=ajaxList&q_name=' + encodeURIComponent(document.listForm.q_name.value), 'cotsTable');
}
function deleteCots() {
	if (confirm('선택한 항목을 삭제하시겠습니까?')) doAction('delete', document.listForm);
}
</script>
<form name="listForm" method="post" action="CotsList.jsp">
<p>이름/공급사 <input type="text" name="q_name" value="<c:out value='${param.q_name}'/>"/> <button type="button" onclick="search()">검색</button></p>
<div id="cotsTable"><jsp:include page="_CotsTable.jsp"/></div>
</form>
<p><a href="CotsForm.jsp">등록</a> | <a href="#" onclick="deleteCots(); return false;">선택 삭제</a></p>
<z:footer/>

<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %><%@ taglib prefix="z" uri="/tags/zenrevan" %><z:controller bean="com.zenrevan.aladdin.popup.OrderBehind" tx="changeOrder"/><%--
	순서 변경 팝업: the rows (ID, NAME) of the statement getStatement, with the other parameters as its filter
	(e.g. p_parent_id); the new order is saved by updateStatement {id, order}, then opener.afterOrderChange().
--%><z:header title="순서 변경"/>
<script type="text/javascript">
function move(step) {
	var list = document.orderForm.number;
	var i = list.selectedIndex, j = i + step;
	if (i < 0 || j < 0 || j >= list.options.length) return;
	var option = list.options[i];
	list.removeChild(option);
	list.insertBefore(option, list.options[j] || null);
}
function saveOrder() {
	var list = document.orderForm.number;
	for (var i = 0; i < list.options.length; i++) list.options[i].selected = true;
	doAction('changeOrder', document.orderForm);
}
</script>
<form name="orderForm" method="post" action="OrderPopup.jsp">
<input type="hidden" name="updateStatement" value="<c:out value='${param.updateStatement}'/>"/>
<select name="number" multiple="multiple" size="12" style="min-width: 240px"><c:forEach var="each" items="${list}"><option value="<c:out value='${each.ID}'/>"><c:out value="${each.NAME}"/> (<c:out value="${each.ID}"/>)</option></c:forEach></select>
<br/><button type="button" onclick="move(-1)">위로</button> <button type="button" onclick="move(1)">아래로</button>
<button type="button" onclick="saveOrder()">저장</button> <button type="button" onclick="window.close()">닫기</button>
</form>
<z:footer/>

<%@ page pageEncoding="UTF-8" %><%--
	지정 팝업의 본문 (included by the SQL pop-ups; p_id the configuration): moves items from the pool (itemPool[], mode
	addItems) to the configuration and back (itemsAssigned[], mode dropItems); the page then shows both lists again.
	assigned / pool are the two lists, assignedKey / poolKey the column of their item.
--%><form method="post" action="${popup}">
<input type="hidden" name="p_id" value="<c:out value='${param.p_id}'/>"/><input type="hidden" name="configId" value="<c:out value='${param.p_id}'/>"/>
<table>
<tr><th>설정 <c:out value="${param.p_id}"/>에 지정됨</th><th></th><th>지정되지 않음</th></tr>
<tr><td><select name="itemsAssigned" multiple="multiple" size="10"><c:forEach var="each" items="${assigned}"><option value="<c:out value='${each[assignedKey]}'/>"><c:out value="${each[assignedKey]}"/></option></c:forEach></select></td>
<td><button onclick="doAction('addItems', this.form); return false;">&lt; 추가</button><br/><button onclick="doAction('dropItems', this.form); return false;">제거 &gt;</button></td>
<td><select name="itemPool" multiple="multiple" size="10"><c:forEach var="each" items="${pool}"><option value="<c:out value='${each[poolKey]}'/>"><c:out value="${each[poolKey]}"/></option></c:forEach></select></td></tr>
</table>
</form>

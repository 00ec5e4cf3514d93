<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %><%@ taglib prefix="z" uri="/tags/zenrevan" %><%--
	리소스 (ResourceBehind): a new screen url, or the url p_id with its roles, and the roles of its buttons,
	modes and regions (ajax modes of the same page; a button, mode or region may take only roles of the url).
--%><z:header bean="com.zenrevan.aladdin.resource.ResourceBehind" tx="create,update,delete,ajaxAddRoles,ajaxDropRoles,ajaxDropButtons,ajaxAddButtonRoles,ajaxDropButtonRoles,ajaxDropModes,ajaxAddModeRoles,ajaxDropModeRoles,ajaxDropRegions,ajaxAddRegionRoles,ajaxDropRegionRoles" title="리소스"/>
<form method="post" action="ResourceForm.jsp">
<table class="list">
<tr><th>URL</th><td><c:choose><c:when test="${empty resource}"><input type="text" name="url" size="50" value="<c:out value='${param.url}'/>"/></c:when>
<c:otherwise><input type="hidden" name="p_id" value="<c:out value='${resource.URL}'/>"/><input type="hidden" name="url" value="<c:out value='${resource.URL}'/>"/><c:out value="${resource.URL}"/></c:otherwise></c:choose></td></tr>
<tr><th>이름</th><td><input type="text" name="name" size="50" value="<c:out value='${resource.NAME}'/>"/></td></tr>
<tr><th>설명</th><td><input type="text" name="description" size="50" value="<c:out value='${resource.DESCRIPTION}'/>"/></td></tr>
</table>
<p><c:choose><c:when test="${empty resource}"><z:buttonRole id="create"/></c:when><c:otherwise><z:buttonRole id="update"/></c:otherwise></c:choose>
<z:button id="list" onclick="location.href='ResourceList.jsp'"/></p>
</form>
<c:if test="${not empty resource}">
<script type="text/javascript">
var RESOURCE_URL = '<c:out value="${resource.URL}"/>';
// posts an ajax mode of this page for the url and returns the answer (XML)
function send(mode, query) {
	var x = new XMLHttpRequest();
	x.open('POST', 'ResourceForm.jsp', false);
	x.setRequestHeader('Content-Type', 'application/x-www-form-urlencoded; charset=UTF-8');
	x.send('mode=' + mode + '&url=' + encodeURIComponent(RESOURCE_URL) + (query || ''));
	return x.responseXML;
}
function chosen(select, name) {
	var q = '';
	for (var i = 0; i < select.options.length; i++) if (select.options[i].selected) q += '&' + name + '=' + encodeURIComponent(select.options[i].value);
	return q;
}
// kind Button, Mode or Region: the chosen item (or the new one typed in) and its parameter name
function item(kind) {
	var f = document.forms[kind];
	return '&' + f.key.value + '=' + encodeURIComponent(f.added && f.added.value ? f.added.value : f.item.value);
}
function readRoles(kind) {
	var f = document.forms[kind], xml = send('ajaxRead' + kind + 'Roles', item(kind)), lists = xml.getElementsByTagName('list');
	for (var i = 0; i < lists.length; i++) {
		var select = f.elements[lists[i].getAttribute('id')], items = lists[i].getElementsByTagName('item');
		select.options.length = 0;
		for (var j = 0; j < items.length; j++) select.options[j] = new Option(items[j].getElementsByTagName('name')[0].textContent, items[j].getElementsByTagName('id')[0].textContent);
	}
}
function changeRoles(kind, add) {
	var f = document.forms[kind];
	send((add ? 'ajaxAdd' : 'ajaxDrop') + kind + 'Roles', item(kind) + chosen(add ? f.pool : f.assigned, 'role'));
	location.reload();
}
</script>
<h3>화면 권한</h3>
<form name="Resource"><table><tr><td>역할<br/><select name="roles" multiple="multiple" size="6"><c:forEach var="each" items="${roles}"><option value="<c:out value='${each.ID}'/>"><c:out value="${each.NAME}"/></option></c:forEach></select></td>
<td><button onclick="send('ajaxAddRoles', chosen(this.form.roles, 'role'));location.reload();return false;">&gt;&gt;</button><br/>
<button onclick="send('ajaxDropRoles', chosen(this.form.assigned, 'role'));location.reload();return false;">&lt;&lt;</button></td>
<td>부여된 역할<br/><select name="assigned" multiple="multiple" size="6"><c:forEach var="each" items="${assignedRoles}"><option value="<c:out value='${each.ID}'/>"><c:out value="${each.NAME}"/></option></c:forEach></select></td></tr></table></form>
<h3>버튼 권한</h3>
<form name="Button"><input type="hidden" name="key" value="button"/><table><tr><td><select name="item" size="6" onchange="readRoles('Button')">
<c:forEach var="each" items="${assignedButtons}"><option value="<c:out value='${each.id}'/>">* <c:out value="${each.id}"/> <c:out value="${each.name}"/></option></c:forEach>
<c:forEach var="each" items="${buttons}"><option value="<c:out value='${each.id}'/>"><c:out value="${each.id}"/> <c:out value="${each.name}"/></option></c:forEach></select><br/>
<button onclick="send('ajaxDropButtons', chosen(this.form.item, 'button'));location.reload();return false;">버튼 권한 모두 빼기</button></td>
<td>역할<br/><select name="pool" multiple="multiple" size="6"></select></td>
<td><button onclick="changeRoles('Button', true);return false;">&gt;&gt;</button><br/><button onclick="changeRoles('Button', false);return false;">&lt;&lt;</button></td>
<td>부여된 역할<br/><select name="assigned" multiple="multiple" size="6"></select></td></tr></table></form>
<h3>모드 권한</h3>
<form name="Mode"><input type="hidden" name="key" value="modeText"/><table><tr><td><select name="item" size="5" onchange="this.form.added.value='';readRoles('Mode')">
<c:forEach var="each" items="${modes}"><option value="<c:out value='${each.ID}'/>"><c:out value="${each.ID}"/></option></c:forEach></select><br/>
새 모드 <input type="text" name="added" size="10" onchange="readRoles('Mode')"/><br/>
<button onclick="send('ajaxDropModes', chosen(this.form.item, 'modeText'));location.reload();return false;">모드 권한 모두 빼기</button></td>
<td>역할<br/><select name="pool" multiple="multiple" size="6"></select></td>
<td><button onclick="changeRoles('Mode', true);return false;">&gt;&gt;</button><br/><button onclick="changeRoles('Mode', false);return false;">&lt;&lt;</button></td>
<td>부여된 역할<br/><select name="assigned" multiple="multiple" size="6"></select></td></tr></table></form>
<h3>영역 권한</h3>
<form name="Region"><input type="hidden" name="key" value="region"/><table><tr><td><select name="item" size="5" onchange="this.form.added.value='';readRoles('Region')">
<c:forEach var="each" items="${regions}"><option value="<c:out value='${each.ID}'/>"><c:out value="${each.ID}"/></option></c:forEach></select><br/>
새 영역 <input type="text" name="added" size="10" onchange="readRoles('Region')"/><br/>
<button onclick="send('ajaxDropRegions', chosen(this.form.item, 'region'));location.reload();return false;">영역 권한 모두 빼기</button></td>
<td>역할<br/><select name="pool" multiple="multiple" size="6"></select></td>
<td><button onclick="changeRoles('Region', true);return false;">&gt;&gt;</button><br/><button onclick="changeRoles('Region', false);return false;">&lt;&lt;</button></td>
<td>부여된 역할<br/><select name="assigned" multiple="multiple" size="6"></select></td></tr></table></form>
</c:if>
<z:footer/>

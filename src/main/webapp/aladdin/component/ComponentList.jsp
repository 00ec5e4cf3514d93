<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %><%@ taglib prefix="z" uri="/tags/zenrevan" %><%--
	컴포넌트 (ComponentBehind): the services of the registry descriptor, found by id (also while typing, mode
	ajaxGetComponents); refresh one here (mode refresh; moduleId carries the full service id), or on the cluster
	members in the pop-up of /RefreshComponent.do; the members (mode ajaxGetClusterMembers).
--%><z:header bean="com.zenrevan.aladdin.component.ComponentBehind" title="컴포넌트" onload="showMembers()"/>
<form method="post" action="ComponentList.jsp">
<input type="hidden" name="c_interface"/><input type="hidden" name="moduleId"/>
<p>ID <input type="text" name="q_id" value="<c:out value='${param.q_id}'/>" onkeyup="findComponents(this.value)"/> <input type="submit" value="검색"/>
<a href="#" onclick="openPopup('../help/HelpPopup.jsp?context=/aladdin/component/ComponentList.jsp', 'help'); return false;">도움말</a></p>
<table class="list">
<tbody id="components">
<tr><th>모듈</th><th>ID</th><th>인터페이스</th><th></th></tr>
<c:forEach var="each" items="${components}">
<tr><td><c:out value="${each.moduleId}"/></td><td><c:out value="${each.id}"/></td><td><c:out value="${each.interfaceName}"/></td>
<td><button type="button" onclick="refreshHere('${each.moduleId}.${each.id}', '${each.interfaceName}')">새로 고침</button>
<button type="button" onclick="refreshOnMembers('${each.moduleId}.${each.id}', '${each.interfaceName}')">서버별</button></td></tr>
</c:forEach>
<z:noList var="components" col="4"/>
</tbody>
</table>
<z:navigation var="components"/>
</form>
<p>클러스터 서버: <span id="members"></span></p>
<script type="text/javascript">
function refreshHere(serviceId, interfaceName) {
	var f = document.forms[0];
	setField(f, 'c_interface', interfaceName);
	setField(f, 'moduleId', serviceId);
	doAction('refresh', f);
}
function refreshOnMembers(serviceId, interfaceName) {
	openPopup(CONTEXT_PATH + '/RefreshComponent.do?c_interface=' + encodeURIComponent(interfaceName) + '&moduleId=' + encodeURIComponent(serviceId), 'instances');
}
function findComponents(id) {
	ajaxXml('ComponentList.jsp', 'mode=ajaxGetComponents&q_id=' + encodeURIComponent(id), function(response) {
		var rows = document.getElementById('components');
		while (rows.rows.length > 1) rows.deleteRow(1);
		var items = response.getElementsByTagName('item');
		for (var i = 0; i < items.length; i++) {
			var row = rows.insertRow(-1);
			var moduleId = xmlText(items[i], 'moduleId'), id = xmlText(items[i], 'id'), klass = xmlText(items[i], 'interfaceName');
			row.insertCell(-1).appendChild(document.createTextNode(moduleId));
			row.insertCell(-1).appendChild(document.createTextNode(id));
			row.insertCell(-1).appendChild(document.createTextNode(klass));
			var cell = row.insertCell(-1);
			cell.innerHTML = '<button type="button">새로 고침</button> <button type="button">서버별</button>';
			(function(serviceId, name) {
				cell.firstChild.onclick = function() { refreshHere(serviceId, name); };
				cell.lastChild.onclick = function() { refreshOnMembers(serviceId, name); };
			})(moduleId + '.' + id, klass);
		}
		rows.insertRow(-1).insertCell(-1).appendChild(document.createTextNode(
			items.length + ' / ' + response.getAttribute('totalSize')));
	});
}
function showMembers() {
	ajaxXml('ComponentList.jsp', 'mode=ajaxGetClusterMembers', function(response) {
		var items = response.getElementsByTagName('item'), members = [];
		for (var i = 0; i < items.length; i++) members.push(xmlText(items[i], 'address'));
		document.getElementById('members').appendChild(document.createTextNode(members.join(', ') || '-'));
	});
}
</script>
<z:footer/>

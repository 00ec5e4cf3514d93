<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %><%@ taglib prefix="z" uri="/tags/zenrevan" %><%--
	도움말 (HelpPopupBehind): the help page of the screen context (contextUrl, in the user's language), the help
	tree, and search in the help pages (mode ajaxSearch; "I need a new index" / "I need an updated index" build
	the index).
--%><z:header bean="com.zenrevan.aladdin.help.HelpPopupBehind" title="도움말" template="/WEB-INF/template/popup.jsp"/>
<style type="text/css">
#help-tree { float: left; width: 180px; }
#help-tree .tree > ul > li > ul { display: block; }
#help-tree a, #help-tree span { cursor: pointer; }
#help-page { width: 480px; height: 320px; border: 1px solid #ccc; }
</style>
<form onsubmit="searchHelp(this.q_key.value); return false;">
<p><input type="text" name="q_key" size="30"/> <input type="submit" value="검색"/></p>
</form>
<ul id="help-results"></ul>
<div id="help-tree"><z:tree root="root" model="com.zenrevan.aladdin.help.HelpTreeModel" renderer="com.zenrevan.aladdin.help.HelpTreeRenderer"/></div>
<iframe id="help-page" name="help-page" src="${pageContext.request.contextPath}/<c:out value='${contextUrl}'/>"></iframe>
<script type="text/javascript">
// a help without children (HelpTreeRenderer): its page, whose url is the node id
function goTo(node) {
	document.getElementById('help-page').src = CONTEXT_PATH + '/' + node.id;
}
function searchHelp(key) {
	ajaxXml('HelpPopup.jsp', 'mode=ajaxSearch&q_key=' + encodeURIComponent(key), function(response) {
		var results = document.getElementById('help-results');
		results.innerHTML = '';
		if (response.getAttribute('code') == 'INDEX') {
			results.appendChild(document.createElement('li')).appendChild(document.createTextNode('색인을 만들었습니다.'));
			return;
		}
		var items = response.getElementsByTagName('item');
		for (var i = 0; i < items.length; i++) {
			var a = results.appendChild(document.createElement('li')).appendChild(document.createElement('a'));
			a.href = CONTEXT_PATH + xmlText(items[i], 'path');
			a.target = 'help-page';
			a.appendChild(document.createTextNode(xmlText(items[i], 'title') + ' (' + xmlText(items[i], 'score') + ')'));
		}
		if (!items.length) results.appendChild(document.createElement('li')).appendChild(document.createTextNode('-'));
	});
}
</script>
<z:footer template="/WEB-INF/template/popup.jsp"/>

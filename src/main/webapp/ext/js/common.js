/*
 * 공통 스크립트: the functions that the tags and renderers write calls to.
 * CONTEXT_PATH is set by the page template.
 */

// sets a field of a form, adding a hidden one when the form has none of that name
function setField(form, name, value) {
	var field = form.elements[name];
	if (!field) {
		field = document.createElement('input');
		field.type = 'hidden';
		field.name = name;
		form.appendChild(field);
	}
	field.value = value;
}

// 버튼 (TextButtonRenderer): posts the form (the first one by default) with mode = the button id
function doAction(mode, form) {
	var f = form || document.forms[0];
	setField(f, 'mode', mode);
	f.submit();
}

// 목록 네비게이션 (NavigationTag): new JNavigation().run(pageNo[, field name, form])
function JNavigation() {
}
JNavigation.prototype.run = function(pageNo, field, form) {
	var f = form ? (typeof form == 'string' ? document.forms[form] : form) : document.forms[0];
	setField(f, field || 'pageNo', pageNo);
	f.submit();
};

// 트리 (TreeTag and its renderers): <li><div class="closed|opened|leaf">node</div>...<ul>children</ul></li>
function treeChildren(node) {
	for (var each = node.parentNode.firstChild; each; each = each.nextSibling) {
		if (each.nodeName == 'UL') return each;
	}
	return null;
}

function treeNode(li) {
	for (var each = li.firstChild; each; each = each.nextSibling) {
		if (each.nodeName == 'DIV') return each;
	}
	return null;
}

function openTreeNode(node, open) {
	var children = treeChildren(node);
	if (!children) return;
	node.className = open ? 'opened' : 'closed';
	children.style.display = open ? 'block' : 'none';
}

// a click on a node: opens or closes it, and goes to its page when it has one (a menu: with its id as j_usage_menu)
function openChild(node, url) {
	openTreeNode(node, node.className != 'opened');
	if (url) location.href = CONTEXT_PATH + '/' + url + (url.indexOf('?') < 0 ? '?' : '&') + 'j_usage_menu=' + encodeURIComponent(node.id);
}

// opens the way to a node (by id or the node itself) and marks it
function selectNode(id) {
	var node = typeof id == 'string' ? document.getElementById(id) : id;
	if (!node) return;
	for (var each = node.parentNode.parentNode; each && each.nodeName == 'UL'; each = each.parentNode.parentNode) {
		var parent = treeNode(each.parentNode);
		if (!parent) break;
		openTreeNode(parent, true);
	}
	var marked = document.getElementsByTagName('div');
	for (var i = 0; i < marked.length; i++) marked[i].style.fontWeight = '';
	node.style.fontWeight = 'bold';
}

function treeRoot(id) {
	var node = document.getElementById(id);
	return node ? node.parentNode : document;
}

function openAllNode(id) {
	var nodes = treeRoot(id).getElementsByTagName('div');
	for (var i = 0; i < nodes.length; i++) {
		if (nodes[i].className == 'closed') openTreeNode(nodes[i], true);
	}
}

// opens the nodes of the first levels under the root (depth 1: the root itself)
function openNodeByDepth(id, depth) {
	var open = function(li, level) {
		var node = treeNode(li);
		if (!node || level > depth) return;
		openTreeNode(node, true);
		var children = treeChildren(node);
		for (var each = children ? children.firstChild : null; each; each = each.nextSibling) {
			if (each.nodeName == 'LI') open(each, level + 1);
		}
	};
	var root = document.getElementById(id);
	if (root) open(root.parentNode, 1);
}

// 탭 메뉴 (TabMenuTag action="script"): marks the tab and shows its page in the frame "tab-frame" if there is one
function doTabMenu(id, href, node, event) {
	var tab = document.getElementById(id);
	var tabs = tab.parentNode.getElementsByTagName('li');
	for (var i = 0; i < tabs.length; i++) tabs[i].className = '';
	tab.className = 'selected';
	var frame = document.getElementById('tab-frame');
	if (frame) frame.src = href; else location.href = href;
}

// 달력 (DateTag): new JDatePopup().popup(event, button[, after]) or dateDisplay(button[, after]);
// the date field is the input written before the button, the date is written as yyyy-mm-dd
function dateField(button) {
	for (var each = button.previousSibling; each; each = each.previousSibling) {
		if (each.nodeName == 'INPUT') return each;
	}
	return null;
}

function twoDigits(n) {
	return n < 10 ? '0' + n : '' + n;
}

function showCalendar(box, field, after, year, month) {
	var today = new Date();
	var value = field.value.match(/^(\d{4})-?(\d{2})/);
	if (year == null) {
		year = value ? parseInt(value[1], 10) : today.getFullYear();
		month = value ? parseInt(value[2], 10) - 1 : today.getMonth();
	}
	var link = function(label, action) {
		var a = document.createElement('a');
		a.href = '#';
		a.appendChild(document.createTextNode(label));
		a.onclick = function() { action(); return false; };
		return a;
	};
	box.innerHTML = '';
	var title = document.createElement('div');
	title.appendChild(link('<', function() { showCalendar(box, field, after, month == 0 ? year - 1 : year, (month + 11) % 12); }));
	title.appendChild(document.createTextNode(' ' + year + '-' + twoDigits(month + 1) + ' '));
	title.appendChild(link('>', function() { showCalendar(box, field, after, month == 11 ? year + 1 : year, (month + 1) % 12); }));
	box.appendChild(title);
	var table = document.createElement('table');
	var row = table.insertRow(-1);
	var first = new Date(year, month, 1).getDay();
	var days = new Date(year, month + 1, 0).getDate();
	for (var i = 0; i < first; i++) row.insertCell(-1);
	for (var day = 1; day <= days; day++) {
		if ((first + day - 1) % 7 == 0 && day > 1) row = table.insertRow(-1);
		(function(d) {
			row.insertCell(-1).appendChild(link('' + d, function() {
				field.value = year + '-' + twoDigits(month + 1) + '-' + twoDigits(d);
				if (box.id == 'j-date-popup') box.style.display = 'none'; else box.innerHTML = '';
				if (after) after(field);
			}));
		})(day);
	}
	box.appendChild(table);
}

function JDatePopup() {
}
JDatePopup.prototype.popup = function(event, button, after) {
	var box = document.getElementById('j-date-popup');
	if (!box) {
		box = document.createElement('div');
		box.id = 'j-date-popup';
		box.className = 'date-popup';
		document.body.appendChild(box);
	}
	box.style.left = (event.pageX || event.clientX) + 'px';
	box.style.top = (event.pageY || event.clientY) + 'px';
	box.style.display = 'block';
	showCalendar(box, dateField(button), after);
};

function dateDisplay(button, after) {
	var field = dateField(button);
	showCalendar(document.getElementById(field.id + '_sel'), field, after);
}

// 비동기 요청 (the ajax modes of the behinds): the fields of a form as a query string
function formData(form) {
	var data = [];
	for (var i = 0; i < form.elements.length; i++) {
		var e = form.elements[i];
		if (!e.name || ((e.type == 'checkbox' || e.type == 'radio') && !e.checked)) continue;
		for (var j = 0; j < (e.type == 'select-multiple' ? e.options.length : 1); j++) {
			if (e.type == 'select-multiple' && !e.options[j].selected) continue;
			data.push(encodeURIComponent(e.name) + '=' + encodeURIComponent(e.type == 'select-multiple' ? e.options[j].value : e.value));
		}
	}
	return data.join('&');
}

// posts data to url; an answer that is a page fragment goes into the element target, a text (a message) is
// shown, and an empty answer (skip) reloads the page
function ajaxPost(url, data, target) {
	var xhr = new XMLHttpRequest();
	xhr.open('POST', url, true);
	xhr.setRequestHeader('Content-Type', 'application/x-www-form-urlencoded; charset=UTF-8');
	xhr.onreadystatechange = function() {
		if (xhr.readyState != 4) return;
		var text = xhr.responseText.replace(/^\s+|\s+$/g, '');
		if (xhr.status != 200 || (text && text.charAt(0) != '<')) alert(text || xhr.status);
		else if (target) document.getElementById(target).innerHTML = text;
		else location.reload();
	};
	xhr.send(data);
}

// 팝업 창
function openPopup(url, name, width, height) {
	return window.open(url, name || 'popup', 'width=' + (width || 600) + ',height=' + (height || 500) + ',scrollbars=yes,resizable=yes');
}

// 즐겨찾기 (FavoriteAjaxAction): mode ajaxAdd or ajaxDrop of a menu, then the page again
function favorite(id, mode) {
	ajaxPost(CONTEXT_PATH + '/aladdin/menu/favorite.do', 'mode=' + mode + '&id=' + encodeURIComponent(id));
}

// ajax 모드 (IAjaxResponse): posts data (a query string) to url and calls after(the response element of the XML)
function ajaxXml(url, data, after) {
	var xhr = new XMLHttpRequest();
	xhr.open('POST', url, true);
	xhr.setRequestHeader('Content-Type', 'application/x-www-form-urlencoded; charset=UTF-8');
	xhr.onreadystatechange = function() {
		if (xhr.readyState != 4) return;
		if (xhr.status == 200 && xhr.responseXML) after(xhr.responseXML.documentElement);
		else alert(xhr.status);
	};
	xhr.send(data);
}

// the text of the first element name under node (an item of an ajax list)
function xmlText(node, name) {
	var e = node.getElementsByTagName(name)[0];
	return e && e.firstChild ? e.firstChild.nodeValue : '';
}

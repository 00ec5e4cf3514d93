<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"
	import="java.io.IOException,java.net.URLEncoder,java.util.Iterator,java.util.List,java.util.Locale,javax.servlet.jsp.JspWriter,
	org.apache.commons.lang.StringEscapeUtils,com.zenrevan.component.menu.IMenu,
	com.zenrevan.component.menu.IMenuManagement,com.zenrevan.component.user.IUser" %><%@ taglib prefix="z" uri="/tags/zenrevan" %><%--
	메인 화면 (component.signon.mainPage): the menus the user may use (IMenuManagement.getMenu(id, user)),
	the user's favorite menus, and for administrators the whole menu tree.
--%><%!
	// the link of a menu carries its id as j_usage_menu, which MenuUsageFilter records
	private static String link(String ctx, String target, String id) throws IOException {
		return StringEscapeUtils.escapeHtml(ctx + "/" + target + (target.indexOf('?') < 0 ? "?" : "&") + "j_usage_menu=" + URLEncoder.encode(id, "UTF-8"));
	}

	// 메뉴를 목록으로 그린다: a menu with a page is a link to it
	private void render(JspWriter out, IMenu menu, Locale locale, String ctx) throws IOException {
		out.print("<ul>");
		for (Iterator all = menu.getChildren().iterator(); all.hasNext();) {
			IMenu each = (IMenu) all.next();
			String name = StringEscapeUtils.escapeHtml(each.getName(locale));
			out.print("<li id=\"menu-" + StringEscapeUtils.escapeHtml(each.getId()) + "\">");
			out.print(each.hasTarget() ? "<a href=\"" + link(ctx, each.getTarget(), each.getId()) + "\">" + name + "</a>" : name);
			if (each.hasTarget()) out.print(" <a href=\"#\" title=\"즐겨찾기 추가\" onclick=\"favorite('" + StringEscapeUtils.escapeHtml(StringEscapeUtils.escapeJavaScript(each.getId())) + "', 'ajaxAdd'); return false;\">+</a>");
			if (!each.getChildren().isEmpty()) render(out, each, locale, ctx);
			out.print("</li>");
		}
		out.print("</ul>");
	}
%><z:component id="com.zenrevan.component.menu.IMenuManagement" var="menuManagement"/><%
	IMenuManagement mm = (IMenuManagement) request.getAttribute("menuManagement");
	IUser user = (IUser) session.getAttribute("j_user");
	String ctx = request.getContextPath();
%><z:header title="메인"/>
<h3>메뉴</h3>
<div class="user-menu"><% render(out, mm.getMenu("M_ROOT", user), user.getLocale(), ctx); %></div>
<h3>즐겨찾기</h3>
<ul class="favorites"><%
	List favorites = mm.getFavorites(user);
	for (Iterator all = favorites.iterator(); all.hasNext();) {
		IMenu each = (IMenu) all.next();
		if (each == null) continue;
%><li><a href="<%= link(ctx, String.valueOf(each.getTarget(user)), each.getId()) %>"><%= StringEscapeUtils.escapeHtml(each.getName(user.getLocale())) %></a> <a href="#" title="즐겨찾기 삭제" onclick="favorite('<%= StringEscapeUtils.escapeHtml(StringEscapeUtils.escapeJavaScript(each.getId())) %>', 'ajaxDrop'); return false;">-</a></li><%
	}
%></ul>
<z:region include="ADMIN">
<h3>메뉴 트리</h3>
<z:tree root="M_ROOT" model="com.zenrevan.aladdin.menu.MenuTreeModel" renderer="com.zenrevan.aladdin.menu.MenuTreeRenderer" openDepth="2"/>
</z:region>
<z:footer/>

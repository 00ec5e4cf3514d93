<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %><%@ taglib prefix="z" uri="/tags/zenrevan" %><%--
	서버별 사용 현황 (UsageMonitorbyServerBehind): the logins, logouts, clients, users and menus opened of each server.
--%><z:controller bean="com.zenrevan.aladdin.usage.UsageMonitorbyServerBehind"/><z:header title="서버별 사용 현황"/>
<h3>서버별 사용 현황</h3>
<form name="listForm" method="post" action="UsageMonitorbyServer.jsp">
<%@ include file="_UsageSearch.jsp" %>
<table class="list">
<tr><th>서버 IP</th><th>서버 포트</th><th>로그인</th><th>로그아웃</th><th>클라이언트</th><th>사용자</th><th>메뉴 사용</th></tr>
<c:forEach var="each" items="${UsageMonitor}">
<tr><td><c:out value="${each.SK_SERVER_IP}"/></td><td><c:out value="${each.SK_SERVER_PORT}"/></td><td><c:out value="${each.LOGIN_COUNT}"/></td>
<td><c:out value="${each.LOGOUT_COUNT}"/></td><td><c:out value="${each.CLIENT_COUNT}"/></td><td><c:out value="${each.USER_COUNT}"/></td>
<td><c:out value="${each.MENU_COUNT}"/></td></tr>
</c:forEach>
<z:noList var="UsageMonitor" col="7"/>
</table>
</form>
<z:footer/>

<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %><%@ taglib prefix="z" uri="/tags/zenrevan" %><%--
	시간대별 사용 현황 (UsageMonitorbyTimeBehind): every hour of the days searched, by server (a map in time order).
--%><z:controller bean="com.zenrevan.aladdin.usage.UsageMonitorbyTimeBehind"/><z:header title="시간대별 사용 현황"/>
<h3>시간대별 사용 현황</h3>
<form name="listForm" method="post" action="UsageMonitorbyTime.jsp">
<%@ include file="_UsageSearch.jsp" %>
<table class="list">
<tr><th>시간</th><th>서버 IP</th><th>서버 포트</th><th>로그인</th><th>로그아웃</th><th>클라이언트</th><th>사용자</th></tr>
<c:forEach var="entry" items="${UsageMonitor}"><c:set var="each" value="${entry.value}"/>
<tr><td><c:out value="${each.YYYY}-${each.MM}-${each.DD} ${each.HH}:00"/></td><td><c:out value="${each.SK_SERVER_IP}"/></td>
<td><c:out value="${each.SK_SERVER_PORT}"/></td><td><c:out value="${each.LOGIN_COUNT}"/></td><td><c:out value="${each.LOGOUT_COUNT}"/></td>
<td><c:out value="${each.CLIENT_COUNT}"/></td><td><c:out value="${each.USER_COUNT}"/></td></tr>
</c:forEach>
<z:noList var="UsageMonitor" col="7"/>
</table>
</form>
<z:footer/>

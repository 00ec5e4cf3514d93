<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %><%@ taglib prefix="z" uri="/tags/zenrevan" %><%--
	사용자별 사용 현황 (UsageMonitorBehind): the logins and their ends, paged; mode excel downloads the same rows.
--%><z:controller bean="com.zenrevan.aladdin.usage.UsageMonitorBehind"/><z:header title="사용자별 사용 현황"/>
<h3>사용자별 사용 현황</h3>
<form name="listForm" method="post" action="UsageMonitor.jsp">
<input type="hidden" name="pageNo" value="<c:out value='${param.pageNo}'/>"/>
<%@ include file="_UsageSearch.jsp" %>
<button onclick="doAction('excel', this.form); this.form.mode.value = ''; return false;">엑셀</button>
(<z:count var="UsageMonitor"/>)
<table class="list">
<tr><th>사용자 아이디</th><th>클라이언트 IP</th><th>서버 IP</th><th>서버 포트</th><th>상태</th><th>로그인 시간</th><th>로그아웃 시간</th></tr>
<c:forEach var="each" items="${UsageMonitor}">
<tr><td><c:out value="${each.SK_USER_ID}"/></td><td><c:out value="${each.SK_CLIENT_IP}"/></td><td><c:out value="${each.SK_SERVER_IP}"/></td>
<td><c:out value="${each.SK_SERVER_PORT}"/></td>
<td><c:choose><c:when test="${each.SK_STATUS == 0}">로그인</c:when><c:when test="${each.SK_STATUS == 1}">로그인 실패</c:when><c:when test="${each.SK_STATUS == 3}">로그아웃</c:when><c:otherwise>세션 만료</c:otherwise></c:choose></td>
<td><c:out value="${each.SK_LOGIN_TIME}"/></td><td><c:out value="${each.SK_LOGOUT_TIME}"/></td></tr>
</c:forEach>
<z:noList var="UsageMonitor" col="7"/>
</table>
<z:navigation var="UsageMonitor"/>
</form>
<z:footer/>

<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %><%@ taglib prefix="z" uri="/tags/zenrevan" %><%--
	오류 로그 (ErrorBehind): the errors that the error page and the loaders recorded (IExceptionManagement.logError),
	by url and status; delete the checked ones.
--%><z:header bean="com.zenrevan.aladdin.monitor.ErrorBehind" tx="update,delete" title="오류 로그"/>
<form method="post" action="ErrorList.jsp">
<p>URL <input type="text" name="q_url" value="<c:out value='${param.q_url}'/>"/>
상태 <select name="q_status"><option value="">전체</option><option value="N" ${param.q_status == 'N' ? 'selected' : ''}>미처리</option><option value="Y" ${param.q_status == 'Y' ? 'selected' : ''}>처리</option></select>
<input type="submit" value="검색"/>
<a href="#" onclick="openPopup('../help/HelpPopup.jsp?context=/aladdin/monitor/ErrorList.jsp', 'help'); return false;">도움말</a></p>
<table class="list">
<tr><th></th><th>ID</th><th>URL</th><th>예외</th><th>메시지</th><th>사용자</th><th>상태</th><th>시각</th></tr>
<c:forEach var="each" items="${errors}">
<tr><td><input type="checkbox" name="id" value="${each.ID}"/></td>
<td><a href="ErrorForm.jsp?p_id=${each.ID}">${each.ID}</a></td><td><c:out value="${each.URL}"/></td>
<td><c:out value="${each.EXCEPTION_CLASS}"/></td><td><z:trim value="${each.MESSAGE}" length="60" suffix="..."/></td>
<td><c:out value="${each.USER_ID}"/></td><td>${each.STATUS == 'Y' ? '처리' : '미처리'}</td><td><z:format rule="time" value="${each.CREATED_AT}"/></td></tr>
</c:forEach>
<z:noList var="errors" col="8"/>
</table>
<z:navigation var="errors"/>
<p><input type="button" value="삭제" onclick="doAction('delete', this.form)"/></p>
</form>
<z:footer/>

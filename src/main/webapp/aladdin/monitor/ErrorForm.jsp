<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %><%@ taglib prefix="z" uri="/tags/zenrevan" %><%--
	오류 (ErrorBehind): the error p_id as it was recorded; its status and remark are updated.
--%><z:header bean="com.zenrevan.aladdin.monitor.ErrorBehind" tx="update,delete" title="오류"/>
<form method="post" action="ErrorForm.jsp">
<input type="hidden" name="id" value="<c:out value='${error.ID}'/>"/>
<table class="list">
<tr><th>ID</th><td><c:out value="${error.ID}"/></td></tr>
<tr><th>시각</th><td><z:format rule="time" value="${error.CREATED_AT}"/></td></tr>
<tr><th>URL</th><td><c:out value="${error.URL}"/></td></tr>
<tr><th>예외</th><td><c:out value="${error.EXCEPTION_CLASS}"/></td></tr>
<tr><th>메시지</th><td><c:out value="${error.MESSAGE}"/></td></tr>
<tr><th>사용자</th><td><c:out value="${error.USER_ID}"/></td></tr>
<tr><th>클라이언트</th><td><c:out value="${error.CLIENT}"/></td></tr>
<tr><th>서버</th><td><c:out value="${error.SERVER}"/></td></tr>
<tr><th>Content-Type</th><td><c:out value="${error.CONTENT_TYPE}"/></td></tr>
<tr><th>파라미터</th><td><pre><c:out value="${error.PARAMETERS}"/></pre></td></tr>
<tr><th>헤더</th><td><pre><c:out value="${error.HEADERS}"/></pre></td></tr>
<tr><th>쿠키</th><td><pre><c:out value="${error.COOKIES}"/></pre></td></tr>
<tr><th>세션</th><td><pre><c:out value="${error.SESSIONS}"/></pre></td></tr>
<tr><th>스택</th><td><pre><c:out value="${error.TRACE}"/></pre></td></tr>
<tr><th>상태</th><td><select name="status"><option value="N">미처리</option><option value="Y" ${error.STATUS == 'Y' ? 'selected' : ''}>처리</option></select></td></tr>
<tr><th>메모</th><td><textarea name="remark" rows="3" cols="60"><c:out value="${error.REMARK}"/></textarea></td></tr>
</table>
<p><input type="button" value="저장" onclick="doAction('update', this.form)"/> <input type="button" value="목록" onclick="location.href='ErrorList.jsp'"/></p>
</form>
<z:footer/>

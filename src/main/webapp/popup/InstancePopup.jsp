<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %><%@ taglib prefix="z" uri="/tags/zenrevan" %><%--
	서버별 새로 고침 (RefreshComponentAction forwards here): the cluster members (members); refresh the component
	c_interface / moduleId (full service id) here (mode local), or on the checked members (target). The result
	list that the action leaves in j_message is HTML: it is written here as it is, not by the template.
--%><c:set var="result" value="${requestScope.j_message}"/><c:remove var="j_message" scope="request"/><z:header title="서버별 새로 고침" template="/WEB-INF/template/popup.jsp"/>
<form method="post" action="${pageContext.request.contextPath}/RefreshComponent.do">
<input type="hidden" name="c_interface" value="<c:out value='${param.c_interface}'/>"/>
<input type="hidden" name="moduleId" value="<c:out value='${param.moduleId}'/>"/>
<p><c:out value="${param.moduleId}"/> (<c:out value="${param.c_interface}"/>)</p>
<table class="list">
<tr><th></th><th>서버</th></tr>
<c:forEach var="each" items="${members}">
<tr><td><input type="checkbox" name="target" value="<c:out value='${each}'/>"/></td><td><c:out value="${each}"/></td></tr>
</c:forEach>
<z:noList var="members" col="2"/>
</table>
<p><input type="submit" value="고른 서버에서"/> <input type="button" value="이 서버에서" onclick="doAction('local', this.form)"/>
<input type="button" value="닫기" onclick="window.close()"/></p>
</form>
<div class="result">${result}</div>
<z:footer template="/WEB-INF/template/popup.jsp"/>

<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %><%@ taglib prefix="z" uri="/tags/zenrevan" %><%--
	액션 목록 (ActionBehind): an action serves ID + ".do" once IActionManagement is refreshed.
--%><z:header bean="com.zenrevan.aladdin.action.ActionBehind" tx="create,update,delete" title="액션"/>
<form method="post" action="ActionList.jsp">
<z:regionRole id="search"><p>ID <input type="text" name="q_id" value="<c:out value='${param.q_id}'/>"/> <input type="submit" value="검색"/></p></z:regionRole>
<table class="list">
<tr><th></th><th>ID</th><th>클래스</th><th>설명</th></tr>
<c:forEach var="each" items="${actions}">
<tr><td><input type="checkbox" name="id" value="<c:out value='${each.ID}'/>"/></td>
<td><a href="<c:url value='ActionForm.jsp'><c:param name='p_id' value='${each.ID}'/></c:url>"><c:out value="${each.ID}"/></a></td>
<td><c:out value="${each.KLASS}"/></td><td><c:out value="${each.DESCRIPTION}"/></td></tr>
</c:forEach>
<z:noList var="actions" col="4"/>
</table>
<z:navigation var="actions"/>
<p><z:button id="new" onclick="location.href='ActionForm.jsp'" include="ADMIN"/> <z:buttonRole id="delete"/></p>
</form>
<p><a href="#" onclick="openPopup('${pageContext.request.contextPath}/RefreshComponent.do?mode=local&amp;c_interface=com.zenrevan.framework.action.IActionManagement&amp;moduleId=com.zenrevan.component.IActionManagement', 'refresh'); return false;">액션 새로 고침</a></p>
<z:footer/>

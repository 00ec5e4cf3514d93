<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %><%@ taglib prefix="z" uri="/tags/zenrevan" %><%--
	메시지 목록 (MessageBehind): search by id, delete the checked messages (SKCC ids are refused: SKCC_1007).
--%><z:header bean="com.zenrevan.aladdin.message.MessageBehind" tx="create,update,delete" title="메시지"/>
<form method="post" action="MessageList.jsp">
<z:regionRole id="search"><p>ID <input type="text" name="q_id" value="<c:out value='${param.q_id}'/>"/> <input type="submit" value="검색"/></p></z:regionRole>
<table class="list">
<tr><th></th><th>ID</th><th>기본 메시지</th><th>English</th></tr>
<c:forEach var="each" items="${messages}">
<tr><td><input type="checkbox" name="id" value="<c:out value='${each.ID}'/>"/></td>
<td><a href="<c:url value='MessageForm.jsp'><c:param name='p_id' value='${each.ID}'/></c:url>"><c:out value="${each.ID}"/></a></td>
<td><c:out value="${each.NAME}"/></td><td><c:out value="${each.NAME_EN}"/></td></tr>
</c:forEach>
<z:noList var="messages" col="4"/>
</table>
<z:navigation var="messages"/>
<p><z:button id="new" onclick="location.href='MessageForm.jsp'" include="ADMIN"/> <z:buttonRole id="delete"/></p>
</form>
<p><a href="#" onclick="openPopup('${pageContext.request.contextPath}/RefreshComponent.do?mode=local&amp;c_interface=com.zenrevan.component.message.IMessageManagement&amp;moduleId=com.zenrevan.component.IMessageManagement', 'refresh'); return false;">메시지 새로 고침</a></p>
<z:footer/>

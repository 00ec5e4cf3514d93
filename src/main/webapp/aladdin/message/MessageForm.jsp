<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %><%@ taglib prefix="z" uri="/tags/zenrevan" %><%--
	메시지 (MessageBehind): a new message, or the message p_id to update; the label shows the text that
	IMessageManagement gives in the user's language (after its refresh).
--%><z:header bean="com.zenrevan.aladdin.message.MessageBehind" tx="create,update,delete" title="메시지"/>
<form method="post" action="MessageForm.jsp">
<table class="list">
<tr><th>ID</th><td><c:choose><c:when test="${empty message}"><input type="text" name="id" value="<c:out value='${param.id}'/>"/></c:when>
<c:otherwise><input type="hidden" name="p_id" value="<c:out value='${message.ID}'/>"/><input type="hidden" name="id" value="<c:out value='${message.ID}'/>"/><c:out value="${message.ID}"/></c:otherwise></c:choose></td></tr>
<tr><th>기본 메시지</th><td><input type="text" name="name" size="60" value="<c:out value='${message.NAME}'/>"/></td></tr>
<tr><th>English</th><td><input type="text" name="name_en" size="60" value="<c:out value='${message.NAME_EN}'/>"/></td></tr>
<c:if test="${not empty message}"><tr><th>현재 언어</th><td class="label"><z:label id="${message.ID}"/></td></tr></c:if>
</table>
<p><c:choose><c:when test="${empty message}"><z:buttonRole id="create"/></c:when><c:otherwise><z:buttonRole id="update"/></c:otherwise></c:choose>
<z:button id="list" onclick="location.href='MessageList.jsp'"/></p>
</form>
<z:footer/>

<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %><%@ taglib prefix="z" uri="/tags/zenrevan" %><%--
	버튼 (ButtonBehind): a new button, or the button p_id to update; the preview draws it as
	IButtonManagement knows it, as text, and as image and rollover when it has an image.
--%><z:header bean="com.zenrevan.aladdin.button.ButtonBehind" tx="create,update,delete" title="버튼"/>
<form method="post" action="ButtonForm.jsp">
<table class="list">
<tr><th>ID</th><td><c:choose><c:when test="${empty button}"><input type="text" name="id" value="<c:out value='${param.id}'/>"/></c:when>
<c:otherwise><input type="hidden" name="p_id" value="<c:out value='${button.ID}'/>"/><input type="hidden" name="id" value="<c:out value='${button.ID}'/>"/><c:out value="${button.ID}"/></c:otherwise></c:choose></td></tr>
<tr><th>이름</th><td><input type="text" name="name" value="<c:out value='${button.NAME}'/>"/></td></tr>
<tr><th>English</th><td><input type="text" name="name_en" value="<c:out value='${button.NAME_EN}'/>"/></td></tr>
<tr><th>이미지</th><td><input type="text" name="image" value="<c:out value='${button.IMAGE}'/>"/> (/ext/image/button/)</td></tr>
<tr><th>onclick</th><td><input type="text" name="onclick" size="50" value="<c:out value='${button.ONCLICK}'/>"/></td></tr>
<tr><th>설명</th><td><input type="text" name="description" size="50" value="<c:out value='${button.DESCRIPTION}'/>"/></td></tr>
<c:if test="${not empty button}"><tr><th>미리 보기</th><td class="preview"><z:button id="${button.ID}" type="text"/>
<c:if test="${not empty button.IMAGE}"><z:button id="${button.ID}" type="image"/> <z:button id="${button.ID}" type="rollover"/></c:if></td></tr></c:if>
</table>
<p><c:choose><c:when test="${empty button}"><z:buttonRole id="create"/></c:when><c:otherwise><z:buttonRole id="update"/></c:otherwise></c:choose>
<z:button id="list" onclick="location.href='ButtonList.jsp'"/></p>
</form>
<z:footer/>

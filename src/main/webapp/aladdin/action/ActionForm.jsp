<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %><%@ taglib prefix="z" uri="/tags/zenrevan" %><%--
	액션 (ActionBehind): the id starts with "/" (SKCC_1010), the class must load (SKCC_1011).
--%><z:header bean="com.zenrevan.aladdin.action.ActionBehind" tx="create,update,delete" title="액션"/>
<form method="post" action="ActionForm.jsp">
<table class="list">
<tr><th>ID</th><td><c:choose><c:when test="${empty action}"><input type="text" name="id" size="50" value="<c:out value='${param.id}'/>"/></c:when>
<c:otherwise><input type="hidden" name="p_id" value="<c:out value='${action.ID}'/>"/><input type="hidden" name="id" value="<c:out value='${action.ID}'/>"/><c:out value="${action.ID}"/></c:otherwise></c:choose></td></tr>
<tr><th>클래스</th><td><input type="text" name="klass" size="60" value="<c:out value='${empty action ? param.klass : action.KLASS}'/>"/></td></tr>
<tr><th>설명</th><td><input type="text" name="description" size="60" value="<c:out value='${action.DESCRIPTION}'/>"/></td></tr>
</table>
<p><c:choose><c:when test="${empty action}"><z:buttonRole id="create"/></c:when><c:otherwise><z:buttonRole id="update"/></c:otherwise></c:choose>
<z:button id="list" onclick="location.href='ActionList.jsp'"/></p>
</form>
<z:footer/>

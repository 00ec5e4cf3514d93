<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %><%@ taglib prefix="z" uri="/tags/zenrevan" %><%--
	파라미터 (ParameterBehind): a new parameter row, or the row p_id to update.
--%><z:header bean="com.zenrevan.aladdin.parameter.ParameterBehind" tx="create,update,delete" title="파라미터"/>
<form method="post" action="ParameterForm.jsp">
<table class="list">
<tr><th>ID</th><td><c:choose><c:when test="${empty parameter}"><input type="text" name="id" size="50" value="<c:out value='${param.id}'/>"/></c:when>
<c:otherwise><input type="hidden" name="p_id" value="<c:out value='${parameter.ID}'/>"/><input type="hidden" name="id" value="<c:out value='${parameter.ID}'/>"/><c:out value="${parameter.ID}"/></c:otherwise></c:choose></td></tr>
<tr><th>값</th><td><input type="text" name="value" size="50" value="<c:out value='${parameter.VALUE}'/>"/></td></tr>
<tr><th>설명</th><td><input type="text" name="description" size="50" value="<c:out value='${parameter.DESCRIPTION}'/>"/></td></tr>
</table>
<p><c:choose><c:when test="${empty parameter}"><z:buttonRole id="create"/></c:when><c:otherwise><z:buttonRole id="update"/></c:otherwise></c:choose>
<z:button id="list" onclick="location.href='ParameterList.jsp'"/></p>
</form>
<z:footer/>

<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %><%@ taglib prefix="z" uri="/tags/zenrevan" %><%--
	버튼 목록 (ButtonBehind): the button definitions that IButtonManagement draws (after its refresh).
--%><z:header bean="com.zenrevan.aladdin.button.ButtonBehind" tx="create,update,delete" title="버튼"/>
<form method="post" action="ButtonList.jsp">
<z:regionRole id="search"><p>ID <input type="text" name="q_id" value="<c:out value='${param.q_id}'/>"/> <input type="submit" value="검색"/></p></z:regionRole>
<table class="list">
<tr><th></th><th>ID</th><th>이름</th><th>English</th><th>이미지</th><th>onclick</th></tr>
<c:forEach var="each" items="${buttons}">
<tr><td><input type="checkbox" name="id" value="<c:out value='${each.ID}'/>"/></td>
<td><a href="<c:url value='ButtonForm.jsp'><c:param name='p_id' value='${each.ID}'/></c:url>"><c:out value="${each.ID}"/></a></td>
<td><c:out value="${each.NAME}"/></td><td><c:out value="${each.NAME_EN}"/></td><td><c:out value="${each.IMAGE}"/></td><td><c:out value="${each.ONCLICK}"/></td></tr>
</c:forEach>
<z:noList var="buttons" col="6"/>
</table>
<z:navigation var="buttons"/>
<p><z:button id="new" onclick="location.href='ButtonForm.jsp'" include="ADMIN"/> <z:buttonRole id="delete"/></p>
</form>
<p><a href="#" onclick="openPopup('${pageContext.request.contextPath}/RefreshComponent.do?mode=local&amp;c_interface=com.zenrevan.component.button.IButtonManagement&amp;moduleId=com.zenrevan.component.IButtonManagement', 'refresh'); return false;">버튼 새로 고침</a></p>
<z:footer/>

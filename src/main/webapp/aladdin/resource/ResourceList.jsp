<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %><%@ taglib prefix="z" uri="/tags/zenrevan" %><%--
	리소스 목록 (ResourceBehind): the screen urls ('*' in a url makes it a pattern) whose roles the sign-on
	filter and the button and region tags check, once IResourceManagement is refreshed.
--%><z:header bean="com.zenrevan.aladdin.resource.ResourceBehind" tx="create,update,delete" title="리소스"/>
<form method="post" action="ResourceList.jsp">
<z:regionRole id="search"><p>URL <input type="text" name="q_url" value="<c:out value='${param.q_url}'/>"/> <input type="submit" value="검색"/></p></z:regionRole>
<table class="list">
<tr><th></th><th>URL</th><th>이름</th><th>설명</th></tr>
<c:forEach var="each" items="${resources}">
<tr><td><input type="checkbox" name="id" value="<c:out value='${each.URL}'/>"/></td>
<td><a href="<c:url value='ResourceForm.jsp'><c:param name='p_id' value='${each.URL}'/></c:url>"><c:out value="${each.URL}"/></a></td>
<td><c:out value="${each.NAME}"/></td><td><c:out value="${each.DESCRIPTION}"/></td></tr>
</c:forEach>
<z:noList var="resources" col="4"/>
</table>
<z:navigation var="resources"/>
<p><z:button id="new" onclick="location.href='ResourceForm.jsp'" include="ADMIN"/> <z:buttonRole id="delete"/></p>
</form>
<p><a href="#" onclick="openPopup('${pageContext.request.contextPath}/RefreshComponent.do?mode=local&amp;c_interface=com.zenrevan.component.resource.IResourceManagement&amp;moduleId=com.zenrevan.component.IResourceManagement', 'refresh'); return false;">권한 새로 고침</a> (접근 검사, 버튼과 영역에 반영)</p>
<z:footer/>

<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %><%@ taglib prefix="z" uri="/tags/zenrevan" %><%--
	파라미터 목록 (ParameterBehind): the rows that override config/parameter/parameter.properties, beside
	the value IParameterManagement gives now (it takes the rows at its refresh); framework and component
	parameters cannot be deleted (SKCC_1006).
--%><z:header bean="com.zenrevan.aladdin.parameter.ParameterBehind" tx="create,update,delete" title="파라미터"/>
<form method="post" action="ParameterList.jsp">
<z:regionRole id="search"><p>ID <input type="text" name="q_id" value="<c:out value='${param.q_id}'/>"/> <input type="submit" value="검색"/></p></z:regionRole>
<table class="list">
<tr><th></th><th>ID</th><th>값</th><th>적용 값</th><th>설명</th></tr>
<c:forEach var="each" items="${parameters}">
<tr><td><input type="checkbox" name="id" value="<c:out value='${each.ID}'/>"/></td>
<td><a href="<c:url value='ParameterForm.jsp'><c:param name='p_id' value='${each.ID}'/></c:url>"><c:out value="${each.ID}"/></a></td>
<td><c:out value="${each.VALUE}"/></td><td class="effective"><z:parameter key="${each.ID}"/></td><td><c:out value="${each.DESCRIPTION}"/></td></tr>
</c:forEach>
<z:noList var="parameters" col="5"/>
</table>
<z:navigation var="parameters"/>
<p><z:button id="new" onclick="location.href='ParameterForm.jsp'" include="ADMIN"/> <z:buttonRole id="delete"/></p>
</form>
<p><a href="#" onclick="openPopup('${pageContext.request.contextPath}/RefreshComponent.do?mode=local&amp;c_interface=com.zenrevan.component.parameter.IParameterManagement&amp;moduleId=com.zenrevan.component.IParameterManagement', 'refresh'); return false;">파라미터 새로 고침</a></p>
<z:footer/>

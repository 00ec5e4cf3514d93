<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %><%@ taglib prefix="z" uri="/tags/zenrevan" %><z:controller bean="com.zenrevan.aladdin.cots.CotsBehind" tx="create,update,delete"/><%--
	COTS 등록/수정 (p_id: the entry to edit); create and update go on to CotsList.jsp.
--%><z:header title="COTS"/>
<form name="cotsForm" method="post" action="CotsForm.jsp">
<input type="hidden" name="mode" value="${empty cots ? 'create' : 'update'}"/>
<table>
<tr><th>ID</th><td><c:choose><c:when test="${empty cots}"><input type="text" name="id"/></c:when>
<c:otherwise><input type="hidden" name="id" value="<c:out value='${cots.ID}'/>"/><c:out value="${cots.ID}"/></c:otherwise></c:choose></td></tr>
<tr><th>이름</th><td><input type="text" name="name" value="<c:out value='${cots.NAME}'/>"/></td></tr>
<tr><th>버전</th><td><input type="text" name="version" value="<c:out value='${cots.VERSION}'/>"/></td></tr>
<tr><th>공급사</th><td><input type="text" name="vendor" value="<c:out value='${cots.VENDOR}'/>"/></td></tr>
<tr><th>설명</th><td><textarea name="description" cols="50" rows="3"><c:out value="${cots.DESCRIPTION}"/></textarea></td></tr>
</table>
<input type="submit" value="저장"/> <a href="CotsList.jsp">목록</a>
</form>
<z:footer/>

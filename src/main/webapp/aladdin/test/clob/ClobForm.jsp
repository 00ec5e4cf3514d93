<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %><%@ taglib prefix="z" uri="/tags/zenrevan" %><z:controller bean="com.zenrevan.aladdin.test.clob.ClobBehind" tx="create,update,delete"/><%--
	CLOB 등록/수정 (p_id: the row to edit). db "8i" writes through ILobManagement (EMPTY_CLOB() and the LOB
	writer), any other value through iBATIS; both go on to ClobList.jsp.
--%><z:header title="CLOB"/>
<form name="clobForm" method="post" action="ClobForm.jsp">
<input type="hidden" name="mode" value="${empty clob ? 'create' : 'update'}"/>
<table>
<tr><th>ID</th><td><c:choose><c:when test="${empty clob}"><input type="text" name="id"/></c:when>
<c:otherwise><input type="hidden" name="id" value="<c:out value='${clob.ID}'/>"/><c:out value="${clob.ID}"/></c:otherwise></c:choose></td></tr>
<tr><th>내용</th><td><textarea name="content" cols="80" rows="20"><c:out value="${clob.CONTENT}"/></textarea></td></tr>
<tr><th>데이터베이스</th><td><select name="db"><option value="else">iBATIS</option><option value="oracle8i">Oracle 8i (LOB)</option></select></td></tr>
</table>
<input type="submit" value="저장"/> <a href="ClobList.jsp">목록</a>
</form>
<z:footer/>

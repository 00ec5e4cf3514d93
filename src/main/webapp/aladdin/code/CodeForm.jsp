<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %><%@ taglib prefix="z" uri="/tags/zenrevan" %><z:controller bean="com.zenrevan.aladdin.code.CodeBehind" tx="create,update,delete"/><%--
	코드 등록/수정 (id: the code to edit; parentId: the parent of a new code). create and update go on to
	CodeList.jsp of q_id.
--%><z:header title="코드"/>
<form name="codeForm" method="post" action="CodeForm.jsp">
<input type="hidden" name="mode" value="${empty code ? 'create' : 'update'}"/>
<input type="hidden" name="q_id" value="<c:out value='${param.q_id}'/>"/>
<input type="hidden" name="parentId" value="<c:out value='${empty code ? param.parentId : code.PARENT_ID}'/>"/>
<table>
<tr><th>코드</th><td><c:choose><c:when test="${empty code}"><input type="text" name="id"/></c:when>
<c:otherwise><input type="hidden" name="id" value="<c:out value='${code.ID}'/>"/><c:out value="${code.ID}"/></c:otherwise></c:choose></td></tr>
<tr><th>이름</th><td><input type="text" name="name" value="<c:out value='${code.NAME}'/>"/></td></tr>
<tr><th>영문 이름</th><td><input type="text" name="nameEn" value="<c:out value='${code.NAME_EN}'/>"/></td></tr>
<tr><th>약어</th><td><input type="text" name="nameSl" value="<c:out value='${code.NAMESL}'/>"/></td></tr>
<tr><th>별칭</th><td><input type="text" name="alias" value="<c:out value='${code.ALIAS}'/>"/></td></tr>
<tr><th>사용</th><td><select name="status"><option value="Y">사용</option><option value="N" ${code.STATUS == 'N' ? 'selected' : ''}>사용 안 함</option></select></td></tr>
<tr><th>스타일</th><td><input type="text" name="style" value="<c:out value='${code.STYLE}'/>"/></td></tr>
<tr><th>선택자</th><td><input type="text" name="selector" value="<c:out value='${code.SELECTOR}'/>"/></td></tr>
<tr><th>설명</th><td><textarea name="description" cols="50" rows="3"><c:out value="${code.DESCRIPTION}"/></textarea></td></tr>
</table>
<input type="submit" value="저장"/> <a href="CodeList.jsp?q_id=<c:out value='${param.q_id}'/>">목록</a>
</form>
<z:footer/>

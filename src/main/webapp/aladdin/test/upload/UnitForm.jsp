<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %><%@ taglib prefix="z" uri="/tags/zenrevan" %><%--
	업로드 단위 (UnitBehind, p_id: the unit to edit): a unit with its files, at most 1 MB a post. The checked files
	are deleted on update; "rollback" makes create fail after the upload, which must leave no file.
--%><z:controller bean="com.zenrevan.aladdin.test.upload.UnitBehind" tx="create,update,delete" config="maxFileSize=1048576"/><z:header title="업로드 단위"/>
<h3>업로드 단위</h3>
<form name="unitForm" method="post" action="UnitForm.jsp" enctype="multipart/form-data">
<input type="hidden" name="mode" value="${empty unit ? 'create' : 'update'}"/>
<table>
<tr><th>ID</th><td><c:choose><c:when test="${empty unit}"><input type="text" name="id"/></c:when>
<c:otherwise><input type="hidden" name="id" value="<c:out value='${unit.ID}'/>"/><c:out value="${unit.ID}"/></c:otherwise></c:choose></td></tr>
<tr><th>이름</th><td><input type="text" name="name" value="<c:out value='${unit.NAME}'/>"/></td></tr>
<c:if test="${!empty unit}"><c:set var="files" value="j_files_/aladdin/test/upload/UnitForm.jsp_${unit.ID}"/>
<tr><th>파일</th><td><z:download program="/aladdin/test/upload/UnitForm.jsp" docId="${unit.ID}" type="unit"/>
<c:forEach var="each" items="${requestScope[files]}"><input type="checkbox" name="j_file_delete" value="<c:out value='${each.FILE_NAME}'/>"
onclick="this.nextSibling.disabled = !this.checked"/><input type="hidden" name="j_file_path_delete" value="<c:out value='${each.FILE_PATH}'/>" disabled="disabled"/>
<c:out value="${each.FILE_NAME}"/> 삭제<br/></c:forEach></td></tr></c:if>
<tr><th>새 파일</th><td><input type="file" name="j_file"/><input type="hidden" name="j_file_type" value="unit"/><br/>
<input type="file" name="j_file"/><input type="hidden" name="j_file_type" value="unit"/></td></tr>
<c:if test="${empty unit}"><tr><th>롤백</th><td><input type="checkbox" name="rollback" value="true"/> 업로드 후 실패</td></tr></c:if>
</table>
<input type="submit" value="저장"/> <a href="UnitList.jsp">목록</a>
</form>
<z:footer/>

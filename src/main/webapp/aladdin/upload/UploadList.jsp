<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %><%@ taglib prefix="z" uri="/tags/zenrevan" %><%--
	업로드 파일 (UploadBehind): the programs that have uploads, their documents (two a page, q_program: one program)
	and the files of each document by type.
--%><z:controller bean="com.zenrevan.aladdin.upload.UploadBehind"/><z:header title="업로드 파일"/>
<h3>업로드 파일</h3>
<form name="listForm" method="post" action="UploadList.jsp">
<select name="q_program"><option value="">(전체)</option><c:forEach var="each" items="${programs}">
<option value="<c:out value='${each.PROGRAM}'/>" ${each.PROGRAM == param.q_program ? 'selected="selected"' : ''}><c:out value="${each.PROGRAM}"/> (<c:out value="${each.DOC_COUNT}"/>/<c:out value="${each.FILE_COUNT}"/>)</option></c:forEach></select>
<button onclick="this.form.submit(); return false;">조회</button>
<table class="list">
<tr><th>프로그램</th><th>문서</th><th>유형</th><th>파일</th><th>올린 때</th></tr>
<c:forEach var="program" items="${programList}"><c:forEach var="doc" items="${program.uploadDocList}"><c:forEach var="type" items="${doc.typeFileList}"><c:forEach var="file" items="${type.fileList}">
<tr><td><c:out value="${program.programName}"/> (<c:out value="${program.fileCount}"/>)</td><td><c:out value="${doc.id}"/> (<c:out value="${doc.fileCount}"/>)</td>
<td><c:out value="${type.type}"/></td>
<td><a href="<c:url value='/FileDownload.do'/>?file=<c:out value='${file.FILEPATH}'/>/<c:out value='${file.encodeFilename}'/>"><c:out value="${file.FILENAME}"/></a> (<c:out value="${file.FILESIZE}"/> Bytes)</td>
<td><c:out value="${file.CREATETIME}"/></td></tr>
</c:forEach></c:forEach></c:forEach></c:forEach>
<z:noList var="docs" col="5"/>
</table>
<z:navigation var="docs"/>
</form>
<z:footer/>

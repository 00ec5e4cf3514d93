<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %><%@ taglib prefix="z" uri="/tags/zenrevan" %><%--
	업로드 단위 시험 (UnitBehind): the units and their files; the checked units are deleted with their files.
--%><z:controller bean="com.zenrevan.aladdin.test.upload.UnitBehind" tx="create,update,delete"/><z:header title="업로드 단위 시험"/>
<h3>업로드 단위 시험</h3>
<form name="listForm" method="post" action="UnitList.jsp">
<table class="list">
<tr><th></th><th>ID</th><th>이름</th><th>파일</th></tr>
<c:forEach var="each" items="${units}">
<tr><td><input type="checkbox" name="id" value="<c:out value='${each.ID}'/>"/></td>
<td><a href="UnitForm.jsp?p_id=<c:out value='${each.ID}'/>"><c:out value="${each.ID}"/></a></td><td><c:out value="${each.NAME}"/></td>
<td><z:download program="/aladdin/test/upload/UnitForm.jsp" docId="${each.ID}"/></td></tr>
</c:forEach>
<z:noList var="units" col="4"/>
</table>
<button onclick="location.href = 'UnitForm.jsp'; return false;">추가</button>
<button onclick="if (confirm('삭제하시겠습니까?')) doAction('delete', this.form); return false;">삭제</button>
</form>
<z:footer/>

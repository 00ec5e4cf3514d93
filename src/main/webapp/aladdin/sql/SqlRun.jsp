<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %><%@ taglib prefix="z" uri="/tags/zenrevan" %><%--
	SQL 실행: runs a statement with z:sql (type item, list or page) on the mapper built from the rows of the SQL screens
	(ISqlManagement_jdbc); "매퍼 새로 고침" (/RefreshComponent.do) has it read the rows again.
	The form's fields are the statement's parameters (e.g. #id#).
--%><z:header title="SQL 실행"/>
<h3>SQL 실행</h3>
<form method="post" action="SqlRun.jsp">
<input type="hidden" name="pageNo" value="<c:out value='${param.pageNo}'/>"/>
문장 <input type="text" name="statement" value="<c:out value='${param.statement}'/>"/>
유형 <select name="type"><c:forEach var="v" items="list,page,item"><option<c:if test="${param.type == v}"> selected="selected"</c:if>>${v}</option></c:forEach></select>
id <input type="text" name="id" value="<c:out value='${param.id}'/>"/>
<button name="run" onclick="this.form.pageNo.value = 1;">실행</button>
<a href="#" onclick="openPopup('${pageContext.request.contextPath}/RefreshComponent.do?mode=local&amp;c_interface=com.zenrevan.component.sql.ISqlManagement&amp;moduleId=com.zenrevan.component.ISqlManagement_jdbc', 'refresh'); return false;">매퍼 새로 고침</a>
<c:if test="${not empty param.statement}"><z:sql type="${param.type}" var="result" moduleId="com.zenrevan.component.ISqlManagement_jdbc" statement="${param.statement}"/>
<c:choose><c:when test="${param.type == 'item'}"><p class="result"><c:out value="${result}"/></p></c:when><c:otherwise>
<table class="list">
<c:forEach var="each" items="${result}"><tr><td><c:out value="${each}"/></td></tr></c:forEach>
<z:noList var="result" col="1"/>
</table>
<c:if test="${param.type == 'page'}"><z:navigation var="result"/></c:if></c:otherwise></c:choose></c:if>
</form>
<z:footer/>

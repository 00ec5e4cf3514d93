<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %><%@ taglib prefix="z" uri="/tags/zenrevan" %><%--
	캐시 모델 (SqlCacheBehind): a cacheModel of a namespace; the content holds its flushInterval, flushOnExecute and property elements.
--%><z:header bean="com.zenrevan.aladdin.sql.SqlCacheBehind" tx="create,update,delete" title="캐시 모델"/><c:set var="screen" value="SqlCache"/><c:set var="edit" value="${not empty param.p_id}"/><c:set var="item" value="${sqlCache}"/>
<h3>캐시 모델</h3>
<form method="post" action="SqlCacheForm.jsp">
<table class="form">
<tr><th>아이디</th><td><input type="text" name="id" value="<c:out value='${item.ID}'/>" <c:if test="${edit}">readonly="readonly"</c:if>/></td></tr>
<tr><th>이름공간</th><td><input type="text" name="ns" value="<c:out value='${item.NS}'/>"/></td></tr>
<tr><th>유형 (LRU, FIFO, MEMORY, 클래스)</th><td><input type="text" name="type" value="<c:out value='${item.TYPE}'/>" size="40"/></td></tr>
<tr><th>readOnly</th><td><select name="readOnly"><option value=""></option><option value="true"<c:if test="${item.READONLY == 'true'}"> selected="selected"</c:if>>true</option><option value="false"<c:if test="${item.READONLY == 'false'}"> selected="selected"</c:if>>false</option></select></td></tr>
<tr><th>serialize</th><td><select name="serialize"><option value=""></option><option value="true"<c:if test="${item.SERIALIZE == 'true'}"> selected="selected"</c:if>>true</option><option value="false"<c:if test="${item.SERIALIZE == 'false'}"> selected="selected"</c:if>>false</option></select></td></tr>
<tr><th>내용</th><td><textarea name="content" rows="8" cols="80"><c:out value="${item.CONTENT}"/></textarea></td></tr>
<tr><th>설명</th><td><input type="text" name="description" value="<c:out value='${item.DESCRIPTION}'/>" size="60"/></td></tr>
</table>
<%@ include file="_FormBar.jsp" %>
</form>
<z:footer/>

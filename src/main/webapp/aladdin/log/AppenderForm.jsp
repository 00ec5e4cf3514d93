<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %><%@ taglib prefix="z" uri="/tags/zenrevan" %><%--
	어펜더 (AppenderBehind): a new appender, or the appender p_id with its properties (a blank one is removed); more
	properties in the text area, one "key=value" a line (e.g. layout=org.apache.log4j.PatternLayout).
--%><z:header bean="com.zenrevan.aladdin.log.AppenderBehind" title="어펜더"/>
<form method="post" action="AppenderForm.jsp">
<table class="list">
<tr><th>어펜더</th><td><c:choose><c:when test="${empty appender}"><input type="text" name="id" size="30"/></c:when>
<c:otherwise><input type="hidden" name="p_id" value="<c:out value='${appender.id}'/>"/><input type="hidden" name="id" value="<c:out value='${appender.id}'/>"/><c:out value="${appender.id}"/></c:otherwise></c:choose></td></tr>
<tr><th>클래스</th><td><input type="text" name="klass" size="50" value="<c:out value='${appender.klass}'/>"/></td></tr>
<c:forEach var="p" items="${appender.properties}">
<tr><th><c:out value="${p.key}"/></th><td><input type="text" name="prop_<c:out value='${p.key}'/>" size="50" value="<c:out value='${p.value}'/>"/></td></tr>
</c:forEach>
<tr><th>속성</th><td><textarea name="properties" rows="5" cols="60"></textarea></td></tr>
</table>
<p><input type="button" value="저장" onclick="doAction('${empty appender ? 'create' : 'update'}')"/> <input type="button" value="목록" onclick="location.href='AppenderList.jsp'"/></p>
</form>
<z:footer/>

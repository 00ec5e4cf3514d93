<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %><%@ taglib prefix="z" uri="/tags/zenrevan" %><%--
	SQL 문장 (SqlStatementBehind; p_id1 the namespace, p_id2 the id): the element, its SQL (well-formed XML content:
	write &lt; for <) and the parameter and result it is given by alias, class or map id; only the fields of the chosen
	way are kept, and a class that does not load is refused. A new statement starts as a select.
--%><z:header bean="com.zenrevan.aladdin.sql.SqlStatementBehind" tx="create,update,delete" title="SQL 문장"/><c:set var="screen" value="SqlStatement"/><c:set var="edit" value="${not empty param.p_id1}"/><c:set var="item" value="${sqlStatement}"/>
<h3>SQL 문장</h3>
<form method="post" action="SqlStatementForm.jsp">
<table class="form">
<tr><th>이름공간</th><td><select name="ns"><c:forEach var="each" items="${namespaces}"><option value="<c:out value='${each.ID}'/>"<c:if test="${item.NS == each.ID}"> selected="selected"</c:if>><c:out value="${each.ID}"/></option></c:forEach></select></td></tr>
<tr><th>아이디</th><td><input type="text" name="id" value="<c:out value='${item.ID}'/>" <c:if test="${edit}">readonly="readonly"</c:if>/></td></tr>
<tr><th>유형</th><td><select name="type"><c:forEach var="v" items="select,insert,update,delete,statement,procedure,sql"><option<c:if test="${item.TYPE == v}"> selected="selected"</c:if>>${v}</option></c:forEach></select></td></tr>
<tr><th>SQL</th><td><textarea name="content" rows="10" cols="80"><c:out value="${item.CONTENT}"/></textarea></td></tr>
<tr><th>설명</th><td><input type="text" name="description" value="<c:out value='${item.DESCRIPTION}'/>" size="60"/></td></tr>
<tr><th>파라미터 지정</th><td><select name="paramType"><option value=""></option><option value="C_SQL_CLASS_TYPE_01"<c:if test="${item.PARAMTYPE == 'C_SQL_CLASS_TYPE_01'}"> selected="selected"</c:if>>별칭</option><option value="C_SQL_CLASS_TYPE_02"<c:if test="${item.PARAMTYPE == 'C_SQL_CLASS_TYPE_02'}"> selected="selected"</c:if>>클래스</option><option value="C_SQL_CLASS_TYPE_03"<c:if test="${item.PARAMTYPE == 'C_SQL_CLASS_TYPE_03'}"> selected="selected"</c:if>>맵</option></select></td></tr>
<tr><th>파라미터 별칭</th><td><select name="paramAlias"><option value=""></option><c:forEach var="each" items="${aliases}"><option value="<c:out value='${each.ID}'/>"<c:if test="${item.PARAMALIAS == each.ID}"> selected="selected"</c:if>><c:out value="${each.ID}"/></option></c:forEach></select></td></tr>
<tr><th>파라미터 클래스</th><td><input type="text" name="paramKlass" value="<c:out value='${item.PARAMKLASS}'/>" size="60"/></td></tr>
<tr><th>파라미터 맵</th><td><select name="paramMapId"><option value=""></option><c:forEach var="each" items="${paramMaps}"><option value="<c:out value='${each.ID}'/>"<c:if test="${item.PARAMMAPID == each.ID}"> selected="selected"</c:if>><c:out value="${each.ID}"/></option></c:forEach></select></td></tr>
<tr><th>결과 지정</th><td><select name="resultType"><option value=""></option><option value="C_SQL_CLASS_TYPE_01"<c:if test="${item.RESULTTYPE == 'C_SQL_CLASS_TYPE_01'}"> selected="selected"</c:if>>별칭</option><option value="C_SQL_CLASS_TYPE_02"<c:if test="${item.RESULTTYPE == 'C_SQL_CLASS_TYPE_02'}"> selected="selected"</c:if>>클래스</option><option value="C_SQL_CLASS_TYPE_03"<c:if test="${item.RESULTTYPE == 'C_SQL_CLASS_TYPE_03'}"> selected="selected"</c:if>>맵</option></select></td></tr>
<tr><th>결과 별칭</th><td><select name="resultAlias"><option value=""></option><c:forEach var="each" items="${aliases}"><option value="<c:out value='${each.ID}'/>"<c:if test="${item.RESULTALIAS == each.ID}"> selected="selected"</c:if>><c:out value="${each.ID}"/></option></c:forEach></select></td></tr>
<tr><th>결과 클래스</th><td><input type="text" name="resultKlass" value="<c:out value='${item.RESULTKLASS}'/>" size="60"/></td></tr>
<tr><th>결과 맵</th><td><select name="resultMapId"><option value=""></option><c:forEach var="each" items="${resultMaps}"><option value="<c:out value='${each.ID}'/>"<c:if test="${item.RESULTMAPID == each.ID}"> selected="selected"</c:if>><c:out value="${each.ID}"/></option></c:forEach></select></td></tr>
<tr><th>xmlResultName (별칭 xml)</th><td><input type="text" name="xmlName" value="<c:out value='${item.XMLNAME}'/>"/></td></tr>
<tr><th>캐시 모델</th><td><select name="cacheId"><option value=""></option><c:forEach var="each" items="${caches}"><option value="<c:out value='${each.ID}'/>"<c:if test="${item.CACHEID == each.ID}"> selected="selected"</c:if>><c:out value="${each.ID}"/></option></c:forEach></select></td></tr>
<tr><th>fetchSize</th><td><input type="text" name="fetchSize" value="<c:out value='${item.FETCHSIZE}'/>"/></td></tr>
<tr><th>remapResults</th><td><select name="remapResult"><option value=""></option><c:forEach var="v" items="true,false"><option<c:if test="${item.REMAPRESULT == v}"> selected="selected"</c:if>>${v}</option></c:forEach></select></td></tr>
<tr><th>resultSetType</th><td><select name="rsType"><option value=""></option><c:forEach var="v" items="FORWARD_ONLY,SCROLL_INSENSITIVE,SCROLL_SENSITIVE"><option<c:if test="${item.RSTYPE == v}"> selected="selected"</c:if>>${v}</option></c:forEach></select></td></tr>
</table>
<%@ include file="_FormBar.jsp" %>
</form>
<z:footer/>

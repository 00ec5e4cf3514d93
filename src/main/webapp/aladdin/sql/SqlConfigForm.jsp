<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %><%@ taglib prefix="z" uri="/tags/zenrevan" %><%--
	SQL 설정 (SqlConfigBehind): the settings of an iBATIS configuration and its transaction manager; for a saved one its XML (mode toXml) and the pop-ups that assign its maps and type handlers.
--%><z:header bean="com.zenrevan.aladdin.sql.SqlConfigBehind" tx="create,update,delete" title="SQL 설정"/><c:set var="screen" value="SqlConfig"/><c:set var="edit" value="${not empty param.p_id}"/><c:set var="item" value="${sqlConfig}"/>
<h3>SQL 설정</h3>
<form method="post" action="SqlConfigForm.jsp">
<table class="form">
<tr><th>아이디</th><td><input type="text" name="id" value="<c:out value='${item.ID}'/>" <c:if test="${edit}">readonly="readonly"</c:if>/></td></tr>
<tr><th>트랜잭션 관리자</th><td><select name="txId"><c:forEach var="each" items="${txlist}"><option value="<c:out value='${each.ID}'/>"<c:if test="${item.TXID == each.ID}"> selected="selected"</c:if>><c:out value="${each.ID}"/></option></c:forEach></select></td></tr>
<tr><th>maxRequests</th><td><input type="text" name="maxReqSize" value="<c:out value='${item.MAXREQSIZE}'/>"/></td></tr>
<tr><th>maxSessions</th><td><input type="text" name="maxSessSize" value="<c:out value='${item.MAXSESSSIZE}'/>"/></td></tr>
<tr><th>maxTransactions</th><td><input type="text" name="maxTxSize" value="<c:out value='${item.MAXTXSIZE}'/>"/></td></tr>
<tr><th>cacheModelsEnabled</th><td><select name="cacheModel"><option value=""></option><option value="true"<c:if test="${item.CACHEMODEL == 'true'}"> selected="selected"</c:if>>true</option><option value="false"<c:if test="${item.CACHEMODEL == 'false'}"> selected="selected"</c:if>>false</option></select></td></tr>
<tr><th>lazyLoadingEnabled</th><td><select name="lazyLoad"><option value=""></option><option value="true"<c:if test="${item.LAZYLOAD == 'true'}"> selected="selected"</c:if>>true</option><option value="false"<c:if test="${item.LAZYLOAD == 'false'}"> selected="selected"</c:if>>false</option></select></td></tr>
<tr><th>enhancementEnabled</th><td><select name="enhance"><option value=""></option><option value="true"<c:if test="${item.ENHANCE == 'true'}"> selected="selected"</c:if>>true</option><option value="false"<c:if test="${item.ENHANCE == 'false'}"> selected="selected"</c:if>>false</option></select></td></tr>
<tr><th>useStatementNamespaces</th><td><select name="useStmtNs"><option value=""></option><option value="true"<c:if test="${item.USESTMTNS == 'true'}"> selected="selected"</c:if>>true</option><option value="false"<c:if test="${item.USESTMTNS == 'false'}"> selected="selected"</c:if>>false</option></select></td></tr>
<tr><th>설명</th><td><input type="text" name="description" value="<c:out value='${item.DESCRIPTION}'/>" size="60"/></td></tr>
</table>
<%@ include file="_FormBar.jsp" %>
<c:if test="${edit}"><c:set var="configId"><c:out value="${item.ID}"/></c:set>
<a href="SqlConfigForm.jsp?mode=toXml&amp;id=${configId}" target="_blank">XML</a>
<a href="../popup/SqlConfigMap_Popup.jsp?p_id=${configId}" target="sqlPopup">맵 지정</a>
<a href="../popup/SqlConfigTypeHandler_Popup.jsp?p_id=${configId}" target="sqlPopup">타입 핸들러 지정</a></c:if>
</form>
<z:footer/>

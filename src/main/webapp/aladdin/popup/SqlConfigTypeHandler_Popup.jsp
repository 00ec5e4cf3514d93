<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %><%@ taglib prefix="z" uri="/tags/zenrevan" %><%--
	설정의 타입 핸들러 지정 (SqlConfigTypeHandlerBehind's pop-up): the type handlers of a configuration, by Java type.
--%><z:header bean="com.zenrevan.aladdin.sql.SqlConfigTypeHandlerBehind" tx="addItems,dropItems" title="설정의 타입 핸들러"/><c:set var="popup" value="SqlConfigTypeHandler_Popup.jsp"/>
<c:set var="assigned" value="${assignedHandlers}"/><c:set var="assignedKey" value="JAVATYPE"/><c:set var="pool" value="${notAssignedHandlers}"/><c:set var="poolKey" value="JAVATYPE"/>
<h3>타입 핸들러</h3>
<%@ include file="_SqlAssign.jsp" %>
<z:footer/>

<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %><%@ taglib prefix="z" uri="/tags/zenrevan" %><%--
	설정의 맵 지정 (SqlConfigMapBehind's pop-up): the maps of a configuration, in the order they were added.
--%><z:header bean="com.zenrevan.aladdin.sql.SqlConfigMapBehind" tx="addItems,dropItems" title="설정의 맵"/><c:set var="popup" value="SqlConfigMap_Popup.jsp"/>
<c:set var="assigned" value="${assignedMaps}"/><c:set var="assignedKey" value="MAP_NS"/><c:set var="pool" value="${notAssignedMaps}"/><c:set var="poolKey" value="ID"/>
<h3>맵</h3>
<%@ include file="_SqlAssign.jsp" %>
<z:footer/>

<%--
	팝업 템플릿: base.jsp without the top bar.
--%><%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %><%@ taglib prefix="z" uri="/tags/zenrevan" %><c:set var="ctx" value="${pageContext.request.contextPath}"/><c:choose><c:when test="${requestScope.j_isHeader}"><!DOCTYPE html>
<html>
<head>
<meta http-equiv="Content-Type" content="text/html; charset=UTF-8"/>
<title><c:out value="${requestScope.j_title}"/></title>
<link rel="stylesheet" type="text/css" href="${ctx}/ext/css/common.css"/>
<script type="text/javascript">var CONTEXT_PATH = '${ctx}';</script>
<script type="text/javascript" src="${ctx}/ext/js/common.js"></script>
</head>
<body onload="${requestScope.j_onload}" onunload="${requestScope.j_onunload}">
<z:message/>
<div class="content">
${requestScope.j_headerBody}</c:when><c:otherwise>${requestScope.j_footerBody}
</div>
</body>
</html>
</c:otherwise></c:choose>

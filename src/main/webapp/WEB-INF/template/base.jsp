<%--
	페이지 템플릿: HeaderTag includes it with j_isHeader set (the top of the page), FooterTag without it
	(the bottom). The page between them is the content. The message or error of the request is shown on top.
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
<c:if test="${not empty sessionScope.j_user}"><div class="top-bar"><a href="${ctx}/main.jsp">메인</a> | <c:out value="${sessionScope.j_user.name}"/> (<c:out value="${sessionScope.j_user.id}"/>) | <c:if test="${not empty sessionScope.j_realuser}"><a href="${ctx}/aladdin/user/changeUser.do">원래 사용자(<c:out value="${sessionScope.j_realuser}"/>)로</a> | </c:if><a href="${ctx}/logout.do">로그아웃</a></div></c:if>
<z:message/>
<div class="content">
${requestScope.j_headerBody}</c:when><c:otherwise>${requestScope.j_footerBody}
</div>
</body>
</html>
</c:otherwise></c:choose>

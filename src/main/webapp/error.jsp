<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" isErrorPage="true"
	import="com.zenrevan.base.ComponentRegistry,com.zenrevan.framework.core.IExceptionManagement" %><%--
	오류 페이지 (web.xml error-page): records the error through IExceptionManagement.logError.
--%><%
	Throwable error = exception != null ? exception : (Throwable) request.getAttribute("javax.servlet.error.exception");
	// what the page threw, not the container's wrappers (their messages quote the page's source lines)
	while (error instanceof ServletException && ((ServletException) error).getRootCause() != null)
		error = ((ServletException) error).getRootCause();
	String message = error != null ? error.getMessage() : (String) request.getAttribute("javax.servlet.error.message");
	// Jetty's error dispatch leaves the forwarded servlet path empty: logError is to record the path that failed
	String failed = (String) request.getAttribute("javax.servlet.error.request_uri");
	if ("".equals(request.getAttribute("javax.servlet.forward.servlet_path")) && failed != null)
		request.setAttribute("javax.servlet.forward.servlet_path", failed.substring(request.getContextPath().length()));
	IExceptionManagement em = (IExceptionManagement) ComponentRegistry.lookup(IExceptionManagement.class);
	em.logError(request, message, error);
%><!DOCTYPE html>
<html>
<head>
<meta http-equiv="Content-Type" content="text/html; charset=UTF-8"/>
<title>오류</title>
<link rel="stylesheet" type="text/css" href="${pageContext.request.contextPath}/ext/css/common.css"/>
</head>
<body>
<div class="error-message">처리 중 오류가 발생했습니다. <%= org.apache.commons.lang.StringEscapeUtils.escapeHtml(String.valueOf(message)) %></div>
<div class="content"><a href="${pageContext.request.contextPath}/main.jsp">메인 화면으로</a></div>
</body>
</html>

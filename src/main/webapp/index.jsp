<%-- 시작 페이지: the main page (the sign-on filter sends a visitor without a session to the login page) --%><%
	response.sendRedirect(request.getContextPath() + "/main.jsp");
%>

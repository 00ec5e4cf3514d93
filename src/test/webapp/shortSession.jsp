<%-- Served only by the Jetty of the integration tests (pom.xml): gives the session an idle limit in seconds, as a
	short session-timeout would, so that a test can see it time out. --%><% session.setMaxInactiveInterval(Integer.parseInt(request.getParameter("seconds"))); %>

<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %><%@ taglib prefix="z" uri="/tags/zenrevan" %><%--
	접근 오류 (component.signon.accessErrorPage): the sign-on filter forwards here with j_exception when the
	user may not use the page; the template shows the message.
--%><z:header title="접근 오류"/>
<p><a href="${pageContext.request.contextPath}/main.jsp">메인 화면으로</a></p>
<z:footer/>

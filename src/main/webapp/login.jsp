<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %><%@ taglib prefix="z" uri="/tags/zenrevan" %><%--
	로그인 (component.signon.loginPage): posts to the login action (/login.do). The sign-on filter sends a
	visitor here with j_nextpage, the page to go back to after the login.
--%><z:header title="로그인" onload="document.loginForm.${empty requestScope.j_focus ? 'j_username' : requestScope.j_focus}.focus()"/>
<form name="loginForm" method="post" action="${pageContext.request.contextPath}/login.do">
<c:if test="${not empty param.j_nextpage}"><input type="hidden" name="j_nextpage" value="<c:out value='${param.j_nextpage}'/>"/></c:if>
<table>
<tr><th>아이디</th><td><input type="text" name="j_username" value="<c:out value='${param.j_username}'/>"/></td></tr>
<tr><th>비밀번호</th><td><input type="password" name="j_password"/></td></tr>
<tr><th>언어</th><td><select name="j_language"><option value="ko">한국어</option><option value="en">English</option></select></td></tr>
<tr><td colspan="2"><input type="submit" value="로그인"/></td></tr>
</table>
</form>
<z:footer/>

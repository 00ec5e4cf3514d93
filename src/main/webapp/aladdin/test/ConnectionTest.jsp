<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %><%@ taglib prefix="z" uri="/tags/zenrevan" %><z:controller bean="com.zenrevan.aladdin.test.ConnectionTestBehind"/><%--
	연결 시험: opens a JDBC connection with the driver, URL, user and password given and shows every value of its
	DatabaseMetaData (a result set as its rows).
--%><z:header title="연결 시험"/>
<z:tabMenu id="M_ADMIN_TEST" selected="M_TEST_CONNECTION"/>
<form name="searchForm" method="post" action="ConnectionTest.jsp">
<table>
<tr><th>드라이버</th><td><input type="text" name="q_driver" size="50" value="<c:out value='${param.q_driver}'/>"/></td></tr>
<tr><th>URL</th><td><input type="text" name="q_url" size="50" value="<c:out value='${param.q_url}'/>"/></td></tr>
<tr><th>사용자</th><td><input type="text" name="q_username" value="<c:out value='${param.q_username}'/>"/></td></tr>
<tr><th>비밀번호</th><td><input type="password" name="q_password"/></td></tr>
</table>
<input type="submit" value="연결"/>
</form>
<c:if test="${not empty attributes}">
<table class="list">
<tr><th>메타데이터</th><th>값</th></tr>
<c:forEach var="each" items="${attributes}">
<tr><td><c:out value="${each.key}"/></td><td id="<c:out value='${each.key}'/>"><c:out value="${each.value}"/></td></tr>
</c:forEach>
</table>
</c:if>
<z:footer/>

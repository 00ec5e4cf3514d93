<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %><%@ taglib prefix="z" uri="/tags/zenrevan" %><z:controller bean="com.zenrevan.aladdin.test.varchar2.Varchar2Behind" tx="create"/><%--
	VARCHAR2 시험: inserts 2000 Korean characters into a VARCHAR2(4000) column and shows the JDBC driver version
	with the result.
--%><z:header title="VARCHAR2 시험"/>
<z:tabMenu id="M_ADMIN_TEST" selected="M_TEST_VARCHAR2"/>
<form name="checkForm" method="post" action="Varchar2Test.jsp">
<input type="hidden" name="mode" value="create"/>
<p>한글 2000자를 VARCHAR2(4000) 컬럼에 넣어 봅니다. <input type="submit" value="시험"/></p>
</form>
<z:footer/>

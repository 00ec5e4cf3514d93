<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %><%@ taglib prefix="z" uri="/tags/zenrevan" %><z:header bean="com.zenrevan.aladdin.zipcode.ZipCodeBehind" title="우편번호 등록"/><%--
	우편번호 등록 (ZipCodeBehind, mode createZipCodes): the CSV file replaces the whole zip table while the page shows
	that it is working (the behind tag comes first: the answer is written before any text of the page).
--%>
<form method="post" action="ZipCodeForm.jsp" enctype="multipart/form-data">
<input type="hidden" name="mode" value="createZipCodes"/>
<p>CSV 파일 <input type="file" name="zipFile"/> <a href="../help/helpMessage.do?id=zipFile" target="help">?</a></p>
<p>첫 줄은 제목이고, 한 줄에 우편번호,시도,시군구,읍면동,번지,순번 (UTF-8). 지금의 우편번호는 모두 지워집니다.</p>
<p><input type="submit" value="등록"/> <input type="button" value="목록" onclick="location.href='ZipCodeList.jsp'"/></p>
</form>
<z:footer/>

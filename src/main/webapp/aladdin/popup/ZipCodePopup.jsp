<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %><%@ taglib prefix="z" uri="/tags/zenrevan" %><%--
	우편번호 찾기 (ZipCodeBehind): zip codes by address (q_address); the chosen one goes to the opener's
	selectZipCode(zipCode, city, county, village).
--%><z:header bean="com.zenrevan.aladdin.zipcode.ZipCodeBehind" title="우편번호 찾기"/>
<form method="post" action="ZipCodePopup.jsp">
<p>읍면동 또는 번지 <input type="text" name="q_address" value="<c:out value='${param.q_address}'/>"/> <input type="submit" value="검색"/></p>
<c:if test="${not empty param.q_address}">
<table class="list">
<tr><th>우편번호</th><th>주소</th></tr>
<c:forEach var="each" items="${zipCodes}">
<tr><td><a href="#" onclick="choose('<z:format rule="zip" value="${each.POST}"/>', '<c:out value="${each.CITY}"/>', '<c:out value="${each.COUNTY}"/>', '<c:out value="${each.VILLAGE}"/>'); return false;"><z:format rule="zip" value="${each.POST}"/></a></td>
<td><c:out value="${each.CITY} ${each.COUNTY} ${each.VILLAGE} ${each.STREET}"/></td></tr>
</c:forEach>
<z:noList var="zipCodes" col="2"/>
</table>
<z:navigation var="zipCodes"/>
</c:if>
</form>
<script type="text/javascript">
function choose(zipCode, city, county, village) {
	if (opener && opener.selectZipCode) opener.selectZipCode(zipCode, city, county, village);
	window.close();
}
</script>
<z:footer/>

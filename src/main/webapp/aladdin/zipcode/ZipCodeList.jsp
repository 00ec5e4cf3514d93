<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %><%@ taglib prefix="z" uri="/tags/zenrevan" %><%--
	우편번호 (ZipCodeBehind): zip codes by city, county (the counties of a city by ajax, mode ajaxGetCounties) and
	address; a new table from a CSV file in ZipCodeForm.jsp; the search pop-up ZipCodePopup.jsp.
--%><z:header bean="com.zenrevan.aladdin.zipcode.ZipCodeBehind" title="우편번호"/>
<form method="post" action="ZipCodeList.jsp">
<p>시도 <select name="q_city" onchange="showCounties(this.value)"><option value="">전체</option>
<c:forEach var="each" items="${cities}"><option value="<c:out value='${each.CITY}'/>" ${each.CITY == param.q_city ? 'selected' : ''}><c:out value="${each.CITY}"/></option></c:forEach></select>
시군구 <select name="q_county" id="q_county"><option value="">전체</option>
<c:forEach var="each" items="${counties}"><option value="<c:out value='${each.COUNTY}'/>" ${each.COUNTY == param.q_county ? 'selected' : ''}><c:out value="${each.COUNTY}"/></option></c:forEach></select>
주소 <input type="text" name="q_address" value="<c:out value='${param.q_address}'/>"/> <input type="submit" value="검색"/>
<a href="#" onclick="openPopup('../help/HelpPopup.jsp?context=/aladdin/zipcode/ZipCodeList.jsp', 'help'); return false;">도움말</a></p>
<table class="list">
<tr><th>우편번호</th><th>시도</th><th>시군구</th><th>읍면동</th><th>번지</th><th>순번</th></tr>
<c:forEach var="each" items="${zipCodes}">
<tr><td><z:format rule="zip" value="${each.POST}"/></td><td><c:out value="${each.CITY}"/></td><td><c:out value="${each.COUNTY}"/></td>
<td><c:out value="${each.VILLAGE}"/></td><td><c:out value="${each.STREET}"/></td><td><c:out value="${each.SEQ}"/></td></tr>
</c:forEach>
<z:noList var="zipCodes" col="6"/>
</table>
<z:navigation var="zipCodes"/>
<p><input type="button" value="등록" onclick="location.href='ZipCodeForm.jsp'"/>
<input type="button" value="우편번호 찾기" onclick="openPopup('../popup/ZipCodePopup.jsp', 'zipcode')"/></p>
</form>
<script type="text/javascript">
function showCounties(city) {
	var select = document.getElementById('q_county');
	select.length = 1;
	if (!city) return;
	ajaxXml('ZipCodeList.jsp', 'mode=ajaxGetCounties&q_city=' + encodeURIComponent(city), function(response) {
		var items = response.getElementsByTagName('item');
		for (var i = 0; i < items.length; i++) {
			var county = xmlText(items[i], 'value');
			select.options[select.length] = new Option(county, county);
		}
	});
}
// ZipCodePopup.jsp hands the chosen zip code back here
function selectZipCode(zipCode, city, county, village) {
	var f = document.forms[0];
	f.q_address.value = village;
	f.q_city.value = city;
	f.q_county.length = 1;
	f.q_county.options[1] = new Option(county, county, true, true);
	f.submit();
}
</script>
<z:footer/>

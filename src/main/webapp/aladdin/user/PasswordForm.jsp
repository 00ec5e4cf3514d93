<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %><%@ taglib prefix="z" uri="/tags/zenrevan" %><%--
	비밀번호 변경 (pop-up): posts the current and the new password of the signed-in user to changePassword.do.
--%><z:header title="비밀번호 변경" template="/WEB-INF/template/popup.jsp"/>
<h3>비밀번호 변경</h3>
<form name="passwordForm" method="post" action="changePassword.do" onsubmit="if (this.newPassword.value != this.confirmPassword.value) { alert('새 비밀번호가 서로 다릅니다.'); return false; }">
<table class="form">
<tr><th>현재 비밀번호</th><td><input type="password" name="password"/></td></tr>
<tr><th>새 비밀번호</th><td><input type="password" name="newPassword"/></td></tr>
<tr><th>새 비밀번호 확인</th><td><input type="password" name="confirmPassword"/></td></tr>
</table>
<input type="submit" value="변경"/> <button onclick="window.close(); return false;">닫기</button>
</form>
<z:footer template="/WEB-INF/template/popup.jsp"/>

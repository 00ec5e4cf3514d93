<%@ page pageEncoding="UTF-8" %><%--
	입력 화면의 버튼 (included by the SQL form pages): save (mode create for a new row, update when edit is set), back to the list.
--%><button onclick="doAction('${edit ? 'update' : 'create'}', this.form); return false;">저장</button>
<button onclick="location.href = '${screen}List.jsp'; return false;">목록</button>

<%@ page pageEncoding="UTF-8" %><%--
	목록 화면의 검색과 버튼 (included by the SQL list pages; screen = the page name without List.jsp / Form.jsp):
	search by id, page, open the form, delete the checked rows (mode delete, id[]).
--%><input type="hidden" name="pageNo" value="<c:out value='${param.pageNo}'/>"/>
아이디 <input type="text" name="q_id" value="<c:out value='${param.q_id}'/>"/>
<button onclick="this.form.pageNo.value = 1; this.form.submit(); return false;">조회</button>
<button onclick="location.href = '${screen}Form.jsp'; return false;">추가</button>
<button onclick="if (confirm('삭제하시겠습니까?')) doAction('delete', this.form); return false;">삭제</button>
(<z:count var="${list}"/>)

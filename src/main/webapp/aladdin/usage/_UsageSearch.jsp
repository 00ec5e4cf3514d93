<%@ page pageEncoding="UTF-8" %><%-- the search of the usage screens (aladdin.usage usageWhere) --%>
아이디 <input type="text" name="q_userId" value="<c:out value='${param.q_userId}'/>"/>
로그인 날짜 <input type="text" name="q_fromDate" size="10" value="<c:out value='${param.q_fromDate}'/>"/> ~
<input type="text" name="q_toDate" size="10" value="<c:out value='${param.q_toDate}'/>"/> (yyyy-mm-dd)
<button onclick="if (this.form.pageNo) this.form.pageNo.value = 1; this.form.submit(); return false;">조회</button>
<a href="UsageMonitor.jsp">사용자별</a> | <a href="UsageMonitorbyServer.jsp">서버별</a> | <a href="UsageMonitorbyTime.jsp">시간대별</a>

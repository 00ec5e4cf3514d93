<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %><%@ taglib prefix="z" uri="/tags/zenrevan" %><%--
	태그 시험: a value shown by each formatter rule given (z:format), the date field, a shortened text, the messages
	of an id numbered and paged (z:sql, z:num, z:numForJeus, z:navigation image and message), values through the
	formatted keys and the type handlers of aladdin.test.tag.getValues, and a message as an alert; the form posts every field.
--%><z:header title="태그 시험"/>
<form method="post" action="TagTest.jsp">
<table class="list">
<tr><th>형식</th><th>값</th><th>결과</th></tr>
<c:forEach var="rule" items="${paramValues.rule}" varStatus="s"><c:if test="${not empty rule}">
<tr><td><c:out value="${rule}"/></td><td><c:out value="${paramValues.value[s.index]}"/></td><td class="formatted"><z:format rule="${rule}" value="${paramValues.value[s.index]}"/></td></tr>
</c:if></c:forEach>
<tr><td><input type="text" name="rule"/></td><td><input type="text" name="value"/></td><td></td></tr>
</table>
<p>날짜 <z:date name="from" value="${param.birth}" month="${param.month}" day="${param.day}" default="true"/>
(빈 날짜: 오늘에서 <input type="text" name="month" size="3" value="<c:out value='${param.month}'/>"/>달
<input type="text" name="day" size="3" value="<c:out value='${param.day}'/>"/>일)
줄임 <input type="text" name="trim" value="<c:out value='${param.trim}'/>"/> <span class="trim"><z:trim value="${param.trim}" length="5"/></span>
메시지 <input type="text" name="q_id" value="<c:out value='${param.q_id}'/>"/> <input type="submit" value="보기"/></p>
<p>birth <input type="text" name="birth" value="<c:out value='${param.birth}'/>"/>
amount <input type="text" name="amount" value="<c:out value='${param.amount}'/>"/>
code <input type="text" name="code" value="<c:out value='${param.code}'/>"/>
rn <input type="text" name="rn" value="<c:out value='${param.rn}'/>"/>
알림 메시지 <input type="text" name="message" value="<c:out value='${param.message}'/>"/></p>
<c:if test="${not empty param.q_id}"><z:sql type="page" statement="aladdin.message.getMessages" var="messages"/>
<table class="list">
<c:forEach var="each" items="${messages}"><tr><td><z:num/></td><td><z:numForJeus/></td><td>${each.ID}</td></tr></c:forEach>
<z:noList var="messages" col="3"/>
</table>
<z:navigation var="messages" type="image" params="'pageNo', document.forms[0]"/>
<z:navigation var="messages" type="message"/></c:if>
<c:if test="${not empty param.birth}"><z:sql type="item" statement="aladdin.test.tag.getValues" var="value"/>
<table class="list">
<tr><th>birth</th><td class="birth">${value['date|BIRTH']}</td></tr>
<tr><th>amount</th><td class="amount">${value['number|AMOUNT']}</td></tr>
<tr><th>code</th><td class="code"><c:out value="${value.CODE.id} ${value.CODE.name}"/></td></tr>
<tr><th>rn</th><td class="rn">${value.RN}</td></tr>
<tr><th>children</th><td class="children">${value.CHILDREN}</td></tr>
</table></c:if>
<c:if test="${not empty param.message}"><c:set var="j_message" scope="request" value="${param.message}"/></c:if><z:message type="script"/>
</form>
<z:footer/>

package com.zenrevan.component.web.tag;

import com.zenrevan.base.ComponentRegistry;
import com.zenrevan.component.button.IButtonManagement;
import com.zenrevan.component.parameter.IParameterManagement;
import com.zenrevan.component.util.DateUtils;
import com.zenrevan.component.util.WebUtils;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.commons.lang.StringEscapeUtils;

/**
 * Date Tag
 *
 */
public class DateTag extends TagSupport {
	private static final long serialVersionUID = -9036908916705510821L;
	protected String form = "forms[0]";
	protected String name;
	protected String value;
	protected int month;
	protected int day;
	protected boolean needDefault;
	protected String functionToBeCalledAfter;
	//render type 이 include 이면 달력을 팝업 대신 페이지 안에 렌더링한다.
	protected String type = null;  			
	
	protected IButtonManagement bm;
	protected IParameterManagement pm;
	
	public DateTag() {
		// empty constructor
	}
	
	/**
	 * @param pForm the form to set
	 */
	public void setForm(String pForm) {
		form = pForm;
	}

	/**
	 * @param pName the name to set
	 */
	public void setName(String pName) {
		name = pName;
	}
	
	/**
	 * @param pValue the value to set
	 */
	public void setValue(String pValue) throws JspException {
		value = pValue;
	}

	/**
	 * 기본 날짜를 만들 때 오늘 날짜에서 몇 달 더할지 (음수일 수 있음).
	 * 
	 * @param pMonth the month to set
	 */
	public void setMonth(int pMonth) {
		month = pMonth;
	}

	public void setDay(int pDay) {
		day = pDay;
	}

	/**
	 * 요청 파라미터와 value 가 비어있을 때, date 필드의 기본값을 만들어야 하는지 여부.
	 * 
	 * @param pNeedDefault
	 */
	public void setDefault(boolean pNeedDefault) {
		needDefault = pNeedDefault;
	}
	
	/**
	 * 달력 콜백 파라미터.
	 */
	public void setAfter(String pFunction) {
		functionToBeCalledAfter = pFunction;
	}
	
	public void setType(String pType){
		type = pType;
	}
	
	/* (non-Javadoc)
	 * @see javax.servlet.jsp.tagext.TagSupport#doEndTag()
	 */
	public int doEndTag() throws JspException {
		JspWriter out = pageContext.getOut();
		
		try {
			// Without name, only the default date text is printed and no input field is rendered.
			if (name == null)
				out.print(getDate());
			else {
				String dateValue = pageContext.getRequest().getParameter(name); 
				
				// Precedence is the request parameter, then the value attribute formatted with
				// "-", then the shifted date from getDate when needDefault is set, else an empty
				// field.
				if (dateValue == null || dateValue.trim().length() == 0) {
					if (value != null && value.trim().length() > 0)
						dateValue = DateUtils.formatDate(value, "-");
					else if (needDefault)
						dateValue = getDate();
					else
						dateValue = "";
				}
				
				// The value is HTML-escaped and single quotes become &#39; because the attribute
				// is delimited by single quotes.
				out.print("<input id='" + name + "' type='text' size='10' name='" + name + "' value='" + StringEscapeUtils.escapeHtml(dateValue).replace("'", "&#39;") + "'");
				
				// Read-only is driven by the component.ui.date.isReadOnly parameter and is read on
				// every render.
				if (getParameterManagement().getBoolean("component.ui.date.isReadOnly"))
					out.print(" readonly='readonly'");
				
				out.print("/>");
				
				// Only type "include", in any case, renders the calendar into the name_sel span.
				// Any other value, or none, uses the popup. The after function is passed as a
				// second argument only when set.
				if(null != type && type.equalsIgnoreCase("include")){
					//include일 경우 달력을 페이지 안에 렌더링 (팝업 기능을 사용하지 않을때 사용)
					//사용자는 type attribute로 개발 중 팝업기능을 사용할 것인지 결정해야 한다.
					out.print(getButtonManagement().renderButton("CALENDAR", "image", "dateDisplay(this" + (functionToBeCalledAfter != null ? ", " + functionToBeCalledAfter : "") + ")", WebUtils.getContextPath(pageContext), null));
					out.print("<span id=\"" +name+ "_sel\" class=\"dateSpan\"></span>");
				
				}
				else {
					out.print(getButtonManagement().renderButton("CALENDAR", "image", "new JDatePopup().popup(event, this" + (functionToBeCalledAfter != null ? ", " + functionToBeCalledAfter : "") + ")", WebUtils.getContextPath(pageContext), null));
				}

			}
			
			return EVAL_PAGE;
		} catch (IOException e) {
			throw new JspException(e);
		}
	}
	
	/**
	 * Month is shifted before day. For example, month -1 and day 5 move today back one month, then
	 * forward five days. A zero skips that step.
	 */
	protected String getDate() {
		String result = DateUtils.getCurrentDate();
		
		if (month != 0)
			result = DateUtils.addMonth(result, month);
		
		if (day != 0)
			result = DateUtils.addDay(result, day);
		
		result = DateUtils.formatDate(result, "-");
		
		return result;
	}

	/**
	 * Looked up on first use and then reused by this tag instance.
	 */
	protected IButtonManagement getButtonManagement() {
		if (bm == null)
			bm = ComponentRegistry.lookup(IButtonManagement.class);

		return bm;
	}
	
	protected IParameterManagement getParameterManagement() {
		if (pm == null)
			pm = ComponentRegistry.lookup(IParameterManagement.class);

		return pm;
	}
}

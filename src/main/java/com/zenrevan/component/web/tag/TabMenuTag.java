/*
 * Writes the children of one menu as an HTML ul of tabs. doEndTag takes the menu-management
 * component, looks up the menu named by id, and writes one li per child. Each li carries the
 * child's id, a "selected" class when that id equals selected, and an onclick handler. The
 * handler's URL is built from the context path, the child's target and a j_usage_menu parameter.
 */
package com.zenrevan.component.web.tag;

import com.zenrevan.base.ComponentRegistry;
import com.zenrevan.component.menu.IMenu;
import com.zenrevan.component.menu.IMenuManagement;
import com.zenrevan.component.util.WebUtils;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * 메뉴 tabMenu list를 가져오는 data tag
 * 
 * required tag attributes : 
 * 		id
 * 		action : href, script (script이면 script, 그 외에는 href)
 * 		selected
 */
public class TabMenuTag extends TagSupport 
{

	private static final long serialVersionUID = 4845489238455052062L;

	protected String id;
	protected String action;
	protected String selected;
	
	/**
	 * @param id the id to set
	 */
	public void setId(String id) 
	{
		this.id = id;
	}
	
	/**
	 * @param action the action to set
	 */
	public void setAction(String action) 
	{
		this.action = action;
	}

	/**
	 * @param selected the selected to set
	 */
	public void setSelected(String selected) 
	{
		this.selected = selected;
	}
	
	public int doEndTag() throws JspException
	{
		JspWriter writer = pageContext.getOut();
		
		try
		{
			IMenuManagement mm = getMenuManagement();
			// The menu is looked up under the id attribute; its children become the tabs.
			IMenu tabMenu = mm.getMenu(id);
			List children = tabMenu.getChildren();
			
			writer.print("<ul class=\"tab-menu\">");
			
			// Context Path
			String contextPath = WebUtils.getContextPath(pageContext);
			
			for (Iterator iter = children.iterator(); iter.hasNext();) 
			{
				IMenu menu = (IMenu) iter.next();
				String attr = new StringBuffer(" id=\"").append(menu.getId()).append("\"").toString();
				// Only the child whose id equals selected is marked; a null selected marks none.
				if(menu.getId().equals(selected)) attr = attr + " class=\"selected\"";
				
				String href = contextPath + "/" + menu.getTarget();
				// 메뉴 사용 현황: the menu id as j_usage_menu (MenuUsageFilter)
				href = new StringBuffer(href).append(href.indexOf('?') < 0 ? "?" : "&").append("j_usage_menu=").append(menu.getId()).toString();
				// Only the exact value "script" hands the click to the page's doTabMenu function.
				// Any other value, null included, falls through to plain location.href navigation.
				if("script".equals(action)) 
				{
					href = new StringBuffer("onclick=\"doTabMenu('").append(menu.getId()).append("', '").append(href).append("', this, event); return false;\"").toString();
				}
				else
				{
					href = new StringBuffer("onclick=\"location.href='").append(href).append("';\"").toString();
				}
				
				// The tab label is the menu name in the locale taken from the current page
				// context.
				writer.println(new StringBuffer("<li").append(attr).append("><span ").append(href).append(">")
						.append(menu.getName(WebUtils.getLocale(pageContext)))
						.append("</span><span style=\"display: none;\">한글</span>")
						.toString());
				
				writer.print("</li>");
			}
			
			writer.print("</ul>");

		} 
		catch (IOException e) 
		{
			// Write failures are rethrown as JspException, as doEndTag requires.
			throw new JspException(e);
		}
		return EVAL_PAGE;
	}
	
	protected IMenuManagement mm;
	/**
	 * Looks up the component in ComponentRegistry on first use only, then keeps it in mm for this
	 * tag instance.
	 */
	protected IMenuManagement getMenuManagement()
	{
		if(mm == null)
		{
			mm = (IMenuManagement)ComponentRegistry.lookup(IMenuManagement.class);
		}
		return mm;
	}
}

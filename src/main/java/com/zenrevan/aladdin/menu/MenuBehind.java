/*
 * Backs the menu admin pages: onLoad fills request objects for the list page or the edit form, and
 * the other handlers create, update or delete menu rows and add or drop role mappings. For a path
 * ending in List.jsp it loads the chosen menu, its parent, its siblings and a page of its
 * children. For any other path it loads the menu being edited, its assigned roles, the roles still
 * unassigned and the type constants of a class named by a parameter. The constructor takes the
 * role and parameter components from the registry.
 */
package com.zenrevan.aladdin.menu;

import com.zenrevan.aladdin.util.AladdinUtils;
import com.zenrevan.component.parameter.IParameterManagement;
import com.zenrevan.component.role.IRoleManagement;
import com.zenrevan.framework.core.Behind;
import com.zenrevan.framework.core.IRequest;
import com.zenrevan.framework.core.IResponse;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MenuBehind extends Behind {
	protected IRoleManagement rm;
	protected IParameterManagement pm;

	public MenuBehind() {
		rm = (IRoleManagement) getComponent(IRoleManagement.class);
		pm = (IParameterManagement) getComponent(IParameterManagement.class);
	}

	public IResponse onLoad(IRequest request) throws Exception {

		if (request.getPath().endsWith("List.jsp")) {
			// Without q_pageLevel the page is level 0, and without q_id the root menu is shown.
			String pageLevel = request.hasParameter("q_pageLevel") ? request
					.getStringParam("q_pageLevel")
					: "0";
			request.addRequestObject("pageLevel", pageLevel);

			String id = request.hasParameter("q_id") ? request
					.getStringParam("q_id") : "M_ROOT";

			// menu
			Map menu = (Map) getItem("aladdin.menu.getMenu", id);
			request.addRequestObject("menu", menu);

			String parentId = "M_ROOT";
			if (menu.get("PARENT_ID") != null) {
				parentId = (String) menu.get("PARENT_ID");
				Map parentMenu = (Map) getItem("aladdin.menu.getMenu", parentId);
				request.addRequestObject("parentMenu", parentMenu);
			}

			// menus
			Map param = new HashMap();
			param.put("p_parent_id", parentId);
			List menus = null;
			// For the root the sibling list holds only the root itself; any other menu lists every
			// menu under its parent.
			if ("M_ROOT".equals(id)) {
				menus = new ArrayList();
				menus.add(menu);
			} else {
				menus = this.getList("aladdin.menu.getMenus", param);
			}
			request.addRequestObject("menus", menus);

			// children
			request.addRequestObject("children", getPageList(
					"aladdin.menu.getChildrenMenus", id, getPageNo(request,
							pageLevel)));
		} else {
			List assignedRoles = null;

			if (request.hasParameter("id")) {
				String id = request.getStringParam("id");
				Map menu = (Map) getItem("aladdin.menu.getMenu", id);
				request.addRequestObject("menu", menu);
				assignedRoles = rm.getMenuMappings(id);
				request.addRequestObject("assignedRoles", assignedRoles);
			}

			request.addRequestObject("menuTypes", listOfMenuTypes());

			// roles not yet assigned to the menu
			List roles = rm.getRoles();
			if (assignedRoles != null) {
				// Relies on equals between entries of both lists; without an id every role is
				// offered.
				roles.removeAll(assignedRoles);
			}

			request.addRequestObject("roles", roles);
		}

		return null;
	}

	private int getPageNo(IRequest request, String pageLevel) {
		if (request.getBooleanParam("isSearch")) {
			// is search request?
			return 1; // reset pageNumber
		} else {
			// The page number is read per level, so level 2 reads q_pageNo2; a search always
			// starts again at page 1.
			return request.hasParameter("q_pageLevel") ? request
					.getIntParam("q_pageNo" + pageLevel) : request
					.getPageNo();
		}
	}

	private List listOfMenuTypes() throws ClassNotFoundException,
			IllegalAccessException {
		List menuTypes = new ArrayList();
		String className = pm.getString("component.menu.menuTypeClass");
		// Each public field of the configured class becomes a name/value pair; Field.get ignores
		// its object argument for static fields.
		Field[] fields = Class.forName(className).getFields();
		Map map;
		for (int i = 0; i < fields.length; i++) {
			map = new HashMap();
			Field field = fields[i];
			map.put("name", field.getName());
			map.put("value", field.get(new Object()));
			menuTypes.add(map);
		}
		return menuTypes;
	}

	public IResponse create(IRequest request) {
		createObject("aladdin.menu.createMenu", AladdinUtils
				.getAuditableMap(request));

		return forward("MenuList.jsp");
	}

	public IResponse update(IRequest request) {
		updateObject("aladdin.menu.updateMenu", AladdinUtils
				.getAuditableMap(request));

		return forward("MenuList.jsp");
	}

	public void delete(IRequest request) {
		if (!request.hasParameter("id")) {
			return;
		}

		String id = request.getStringParam("id");
		Integer countOfChildren = (Integer) getItem(
				"aladdin.menu.getChildrenMenusCount", id);

		// Only a menu with no children is deleted: first its role mappings, with a null role, then
		// the menu row; otherwise it throws with a message code.
		if (countOfChildren.intValue() == 0) { // delete allowed
			rm.deleteMenuMapping(null, id);
			deleteObject("aladdin.menu.deleteMenu", id);
		} else {
			throw new IllegalStateException("SKCC_1013");
		}
	}

	public IResponse ajaxAddRoles(IRequest request) {
		String[] roles = request.getStringParams("role");
		String menu = request.getStringParam("menu");

		// A request without any role parameter changes nothing.
		for (int i = 0; roles != null && i < roles.length; i++) {
			rm.createMenuMapping(roles[i], menu, AladdinUtils
					.getAuditableMap(request));
		}

		return skip();
	}

	public IResponse ajaxDropRoles(IRequest request) {
		String[] roles = request.getStringParams("role");
		String menu = request.getStringParam("menu");

		for (int i = 0; roles != null && i < roles.length; i++) {
			rm.deleteMenuMapping(roles[i], menu);
		}

		return skip();
	}
}

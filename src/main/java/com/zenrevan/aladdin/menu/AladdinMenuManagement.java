/*
 * Keeps an in-memory map of active menus keyed by id, built from SQL rows and role mappings, and
 * hands out either the shared menus or per-user filtered views of them. load reads the rows, links
 * each child to its parent, then attaches role ids. init and refresh replace the whole map, so
 * setSqlManagement and setRoleManagement must be called before init. getFavorites resolves a
 * user's stored favorite ids against the same map.
 */
package com.zenrevan.aladdin.menu;

import com.zenrevan.component.menu.IMenu;
import com.zenrevan.component.menu.IMenuManagement;
import com.zenrevan.component.role.IRoleManagement;
import com.zenrevan.component.sql.ISqlManagement;
import com.zenrevan.component.user.IUser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class AladdinMenuManagement implements IMenuManagement {
	private ISqlManagement sm;
	private IRoleManagement rm;
	/**
	 * Map from id to Menu; it is null until init runs, and every lookup reads it.
	 */
	private Map menus;

	public void setSqlManagement(ISqlManagement sm) {
		this.sm = sm;
	}

	public void setRoleManagement(IRoleManagement rm) {
		this.rm = rm;
	}

	public void init() {
		menus = load();
	}

	public IMenu getMenu(String menuId) {
		return (IMenu) menus.get(menuId);
	}

	public IMenu getMenu(String menuId, IUser user) {
		// The wrapper filters the menu's children and target by this user's roles.
		return new ProtectedMenu(getMenu(menuId), user);
	}

	public List getFavorites(IUser user) {
		List ids = sm.getList("aladdin.menu.getFavorites", user.getId());
		List result = (ids == null || ids.size() <= 0) ? Collections.EMPTY_LIST
				: new ArrayList();

		for (int i = 0; ids != null && i < ids.size(); i++) {
			// An id with no active menu adds a null entry.
			result.add(menus.get(ids.get(i)));
		}

		return result;
	}

	private Map load() {
		// maps of id=menuId and value=menu
		List list = sm.getList("aladdin.menu.getActiveMenus");
		Map result = new HashMap();

		// retrieve all menus.
		for (Iterator iterator = list.iterator(); iterator.hasNext();) {
			Menu menu = new Menu((Map) iterator.next());
			result.put(menu.getId(), menu);
		}

		// organize parent and child structure.
		for (Iterator iterator = list.iterator(); iterator.hasNext();) {
			Map raw = (Map) iterator.next();

			// This second pass runs after every menu exists, so a parent listed after its child is
			// still found; a parent id outside the active menus resolves to null and the child
			// stays unlinked.
			if (raw.get("PARENT_ID") != null) {
				Menu parent = (Menu) result.get(raw
						.get("PARENT_ID"));
				Menu child = (Menu) result.get(raw.get("ID"));
				child.setParent(parent);
			}
		}

		// setup access controls.
		List roleList = rm.getAllMenuMappings();
		Menu menu;
		Map raw;

		for (Iterator iterator = roleList.iterator(); iterator.hasNext();) {
			raw = (Map) iterator.next();
			String menuId = (String) raw.get("MENU_ID");
			menu = (Menu) result.get(menuId);

			if (menu != null) {
				menu.addRole((String) raw.get("ROLE_ID"));
			}
		}

		return result;
	}

	public void refresh() {
		init();
	}
}

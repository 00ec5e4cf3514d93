/*
 * Adapts the cached menu tree to the tree component: each getRoot call looks the menu manager up
 * in the registry and asks it for the menu by id, and children come straight from the menu.
 */
package com.zenrevan.aladdin.menu;

import com.zenrevan.base.ComponentRegistry;
import com.zenrevan.component.menu.IMenu;
import com.zenrevan.component.menu.IMenuManagement;
import com.zenrevan.component.tree.ITreeModel;

import java.util.Collection;

public class MenuTreeModel implements ITreeModel {
	public Object getRoot(String id) {
		IMenuManagement mm = (IMenuManagement) ComponentRegistry
				.lookup(IMenuManagement.class);
		return mm.getMenu(id);
	}

	public Collection getChildren(Object object) {
		IMenu menu = (IMenu) object;
		return menu.getChildren();
	}
}

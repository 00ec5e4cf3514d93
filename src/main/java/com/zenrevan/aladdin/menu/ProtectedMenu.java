/*
 * Wraps a menu for one user so that children and targets reflect that user's roles, while the
 * other getters and the type and property setters pass through to the wrapped menu. Each
 * getChildren call builds a fresh ProtectedList, which keeps only the children the user may see
 * and wraps each one again, so filtering applies at every level of the tree. The setters change
 * the wrapped menu itself, which AladdinMenuManagement shares across all users.
 */
package com.zenrevan.aladdin.menu;

import com.zenrevan.component.menu.IMenu;
import com.zenrevan.component.user.IUser;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ProtectedMenu implements IMenu {
	private IMenu menu;
	private IUser user;

	public ProtectedMenu(IMenu menu, IUser user) {
		this.menu = menu;
		this.user = user;
	}

	public List getChildren() {
		return new ProtectedList(this, menu.getChildren());
	}

	public String getDescription() {
		return menu.getDescription();
	}

	public String getId() {
		return menu.getId();
	}

	public String getImage() {
		return menu.getImage();
	}

	public int getSize() {
		return menu.getSize();
	}

	public String getName() {
		return menu.getName();
	}

	public String getName(Locale locale) {
		return menu.getName(locale);
	}

	public IMenu getParent() {
		return menu.getParent();
	}

	public String getStatus() {
		return menu.getStatus();
	}

	public String getTarget() {
		// Uses the stored user, so the target skips descendants this user may not see.
		return menu.getTarget(user);
	}

	public String getTarget(IUser user) {
		// Here the argument decides, not the stored user.
		return menu.getTarget(user);
	}

	public boolean hasTarget() {
		// Checks only the wrapped menu's own target, without any filtering.
		return menu.hasTarget();
	}

	public boolean isAllowed(IUser user) {
		return menu.isAllowed(user);
	}

	public void addType(long type) {
		menu.addType(type);
	}

	public boolean hasType(long type) {
		return menu.hasType(type);
	}

	public boolean hasAnyType(long type) {
		return menu.hasAnyType(type);
	}

	public void setType(long type) {
		menu.setType(type);
	}

	public long getType() {
		return menu.getType();
	}

	public String toString() {
		return menu.toString();
	}

	// exposes only the children the user is allowed to see, each wrapped for that user
	static class ProtectedList extends java.util.AbstractList {
		private static final long serialVersionUID = 5140327021885015150L;

		private List children;
		final ProtectedMenu owner;

		public ProtectedList(ProtectedMenu menu, List list) {


			owner = menu;
			// Filtering happens once, here, so later role changes do not show in this list;
			// AbstractList makes it read-only, and add and set throw
			// UnsupportedOperationException.
			children = new ArrayList();

			IMenu each;

			for (Iterator iterator = list.iterator(); iterator.hasNext();) {
				each = (IMenu) iterator.next();

				if (each.isAllowed(menu.user)) {
					children.add(new ProtectedMenu(each, menu.user));
				}
			}
		}

		/**
		 * size and get read the filtered list, and iteration goes through them.
		 */
		public int size() {
			return children.size();
		}

		public Object get(int index) {
			return children.get(index);
		}
	}

	public Map getProperties() {
		return menu.getProperties();
	}

	public Object getProperty(String key) {
		return menu.getProperty(key);
	}

	public void setProperty(String key, Object value) {
		menu.setProperty(key, value);
	}
}

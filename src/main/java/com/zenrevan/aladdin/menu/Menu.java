/*
 * Holds one menu item built from a database row map, together with its parent and child links, its
 * allowed role ids and a bit set of types. The constructor copies the typed fields from the row
 * once, while getProperty and the localized names read the live map. Children are added only
 * through setParent. An item with no target of its own can borrow one from its descendants.
 */
package com.zenrevan.aladdin.menu;

import com.zenrevan.component.menu.IMenu;
import com.zenrevan.component.user.IUser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class Menu implements IMenu {
	private Map properties;

	private String id;
	private String name;
	private String target;
	private String status;
	private IMenu parent;
	/**
	 * Stays null until a child links itself through setParent.
	 */
	private List children;
	private String description;
	private String image;
	private int size;
	/**
	 * Null means no roles were registered, and isAllowed then treats the menu as open to every
	 * non-null user.
	 */
	private List roles;
	private long type;

	public Menu() {
		super();
	}

	public Menu(Map map) {
		properties = map;

		this.id = (String) getProperty("ID");
		this.name = (String) getProperty("NAME");
		this.target = (String) getProperty("TARGET");
		this.status = (String) getProperty("STATUS");
		this.description = (String) getProperty("DESCRIPTION");
		this.image = (String) getProperty("IMAGE");
		// TYPE and SIZES go through toString, so both numeric and string columns work; a
		// non-numeric value throws NumberFormatException.
		this.type = getProperty("TYPE") != null ? Long.parseLong(getProperty("TYPE").toString()) : 0;
		this.size = getProperty("SIZES") != null ? new Integer(getProperty("SIZES").toString())
				.intValue() : 0;
	}

	public String getTarget() {
		// A blank target falls back depth-first to the first descendant with a non-blank one. With
		// no children the result is null; otherwise, when no descendant has a target, the blank
		// value itself is returned.
		if (target == null || target.trim().length() == 0) {
			if (children == null) {
				return null;
			}

			Menu child;

			for (Iterator iterator = children.iterator(); iterator.hasNext();) {
				child = (Menu) iterator.next();

				if (child.getTarget() != null && child.getTarget().trim().length() != 0) {
					return child.getTarget();
				}
			}
		}

		return target;
	}

	public String getTarget(IUser user) {
		if (target == null || target.trim().length() == 0) {
			if (children == null) {
				return null;
			}

			Menu child;

			for (Iterator iterator = children.iterator(); iterator.hasNext();) {
				child = (Menu) iterator.next();

				// Same search as getTarget, but a child the user may not see is skipped together
				// with its whole subtree.
				if (child.isAllowed(user) && child.getTarget(user) != null && child.getTarget(user).trim().length() != 0) {
					return child.getTarget(user);
				}
			}
		}

		return target;
	}

	public void setTarget(String target) {
		this.target = target;
	}

	public boolean hasTarget() {
		if (target != null && target.trim().length() > 0) {
			return true;
		}

		return false;
	}

	public List getChildren() {
		if (children == null) {
			return Collections.EMPTY_LIST;
		}

		return children;
	}

	public void setChildren(List children) {
		this.children = children;
	}

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public int getSize() {
		return size;
	}

	public void setSize(int size) {
		this.size = size;
	}

	public String getName() {
        return name;
    }

    public String getName(Locale locale) {
        // For en_US this checks NAME_EN_US, then NAME_EN, then returns the plain name field.
        if (locale != null) {
            // try the full locale first, then the language alone
            String key = new StringBuffer("NAME_").append(locale.toString().toUpperCase()).toString();

            if (properties.containsKey(key)) {
                return (String) getProperty(key);
            } else if (locale.getCountry() != null) {
                key = new StringBuffer("NAME_").append(locale.getLanguage().toUpperCase()).toString();

                if (properties.containsKey(key)) {
                    return (String) getProperty(key);
                }
            }
        }

        return getName();
    }

    public void setName(String name) {
        this.name = name;
    }

    public IMenu getParent() {
        return parent;
    }

    public void setParent(IMenu parent) {
        this.parent = parent;

        // Each call appends to the parent's list, so linking twice lists the child twice; the
        // parent must be a Menu.
        if (parent != null) {
            ((Menu) parent).addChild(this);
        }
    }

    public String getStatus() {
        return status;
    }
    
    public void setStatus(String status) {
    	this.status = status;
    }
    
	private void addChild(IMenu child) {
		if (this.children == null) {
			this.children = new ArrayList();
		}

		children.add(child);
	}

	public void addRole(String role) {
		if (roles == null) {
			roles = new ArrayList();
		}

		roles.add(role);
	}

	public boolean isAllowed(IUser user) {
		if (user == null) {
			return false;
		}

		if (roles == null) {
			return true;
		}

		// The user object decides how the role list is matched.
		return user.isUserInRole(roles);
	}

	public void addType(long type) {
		this.type |= type;
	}

	public boolean hasType(long type) {
		// All requested bits must be set: with type 5, hasType(4) is true and hasType(6) false,
		// while hasAnyType(6) is true; hasType(0) is always true.
		if ((this.type & type) == type) {
			return true;
		}

		return false;
	}

	public boolean hasAnyType(long type) {
		if ((this.type & type) != 0) {
			return true;
		}

		return false;
	}

	public void setType(long type) {
		this.type = type;
	}

	public long getType() {
		return type;
	}

	public Map getProperties() {
		return properties;
	}

	public Object getProperty(String key) {
		return properties.get(key);
	}

	public void setProperty(String key, Object value) {
		properties.put(key, value);
	}

	public String toString() {
		return new StringBuffer("menu : id = ").append(getId()).append(", name = ").append(getName()).append(
				", children = ").append(children).append(", roles = ").append(roles).toString();
	}
}

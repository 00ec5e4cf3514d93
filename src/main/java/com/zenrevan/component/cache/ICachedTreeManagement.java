/*
 * Contract for a path-addressed tree cache holding serializable values, with child listing and a
 * report of sharing members.
 */
package com.zenrevan.component.cache;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public interface ICachedTreeManagement {
	public Object get(String fqn);
	public void put(String fqn, Serializable data);
	public void putAll(String fqn, Map data);
	public void remove(String fqn);
	public Map getChildren(String fqn);
	public List getMembers();
}

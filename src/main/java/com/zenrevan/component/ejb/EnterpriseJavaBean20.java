/*
 * Gives EJB subclasses shortcuts to framework components looked up through ComponentRegistry:
 * naming for home interfaces, SQL management for mapped-statement data access, and message
 * management for text lookups. Each component is looked up on first use and kept in a field, so
 * later calls reuse the same instance. Every data and message helper goes through the matching
 * lazy getter.
 */
package com.zenrevan.component.ejb;

import com.zenrevan.base.ComponentRegistry;
import com.zenrevan.component.message.IMessageManagement;
import com.zenrevan.component.naming.INamingManagement;
import com.zenrevan.component.sql.ISqlManagement;

import java.util.List;

import javax.ejb.EJBHome;
import javax.ejb.EJBLocalHome;

public class EnterpriseJavaBean20  {
	private INamingManagement nm;
	private IMessageManagement mm;
	
	private ISqlManagement sm;
	
	protected Object getComponent(Class clazz) {
		return ComponentRegistry.lookup(clazz);
	}

	protected Object getComponent(Class clazz, String id) {
		return ComponentRegistry.lookup(clazz, id);
	}

	/**
	 * Prefixes the name with the component environment root, so "ejb/Order" is looked up as
	 * "java:comp/env/ejb/Order"; callers pass the name relative to that root.
	 */
	protected EJBLocalHome getLocalHome(String jndi) {
		if(nm == null)
			nm = (INamingManagement) getComponent(INamingManagement.class);
		
		return nm.getLocalHome("java:comp/env/" + jndi);
	}
	
	/**
	 * Uses the same prefixing as getLocalHome, and hands clazz to the naming component along with
	 * the full name.
	 */
	protected EJBHome getRemoteHome(String jndi, Class clazz) {
		if(nm == null)
			nm = (INamingManagement) getComponent(INamingManagement.class);
		
		return nm.getRemoteHome("java:comp/env/" + jndi, clazz);		
	}
	
	protected ISqlManagement getSqlManagemet() {
		if(sm == null)
			sm = (ISqlManagement) getComponent(ISqlManagement.class);
				
		return sm;
	}
	
	protected IMessageManagement getMessageManagemet() {
		if(mm == null)
			mm = (IMessageManagement) getComponent(IMessageManagement.class);
				
		return mm;
	}
	
	/**
	 * Each data helper below passes the mapped statement name and argument straight to the SQL
	 * component, and returns the int results of update and delete just as it gives them.
	 */
	protected void createObject(String mapStmtName, Object obj) {
		getSqlManagemet().createObject(mapStmtName, obj);
	}
	
	protected int updateObject(String mapStmtName, Object obj) {
		return getSqlManagemet().updateObject(mapStmtName, obj);
	}
	
	protected int deleteObject(String mapStmtName, Object key) {
		return getSqlManagemet().deleteObject(mapStmtName, key);
	}

	protected Object getItem(String mapStmtName, Object key) {
		return getSqlManagemet().getItem(mapStmtName, key);
	}

	protected List getList(String mapStmtName) {
		return getSqlManagemet().getList(mapStmtName);
	}
	
	protected List getList(String mapStmtName, Object criteria) {
		return getSqlManagemet().getList(mapStmtName, criteria);
	}
	
	protected List getPageList(String mapStmtName, int pageNo) {
		return getSqlManagemet().getPageList(mapStmtName, pageNo);
	}
	
	protected List getPageList(String mapStmtName, Object criteria, int pageNo) {
		return getSqlManagemet().getPageList(mapStmtName, criteria, pageNo);
	}
	
	protected List getPageList(String mapStmtName, Object criteria, int pageNo, int pageSize) {
		return getSqlManagemet().getPageList(mapStmtName, criteria, pageNo, pageSize);
	}


	protected String getMessage(String key) {
		return getMessageManagemet().getMessage(key);
	}

	protected String getMessage(String key, Object[] arguments) {
		return getMessageManagemet().getMessage(key, arguments);
	}
}

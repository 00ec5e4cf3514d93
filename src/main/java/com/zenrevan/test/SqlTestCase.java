/*
 * Runs each test inside one transaction of the ISqlManagement component looked up in the component
 * registry, and gives subclasses shortcuts that hand a mapped statement name and argument straight
 * to it. setUp begins the transaction and tearDown commits it only when the test called passed();
 * otherwise the changes are rolled back.
 */
package com.zenrevan.test;

import com.zenrevan.component.sql.ISqlManagement;

import java.util.List;

/**
 * TestCase를 위한 추상 클래스이다.
 */
public abstract class SqlTestCase extends ComponentTestCase {

	/**
	 * 생성자
	 */
	protected SqlTestCase(String _componentConfigFile) {
		super(_componentConfigFile);
	}

	/**
	 * 
	 * @see junit.framework.TestCase#setUp()
	 */
	protected void setUp() throws Exception {
		super.setUp();
		testPassed = false;
		getSql().begin();
	}

	/**
	 * 
	 * @see junit.framework.TestCase#tearDown()
	 */
	protected void tearDown() throws Exception {
		super.tearDown();
		// JUnit still runs tearDown when the test throws, and passed() was then never reached, so
		// the rollback branch is taken.
		if (isTestPassed()) {
			getSql().commit();
		} else {
			getSql().rollback();
		}
	}

	protected ISqlManagement getSql() {
		// Looked up on every call rather than stored, so begin, the helpers and commit or rollback
		// each use whatever instance the registry returns.
		return (ISqlManagement) getComponent(ISqlManagement.class);
	}

	protected void createObject(String mapStmtName, Object obj) {
		getSql().createObject(mapStmtName, obj);
	}

	protected void deleteObject(String mapStmtName, Object obj) {
		getSql().deleteObject(mapStmtName, obj);
	}

	protected Object getItem(String mapStmtName, Object id) {
		return getSql().getItem(mapStmtName, id);
	}
	
	protected List getList(String mapStmtName) {
		return getSql().getList(mapStmtName);
	}
	protected List getList(String mapStmtName, Object obj) {
		return getSql().getList(mapStmtName, obj);
	}

	protected List getPageList(String mapStmtName, int pageNo) {
		return getSql().getPageList(mapStmtName, pageNo);
	}
	protected List getPageList(String mapStmtName, Object query, int pageNo) {
		return getSql().getPageList(mapStmtName, query, pageNo);
	}
	protected List getPageList(String mapStmtName, Object obj, int pageNo, int pageSize) {
		return getSql().getPageList(mapStmtName, obj, pageNo, pageSize);
	}

	protected void updateObject(String mapStmtName, Object obj) {
		getSql().updateObject(mapStmtName, obj);
	}

}

/*
 * Runs each test inside one transaction of the default SQL management: setUp begins it, and
 * tearDown commits only if the test called passed(), otherwise it rolls back.
 */
package com.zenrevan.test;

import com.zenrevan.component.navigation.PageList;
import com.zenrevan.component.sql.ISqlManagement;
import com.zenrevan.component.util.BaseUtils;

import java.util.List;

/**
 * TestCase를 위한 추상 클래스이다.
 */
public abstract class SqlComponentTestCase extends ComponentTestCase {

	/**
	 * 생성자
	 */
	protected SqlComponentTestCase(String _componentConfigFile) {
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
		if (isTestPassed()) {
			getSql().commit();
		} else {
			getSql().rollback();
		}
	}

	protected ISqlManagement getSql() {
		return BaseUtils.getDefaultSqlManagement();
	}

	protected int getTotalSize(List list) {
		// A null list counts as 0; any other list is cast to PageList, so a plain List throws
		// ClassCastException.
		return (list != null ? ((PageList) list).getTotalSize() : 0);
	}

}

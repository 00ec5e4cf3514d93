package com.zenrevan.test;

import com.zenrevan.base.ComponentRegistry;
import com.zenrevan.base.SystemException;
import com.zenrevan.component.code.ICode;
import com.zenrevan.component.code.ICodeManagement;

import junit.framework.TestCase;

/**
 * TestCase를 위한 추상 클래스이다.
 */
public abstract class ComponentTestCase extends TestCase {

	/**
	 * Shared by all instances, so the registry is loaded once per config file rather than once per
	 * test.
	 */
	protected static String componentConfigFile;
	protected boolean testPassed = false;

	/**
	 * 생성자
	 */
	protected ComponentTestCase(String _componentConfigFile) {
		// A null file throws SystemException before the registry is touched.
		if (_componentConfigFile == null) {
			throw new SystemException("테스트를 위한 컴포넌트 파일을 입력해야 합니다.");
		}
		// The same file reuses the loaded registry, unless it has been destroyed since; a different
		// file destroys it, then loads the new one.
		if (componentConfigFile == null || !ComponentRegistry.isStarted()) {
			componentConfigFile = _componentConfigFile;
			ComponentRegistry.init(componentConfigFile);
		} else if (!componentConfigFile.equals(_componentConfigFile)) {
			componentConfigFile = _componentConfigFile;
			ComponentRegistry.destroy();
			ComponentRegistry.init(componentConfigFile);
		}
	}

	/**
	 * 
	 * @see junit.framework.TestCase#setUp()
	 */
	protected void setUp() throws Exception {
		super.setUp();
		testPassed = false;
	}

	/**
	 * 
	 * @see junit.framework.TestCase#tearDown()
	 */
	protected void tearDown() throws Exception {
		super.tearDown();
	}

	protected boolean isTestPassed() {
		return testPassed;
	}

	/**
	 * Tests call this on success; setUp clears the flag before every test.
	 */
	protected void passed() {
		testPassed = true;
	}

	protected Object getComponent(Class klass) {
		return ComponentRegistry.lookup(klass);
	}
	
	protected ICode getCode(String id) {
		return ((ICodeManagement) getComponent(ICodeManagement.class)).getCode(id);
	}

}

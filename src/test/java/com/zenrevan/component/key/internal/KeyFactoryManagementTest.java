package com.zenrevan.component.key.internal;

import com.zenrevan.base.SystemException;
import com.zenrevan.component.key.IKeyFactoryManagement;
import com.zenrevan.test.ComponentTestCase;

/**
 * 키 팩토리가 타입별 키 컴포넌트로 키를 만든다.
 */
public class KeyFactoryManagementTest extends ComponentTestCase {

	public KeyFactoryManagementTest() {
		super("config/component/library-test.xml");
	}

	public void testKeysOfBothKindsAreDistinct() {
		IKeyFactoryManagement km = (IKeyFactoryManagement) getComponent(IKeyFactoryManagement.class);
		String first = km.getKey("uuid", "order");
		String second = km.getKey("uuid", "order");
		assertTrue(first, first.matches("OR[0-9A-Z]{25}"));
		assertFalse(first.equals(second));
		try {
			km.getKey("guid", "order");
			fail();
		} catch (SystemException e) {
			assertEquals("SKCC_1040", e.getMessage());
		}
	}
}

package com.zenrevan.component.pool.internal;

import com.zenrevan.base.SystemException;
import com.zenrevan.component.pool.IPoolManagement;
import com.zenrevan.test.ComponentTestCase;

import java.util.Collections;
import java.util.HashMap;

/**
 * 풀에서 객체를 빌리고 돌려준다.
 */
public class PoolManagementTest extends ComponentTestCase {

	public PoolManagementTest() {
		super("config/component/library-test.xml");
	}

	public void testPooledObjectIsBorrowedAndReturned() {
		IPoolManagement pm = (IPoolManagement) getComponent(IPoolManagement.class);
		// the other test of this registry's pool may have run first and left its objects idle
		int idle = Math.max(1, pm.getNumIdle("StringBuffer"));
		StringBuffer buffer = (StringBuffer) pm.getPooledObject("StringBuffer");
		buffer.append("used");
		assertEquals(1, pm.getNumActive("StringBuffer"));
		pm.returnPooledObject("StringBuffer", buffer);
		assertEquals(0, pm.getNumActive("StringBuffer"));
		assertEquals(idle, pm.getNumIdle("StringBuffer"));
		// 돌려받은 버퍼는 비워지고, 비워진 채로 다시 나간다 (idle이 여럿이면 먼저 들어온 것부터).
		assertEquals("", buffer.toString());
		StringBuffer again = (StringBuffer) pm.getPooledObject("StringBuffer");
		assertEquals("", again.toString());
		pm.returnPooledObject("StringBuffer", again);
	}

	public void testBorrowBeyondMaxActiveFails() {
		IPoolManagement pm = (IPoolManagement) getComponent(IPoolManagement.class);
		Object first = pm.getPooledObject("StringBuffer");
		Object second = pm.getPooledObject("StringBuffer");
		try {
			pm.getPooledObject("StringBuffer");
			fail();
		} catch (SystemException e) {
			// 구성의 maxActive 2를 넘으면 maxWait 뒤에 실패한다.
		} finally {
			pm.returnPooledObject("StringBuffer", first);
			pm.returnPooledObject("StringBuffer", second);
		}

		// a factory without a configured size gets the default, not the size of the factory before it
		PoolManagement sizes = new PoolManagement();
		sizes.setMaxActives(Collections.singletonMap("StringBuffer", "1"));
		sizes.setFactory(new StringBufferFactory());
		sizes.setFactory(new StringBufferFactory() {
			public String getName() {
				return "Other";
			}
		});
		sizes.getPooledObject("Other");
		sizes.getPooledObject("Other");
		assertEquals(2, sizes.getNumActive("Other"));
	}

	public void testPoolsAreClosedWhenTheRegistryShutsDown() {
		PoolManagement pm = new PoolManagement();
		pm.setMaxActives(new HashMap());
		pm.setFactory(new StringBufferFactory());
		pm.returnPooledObject("StringBuffer", pm.getPooledObject("StringBuffer"));
		pm.registryDidShutdown();
		try {
			pm.getPooledObject("StringBuffer");
			fail();
		} catch (SystemException e) {
			assertTrue(e.getCause() instanceof IllegalStateException);
		}
	}
}

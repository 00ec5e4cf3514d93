package com.zenrevan.component.key.internal;

import com.zenrevan.base.SystemException;
import com.zenrevan.component.key.IKeyFactoryManagement;
import com.zenrevan.test.SqlTestCase;

import javax.naming.InitialContext;

import org.eclipse.jetty.jndi.NamingUtil;
import org.h2.jdbcx.JdbcDataSource;

/**
 * 키 팩토리가 타입별 키 컴포넌트로 키를 만든다: UUID 36진 키와 H2 시퀀스 키.
 */
public class KeyFactoryManagementTest extends SqlTestCase {

	public KeyFactoryManagementTest() {
		super("config/component/library-test.xml");
	}

	/**
	 * 시퀀스 키와 SQL 컴포넌트가 쓰는 JNDI 데이터 소스를 묶고 시퀀스를 만든다.
	 */
	static void bindDataSource() throws Exception {
		JdbcDataSource ds = new JdbcDataSource();
		ds.setURL("jdbc:h2:mem:keytest;MODE=Oracle;DB_CLOSE_DELAY=-1");
		NamingUtil.bind(new InitialContext(), "java:comp/env/jdbc/keytest", ds);
	}

	protected void setUp() throws Exception {
		bindDataSource();
		// DDL은 테스트 트랜잭션 밖에서 (H2는 열린 트랜잭션의 DDL이 시퀀스 잠금을 잡는다)
		updateObject("keytest.createSequence", null);
		super.setUp();
	}

	public void testKeysOfBothKindsAreDistinct() {
		IKeyFactoryManagement km = (IKeyFactoryManagement) getComponent(IKeyFactoryManagement.class);
		String first = km.getKey("uuid", "order");
		String second = km.getKey("uuid", "order");
		assertTrue(first, first.matches("OR[0-9A-Z]{25}"));
		assertFalse(first.equals(second));
		long one = Long.parseLong(km.getKey("sequence", "order"));
		assertEquals(one + 1, Long.parseLong(km.getKey("sequence", "order")));
		try {
			km.getKey("guid", "order");
			fail();
		} catch (SystemException e) {
			assertEquals("SKCC_1040", e.getMessage());
		}
		passed();
	}
}

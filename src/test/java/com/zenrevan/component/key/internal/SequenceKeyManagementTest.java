/*
 * Looks up the sequence key component by its registry name and checks three cases. A mapped
 * context and the bare sequence name draw from the same sequence. Text that is not a plain name is
 * refused with IllegalArgumentException. An unknown sequence fails with SystemException wrapping
 * the SQLException. The data source is bound and the sequence created before super.setUp runs.
 */
package com.zenrevan.component.key.internal;

import com.zenrevan.base.ComponentRegistry;
import com.zenrevan.base.SystemException;
import com.zenrevan.component.key.IKeyManagement;
import com.zenrevan.test.SqlComponentTestCase;

/**
 * 매핑이 없는 컨텍스트는 그대로 시퀀스 이름이 되며, 이름이 아니면 SQL을 만들지 않는다.
 */
public class SequenceKeyManagementTest extends SqlComponentTestCase {

	public SequenceKeyManagementTest() {
		super("config/component/library-test.xml");
	}

	protected void setUp() throws Exception {
		KeyFactoryManagementTest.bindDataSource();
		// The sequence is created before super.setUp, the same order KeyFactoryManagementTest
		// uses.
		getSql().updateObject("keytest.createSequence", null);
		super.setUp();
	}

	public void testUnmappedContextIsTheSequenceName() {
		IKeyManagement keys = ComponentRegistry.lookup(IKeyManagement.class, "com.zenrevan.component.IKeyManagement_sequence");
		long mapped = Long.parseLong(keys.getKey("order"));
		// "order" and SK_KEY_TEST_SEQ share one sequence, so if "order" gives 41, the bare name
		// must give 42.
		assertEquals(mapped + 1, Long.parseLong(keys.getKey("SK_KEY_TEST_SEQ")));
		try {
			// The spaces and SQL comment make this text not a name, so it is refused with
			// IllegalArgumentException instead of being put into SQL.
			keys.getKey("SK_KEY_TEST_SEQ FROM DUAL --");
			fail();
		} catch (IllegalArgumentException e) {
		}
		try {
			keys.getKey("SK_NO_SUCH_SEQ");
			fail();
		} catch (SystemException e) {
			assertTrue(e.getCause() instanceof java.sql.SQLException);
		}
		passed();
	}
}

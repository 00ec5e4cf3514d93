/*
 * Starts the registry from the interceptor descriptor and checks that the calculator adds and
 * subtracts while a transaction is open. The adder and subtractor components must also answer when
 * looked up on their own. Standard output is captured around the calls so the test can require
 * that begin and commit are the only lines printed.
 */
package com.zenrevan.component.interceptor;

import com.zenrevan.base.ComponentRegistry;
import com.zenrevan.component.transaction.ITransactionManagement;
import com.zenrevan.test.ComponentTestCase;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/**
 * 레지스트리에서 받은 계산기가 트랜잭션 안에서 더하고 뺀다.
 */
public class CalculatorTest extends ComponentTestCase {

	public CalculatorTest() {
		super("config/component/interceptor.xml");
	}

	protected void tearDown() throws Exception {
		// 다음 테스트가 자기 설정으로 레지스트리를 다시 만들 수 있게 닫는다.
		ComponentRegistry.destroy();
		componentConfigFile = null;
	}

	public void testCalculatorAddsAndSubtractsInsideTheTransaction() throws Exception {
		ITransactionManagement tx = (ITransactionManagement) getComponent(ITransactionManagement.class);
		ICalculator calculator = (ICalculator) getComponent(ICalculator.class);
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Autoflush is on so each printed line reaches the buffer before it is read at the end.
		System.setOut(new PrintStream(printed, true));
		try {
			tx.begin();
			assertEquals(5, calculator.add(3, 2));
			assertEquals(1, calculator.sub(3, 2));
			assertEquals(7, ((IAdder) getComponent(IAdder.class)).add(4, 3));
			assertEquals(-1, ((ISub) getComponent(ISub.class)).sub(2, 3));
			tx.commit();
		} finally {
			// Restoring System.out in finally keeps a failed assertion from leaving later tests
			// writing into the buffer.
			System.setOut(out);
		}
		// Carriage returns are removed so the comparison holds where println writes \r\n.
		assertEquals("Begin Transaction\nCommit Transaction\n", printed.toString().replaceAll("\r", ""));
	}
}

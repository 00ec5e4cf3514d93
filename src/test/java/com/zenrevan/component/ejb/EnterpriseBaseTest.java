/*
 * Binds an in-memory H2 data source, a CCI connection factory over it and an EjbContainer home
 * into JNDI, then starts the enterprise-test registry and creates the table once for the whole
 * suite. One test delivers a text message to ItemBean and reads back the row it stored; the other
 * runs SQL through ItemDao, committing or rolling back each call.
 */
package com.zenrevan.component.ejb;

import com.zenrevan.base.ComponentRegistry;
import com.zenrevan.component.interceptor.Calculator;
import com.zenrevan.component.interceptor.ICalculator;
import com.zenrevan.component.jca.JcaAcessObject;
import com.zenrevan.component.sql.ISqlManagement;
import com.zenrevan.stub.ejb.EjbContainer;
import com.zenrevan.stub.jca.CciConnectionFactory;
import com.zenrevan.stub.jca.CciInteractionSpec;
import com.zenrevan.stub.jca.CciRecord;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.EJBLocalHome;
import javax.ejb.EJBLocalObject;
import javax.jms.Message;
import javax.jms.TextMessage;
import javax.naming.InitialContext;
import javax.resource.ResourceException;
import javax.resource.cci.Connection;
import javax.resource.cci.LocalTransaction;

import junit.extensions.TestSetup;
import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;

import org.eclipse.jetty.jndi.NamingUtil;
import org.h2.jdbcx.JdbcDataSource;

/**
 * 컨테이너와 리소스 어댑터 대역 위에서 빈과 JCA DAO 가 제 호출을 한다. 레지스트리는 enterprise-test.xml.
 */
public class EnterpriseBaseTest extends TestCase {

	/**
	 * EjbContainer.home pairs this interface with CalculatorLocal and the Calculator class.
	 */
	public interface CalculatorHome extends EJBLocalHome {
		CalculatorLocal create() throws CreateException;
	}

	public interface CalculatorLocal extends EJBLocalObject, ICalculator {
	}

	/**
	 * 메시지의 글을 키로, 계산기 컴포넌트의 덧셈과 계산기 빈의 뺄셈 결과를 이름으로 저장한다.
	 */
	public static class ItemBean extends MessageDrivenBean20 {
		public void onMessage(Message message) {
			try {
				ICalculator calculator = (ICalculator) getComponent(ICalculator.class);
				CalculatorLocal bean = ((CalculatorHome) getLocalHome("ejb/Calculator")).create();
				Map item = new HashMap();
				item.put("ID", ((TextMessage) message).getText());
				// Yields 2 + 3 = 5 and 5 - 3 = 2, so NAME becomes "5-2".
				item.put("NAME", calculator.add(2, 3) + "-" + bean.sub(5, 3));
				createObject("test.createItem", item);
			} catch (Exception e) {
				// onMessage cannot throw checked exceptions, so every failure is wrapped.
				throw new EJBException(e);
			}
		}
	}

	static class ItemDao extends JcaAcessObject {
		/**
		 * Runs one statement in its own local transaction. The commit flag picks commit or
		 * rollback, and the connection is closed even when execute throws.
		 */
		List run(String sql, String id, boolean commit) throws ResourceException {
			Connection con = getConnection("java:comp/env/eis/sqltest");
			LocalTransaction tx = con.getLocalTransaction();
			try {
				begin(tx);
				CciRecord input = new CciRecord();
				// A null id sends an empty record.
				if (id != null)
					input.add(id);
				List output = (List) createInteraction(con).execute(new CciInteractionSpec(sql), input);
				if (commit)
					commit(tx);
				else
					rollback(tx);
				return output;
			} finally {
				close(con);
			}
		}
	}

	public static Test suite() {
		return new TestSetup(new TestSuite(EnterpriseBaseTest.class)) {
			protected void setUp() throws Exception {
				JdbcDataSource ds = new JdbcDataSource();
				// DB_CLOSE_DELAY=-1 keeps the in-memory database alive between connections.
				// NON_KEYWORDS lets KEY and VALUE be used as identifiers.
				ds.setURL("jdbc:h2:mem:sqltest;MODE=Oracle;DB_CLOSE_DELAY=-1;NON_KEYWORDS=KEY,VALUE");
				NamingUtil.bind(new InitialContext(), "java:comp/env/jdbc/sqltest", ds);
				// The factory refers to the JDBC name bound just above.
				NamingUtil.bind(new InitialContext(), "java:comp/env/eis/sqltest", new CciConnectionFactory("java:comp/env/jdbc/sqltest"));
				NamingUtil.bind(new InitialContext(), "java:comp/env/ejb/Calculator", EjbContainer.home(CalculatorHome.class, CalculatorLocal.class, Calculator.class));
				// Destroying first drops any registry that an earlier test class left running.
				ComponentRegistry.destroy();
				ComponentRegistry.init("config/component/enterprise-test.xml");
				((ISqlManagement) ComponentRegistry.lookup(ISqlManagement.class)).updateObject("test.createTable", null);
			}

			protected void tearDown() {
				ComponentRegistry.destroy();
			}
		};
	}

	public void testMessageDrivenBeanReachesComponentRunsSqlAndGetsHome() throws Exception {
		ISqlManagement sm = (ISqlManagement) ComponentRegistry.lookup(ISqlManagement.class);
		// Clears any row with id ejb so that the read below sees only this delivery's row.
		sm.deleteObject("test.deleteItem", "ejb");
		EjbContainer.deliver(new ItemBean(), "ejb");
		assertEquals("5-2", ((Map) sm.getItem("test.getItem", "ejb")).get("NAME"));
	}

	public void testCciInteractionRunsInLocalTransaction() throws Exception {
		ItemDao dao = new ItemDao();
		dao.run("DELETE FROM T_ITEM WHERE ID = ?", "jca", true);
		// This insert is rolled back, so the select below finds no row.
		dao.run("INSERT INTO T_ITEM (ID, NAME) VALUES (?, 'cci')", "jca", false);
		assertEquals(0, dao.run("SELECT NAME FROM T_ITEM WHERE ID = ?", "jca", true).size());
		// The insert returns its update count of 1. A select returns rows as lists of columns,
		// giving [[cci]].
		assertEquals("[1]", dao.run("INSERT INTO T_ITEM (ID, NAME) VALUES (?, 'cci')", "jca", true).toString());
		assertEquals("[[cci]]", dao.run("SELECT NAME FROM T_ITEM WHERE ID = ?", "jca", true).toString());
	}
}

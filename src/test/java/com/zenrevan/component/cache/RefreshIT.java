/*
 * Starts a registry from the application's own configuration and refreshes the message component
 * on the running application over HTTP, SOAP and JGroups. Each result is a list of String pairs:
 * the member address, then its reply. The suite's tearDown destroys the registry and clears
 * componentConfigFile, so that later test classes start their own configuration.
 */
package com.zenrevan.component.cache;

import com.zenrevan.base.ComponentRegistry;
import com.zenrevan.aladdin.message.MessageIT;
import com.zenrevan.base.SystemException;
import com.zenrevan.component.message.IMessageManagement;
import com.zenrevan.framework.core.IRequestManagement;
import com.zenrevan.it.WebClient;
import com.zenrevan.test.ComponentTestCase;

import java.util.List;

import junit.extensions.TestSetup;
import junit.framework.Test;
import junit.framework.TestSuite;

/**
 * 다른 서버처럼 같은 컴포넌트 설정으로 레지스트리를 띄우고, HTTP 와 SOAP 형태의 IRefreshManagement 로
 * 실행 중인 애플리케이션(구성원: component.refresh.member)의 컴포넌트를 새로 고친다.
 */
public class RefreshIT extends ComponentTestCase {

	/**
	 * This is the service id passed as the second argument of synchronize; the first argument is
	 * the interface name.
	 */
	private static final String MESSAGE = "com.zenrevan.component.IMessageManagement";

	public RefreshIT() {
		super("config/component/hivemodule.xml");
	}

	public static Test suite() {
		return new TestSetup(new TestSuite(RefreshIT.class)) {
			protected void tearDown() {
				ComponentRegistry.destroy();
				componentConfigFile = null;
			}
		};
	}

	public void testHttpAndSoapFormsRefreshTheComponentOnTheMember() {
		// The expected address depends on the it.port system property, so that property must be
		// set for the run.
		String member = "http://127.0.0.1:" + System.getProperty("it.port");
		IRefreshManagement http = (IRefreshManagement) getComponent(IRefreshManagement.class);
		assertEquals(1, http.getMembers().size());
		List result = http.synchronize(IMessageManagement.class.getName(), MESSAGE);
		// Each entry is a String[] holding the member address and the reply.
		assertEquals(member, ((String[]) result.get(0))[0]);
		assertEquals("Success.", ((String[]) result.get(0))[1]);

		// The SOAP form appends /services/AxisSoapController to the member and answers "OK" where
		// the HTTP form answers "Success.".
		IRefreshManagement soap = ComponentRegistry.lookup(IRefreshManagement.class, "com.zenrevan.component.IRefreshManagement_soap");
		result = soap.synchronize(IMessageManagement.class.getName(), MESSAGE);
		assertEquals(member + "/services/AxisSoapController", ((String[]) result.get(0))[0]);
		assertEquals("OK", ((String[]) result.get(0))[1]);

		// 새로 고칠 수 없는 컴포넌트는 어느 서버에도 묻기 전에 거절한다.
		try {
			http.synchronize(IRequestManagement.class.getName(), "com.zenrevan.component.IRequestManagement");
			fail();
		} catch (SystemException e) {
			// The exception message is the error code itself.
			assertEquals("SKCC_1014", e.getMessage());
		}
	}

	/** JGroups 리프레시: 이 레지스트리와 실행 중인 애플리케이션이 한 그룹을 이루고, 먼저 뜬 애플리케이션이 메시지를 다시 읽는다. */
	public void testJGroupsRefreshReachesTheRunningApplication() throws Exception {
		WebClient client = new WebClient();
		client.login("admin", "admin");
		client.post("/aladdin/message/MessageForm.jsp", new String[] {"mode", "create", "id", "REFRESH_GROUP", "name", "그룹", "name_en", "Group"});
		// The label still equals the id, so the running application has not yet picked up the new
		// message.
		assertEquals("REFRESH_GROUP", MessageIT.label(client, "REFRESH_GROUP"));

		IRefreshManagement jgroups = ComponentRegistry.lookup(IRefreshManagement.class, "com.zenrevan.component.IRefreshManagement_jgroups");
		List members = jgroups.getMembers();
		// There are two members: this registry and the running application.
		assertEquals(2, members.size());
		// The refresh is sent to the first listed member only.
		jgroups.synchronize(IMessageManagement.class.getName(), MESSAGE, members.subList(0, 1));
		// Polls for up to fifty 100 ms waits, about 5 s, because the new label may appear only
		// after synchronize returns.
		for (int i = 0; i < 50 && !"그룹".equals(MessageIT.label(client, "REFRESH_GROUP")); i++) {
			Thread.sleep(100);
		}
		assertEquals("그룹", MessageIT.label(client, "REFRESH_GROUP"));
		// Deletes the test message through the list page so that reruns start without it.
		client.post("/aladdin/message/MessageList.jsp", new String[] {"mode", "delete", "id", "REFRESH_GROUP", "q_id", "REFRESH_"});
	}
}

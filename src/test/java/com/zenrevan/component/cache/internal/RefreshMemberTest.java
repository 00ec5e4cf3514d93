/*
 * Checks that, with no jetty.http.port property set, the HTTP refresh component from the
 * application configuration lists one member on port 8080. The suite's tearDown destroys the
 * registry and clears componentConfigFile for later tests.
 */
package com.zenrevan.component.cache.internal;

import com.zenrevan.base.ComponentRegistry;
import com.zenrevan.component.cache.IRefreshManagement;
import com.zenrevan.test.ComponentTestCase;

import java.util.Collections;

import junit.extensions.TestSetup;
import junit.framework.Test;
import junit.framework.TestSuite;

/**
 * 포트를 주지 않은 시작(mvn jetty:run 그대로)의 컴포넌트 설정: 새로 고칠 구성원은 8080 의 이 애플리케이션이다.
 */
public class RefreshMemberTest extends ComponentTestCase {

	public RefreshMemberTest() {
		super("config/component/hivemodule.xml");
	}

	public static Test suite() {
		return new TestSetup(new TestSuite(RefreshMemberTest.class)) {
			protected void tearDown() {
				ComponentRegistry.destroy();
				componentConfigFile = null;
			}
		};
	}

	public void testMemberIsThisApplicationOnThePlainStart() {
		// The expected member below holds only for a start without this property, so its absence
		// is asserted first.
		assertNull(System.getProperty("jetty.http.port"));
		IRefreshManagement http = (IRefreshManagement) getComponent(IRefreshManagement.class);
		assertEquals(Collections.singletonList("http://127.0.0.1:8080"), http.getMembers());
	}
}

/*
 * Fills a URL-to-Resource map that a fake IRoleManagement returns from getAllResourceMappings,
 * then calls init on BulkResourceManagement. It then asks whether a user holding only USER or only
 * ADMIN may open URLs, use modes and buttons, and see regions. The assertions show that a resource
 * without roles, and a URL matching no resource, let anyone in. A mode, button or region without
 * its own rule falls back to the screen's roles.
 */
package com.zenrevan.component.resource.internal;

import com.zenrevan.component.role.IRoleManagement;
import com.zenrevan.component.user.internal.User;
import com.zenrevan.test.Fakes;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import junit.framework.TestCase;

/**
 * 화면 권한: an exact url first, else the patterns with '*' (the longest first; a "**" folder step: any folders), then the
 * roles of the screen, its modes, buttons and regions.
 */
public class BulkResourceManagementTest extends TestCase {

	/**
	 * Keyed by URL; resource fills it and the fake hands it to init.
	 */
	private Map resources = new HashMap();

	private Resource resource(String url, String role) {
		Resource resource = new Resource(Collections.singletonMap("URL", url));
		// A null role leaves the resource without any role.
		if (role != null) resource.addRole(role);
		resources.put(url, resource);
		return resource;
	}

	private static User user(String role) {
		User user = new User(new HashMap());
		user.addRole(role);
		return user;
	}

	public void testPatternsAndTheRulesOfAScreen() {
		resource("/aladdin/*", "ADMIN");
		resource("/aladdin/open/*", null);
		resource("/aladdin/message/MessageList.jsp", null);
		resource("/report/**/print.jsp", "ADMIN");
		Resource list = resource("/aladdin/action/ActionList.jsp", "USER");
		list.addRole("ADMIN");
		list.addMode("delete", "ADMIN");
		list.addButton("delete", "ADMIN");
		list.addRegion("search", "ADMIN");
		BulkResourceManagement rm = new BulkResourceManagement();
		rm.setRoleManagement((IRoleManagement) Fakes.of(IRoleManagement.class, Collections.singletonMap("getAllResourceMappings", resources)));
		rm.init();
		User user = user("USER"), admin = user("ADMIN");

		assertFalse(rm.canAccessThisResource("/aladdin/user/UserList.jsp", null, user));
		assertTrue(rm.canAccessThisResource("/aladdin/user/UserList.jsp", null, admin));
		assertTrue("the longer pattern wins", rm.canAccessThisResource("/aladdin/open/Any.jsp", null, user));
		assertTrue("an exact url without roles", rm.canAccessThisResource("/aladdin/message/MessageList.jsp", "delete", user));
		assertTrue("no resource", rm.canAccessThisResource("/main.jsp", null, user));
		// "**" also matches zero folders, so /report/print.jsp falls under the ADMIN pattern, as
		// does a/b two folders down.
		assertFalse(rm.canAccessThisResource("/report/print.jsp", null, user));
		assertFalse(rm.canAccessThisResource("/report/a/b/print.jsp", null, user));
		// The ".bak" ending keeps the pattern from matching, so no resource applies and access is
		// allowed.
		assertTrue(rm.canAccessThisResource("/report/a/b/print.jsp.bak", null, user));

		assertTrue(rm.canAccessThisResource("/aladdin/action/ActionList.jsp", null, user));
		// update has no mode rule, so the screen's roles, which include USER, decide.
		assertTrue(rm.canAccessThisResource("/aladdin/action/ActionList.jsp", "update", user));
		assertFalse(rm.canAccessThisResource("/aladdin/action/ActionList.jsp", "delete", user));
		assertTrue(rm.canAccessThisResource("/aladdin/action/ActionList.jsp", "delete", admin));
		assertFalse(rm.canAccessThisButton("/aladdin/action/ActionList.jsp", "delete", user));
		// create has no button rule, so USER may use it.
		assertTrue(rm.canAccessThisButton("/aladdin/action/ActionList.jsp", "create", user));
		assertFalse(rm.canAccessThisRegion("/aladdin/action/ActionList.jsp", "search", user));
		assertTrue(rm.canAccessThisRegion("/aladdin/action/ActionList.jsp", "search", admin));
	}
}

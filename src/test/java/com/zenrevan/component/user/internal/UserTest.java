/*
 * Checks the role tests of User and of Resource, password checking, and that a User with an
 * organisation survives Java serialization. The helper builds a user from a row map with ID, NAME
 * and PASSWORD and gives it the roles ADMIN and USER.
 */
package com.zenrevan.component.user.internal;

import com.zenrevan.component.organization.internal.Organization;
import com.zenrevan.component.resource.internal.Resource;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import junit.framework.TestCase;

public class UserTest extends TestCase {

	private User user() {
		Map row = new HashMap();
		row.put("ID", "kim");
		row.put("NAME", "김");
		row.put("PASSWORD", "secret");
		User user = new User(row);
		user.addRole("ADMIN");
		user.addRole("USER");
		return user;
	}

	public void testRoleChecks() {
		User user = user();
		List adminOrGuest = Arrays.asList(new String[] {"ADMIN", "GUEST"});
		assertTrue(user.isUserInRole("ADMIN"));
		assertTrue(user.isNotUserInRole("GUEST"));
		// An array or list asks for any one of the roles, while isUserInAllRole asks for every
		// one.
		assertTrue(user.isUserInRole(new String[] {"GUEST", "USER"}));
		assertFalse(user.isUserInRole(new String[] {"GUEST"}));
		assertTrue(user.isUserInRole(adminOrGuest));
		assertFalse(user.isNotUserInRole(adminOrGuest));
		assertTrue(user.isNotUserInRole(Collections.singletonList("GUEST")));
		assertFalse(user.isUserInAllRole(adminOrGuest));
		// isNotUserInAllRole is true when at least one listed role is missing, here GUEST.
		assertTrue(user.isNotUserInAllRole(adminOrGuest));
		assertTrue(user.isUserInAllRole(Arrays.asList(new String[] {"ADMIN", "USER"})));
		// The two-argument form needs the first role and none of the listed ones: ADMIN without
		// GUEST passes, and ADMIN with USER held fails.
		assertTrue(user.isUserInRole("ADMIN", Collections.singletonList("GUEST")));
		assertFalse(user.isUserInRole("ADMIN", Collections.singletonList("USER")));

		// 화면 권한: 역할이 걸린 화면은 그 역할 중 하나가 있어야 한다
		Resource resource = new Resource(new HashMap());
		resource.addRole("GUEST");
		assertFalse(resource.canAccessThisResource(null, user));
		resource.addRole("USER");
		assertTrue(resource.canAccessThisResource(null, user));
	}

	public void testPasswordAndSessionCopy() throws Exception {
		User user = user();
		assertTrue(user.checkPassword("secret"));
		// The comparison is case sensitive.
		assertFalse(user.checkPassword("Secret"));
		// A user built without a PASSWORD gives false for null rather than a match.
		assertFalse(new User(new HashMap()).checkPassword(null));

		user.addOrganization(new Organization(new HashMap(Collections.singletonMap("ID", "O_1"))));
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		new ObjectOutputStream(bytes).writeObject(user);
		// Round trip through bytes; the id, the roles and the organisation list come back.
		User copy = (User)new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
		assertEquals("kim", copy.getId());
		assertTrue(copy.isUserInRole("USER"));
		assertEquals("O_1", ((Organization)copy.getOrganization().get(0)).getId());
	}
}

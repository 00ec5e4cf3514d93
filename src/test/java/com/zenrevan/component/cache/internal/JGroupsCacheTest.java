package com.zenrevan.component.cache.internal;

import com.zenrevan.base.ComponentRegistry;
import com.zenrevan.base.IRefreshable;
import com.zenrevan.component.cache.ICachedMapManagement;
import com.zenrevan.component.cache.ICachedTreeManagement;
import com.zenrevan.component.cache.IRefreshManagement;
import com.zenrevan.test.ComponentTestCase;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import junit.extensions.TestSetup;
import junit.framework.Test;
import junit.framework.TestSuite;

/**
 * JGroups 복제 캐시와 JGroups 리프레시: 루프백에서 한 노드로 시험한다.
 */
public class JGroupsCacheTest extends ComponentTestCase {

	public JGroupsCacheTest() {
		super("config/component/cache-test.xml");
	}

	/** 다른 테스트가 제 설정으로 레지스트리를 시작하도록, 끝나면 닫는다. */
	public static Test suite() {
		return new TestSetup(new TestSuite(JGroupsCacheTest.class)) {
			protected void tearDown() {
				ComponentRegistry.destroy();
				componentConfigFile = null;
			}
		};
	}

	public void testMapValueIsReadBack() {
		ICachedMapManagement map = (ICachedMapManagement) getComponent(ICachedMapManagement.class);
		map.put("greeting", "안녕하세요");
		Map more = new HashMap();
		more.put("count", Integer.valueOf(3));
		map.putAll(more);
		assertEquals("안녕하세요", map.get("greeting"));
		assertEquals(Integer.valueOf(3), map.get("count"));
		map.remove("greeting");
		assertNull(map.get("greeting"));
		assertEquals(1, map.getMembers().size());
	}

	public void testTreeNodeAndChildrenAreReadBack() {
		ICachedTreeManagement tree = (ICachedTreeManagement) getComponent(ICachedTreeManagement.class);
		tree.put("/menu/admin", "관리자");
		Map children = new HashMap();
		children.put("user", "사용자");
		tree.putAll("/menu", children);
		assertEquals("관리자", tree.get("/menu/admin"));
		Map read = tree.getChildren("/menu");
		assertEquals(2, read.size());
		assertEquals("사용자", read.get("user"));
		assertEquals(1, tree.getMembers().size());
	}

	public void testRefreshReachesComponentOnEveryMemberAndOnChosenMember() throws Exception {
		IRefreshManagement sync = (IRefreshManagement) getComponent(IRefreshManagement.class);
		List members = sync.getMembers();
		assertEquals(1, members.size());

		int before = CountingRefreshable.await(0, 0);
		List result = sync.synchronize(IRefreshable.class.getName(), "com.zenrevan.component.CountingRefreshable");
		assertEquals(members.get(0), ((String[]) result.get(0))[0]);
		assertEquals(before + 1, CountingRefreshable.await(before + 1, 10000));

		result = sync.synchronize(IRefreshable.class.getName(), "com.zenrevan.component.CountingRefreshable", members);
		assertEquals(1, result.size());
		assertEquals(before + 2, CountingRefreshable.await(before + 2, 10000));

		// 목록에 없는 주소로는 보내지 않는다.
		assertEquals(0, sync.synchronize(IRefreshable.class.getName(), "x", java.util.Collections.singletonList("127.0.0.1:1")).size());
	}
}

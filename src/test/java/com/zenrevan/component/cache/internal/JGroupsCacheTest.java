/*
 * Exercises the JGroups replicated map, tree and refresh components that cache-test.xml registers,
 * each as a single loopback node. One test builds separate map and tree nodes that join the first
 * nodes' ports, checks membership from both sides, then closes them and waits for the group to
 * shrink. The refresh test measures calls through CountingRefreshable's static counter, which
 * persists across tests.
 */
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
		// On a lone node, its own address is the only member.
		assertEquals(1, map.getMembers().size());
	}

	public void testTreeNodeAndChildrenAreReadBack() {
		ICachedTreeManagement tree = (ICachedTreeManagement) getComponent(ICachedTreeManagement.class);
		tree.put("/menu/admin", "관리자");
		Map children = new HashMap();
		children.put("user", "사용자");
		// The putAll under /menu adds user next to admin from the earlier put, which is why /menu
		// has two children.
		tree.putAll("/menu", children);
		assertEquals("관리자", tree.get("/menu/admin"));
		Map read = tree.getChildren("/menu");
		assertEquals(2, read.size());
		assertEquals("사용자", read.get("user"));
		assertEquals(1, tree.getMembers().size());
	}

	/** 두 번째 노드(다른 서버처럼 따로 만든 것)가 첫 노드의 포트로 들어오면, 두 노드 모두 둘을 구성원으로 본다. */
	public void testSecondNodeIsListedByBothNodes() throws Exception {
		ICachedMapManagement map = (ICachedMapManagement) getComponent(ICachedMapManagement.class);
		ICachedTreeManagement tree = (ICachedTreeManagement) getComponent(ICachedTreeManagement.class);
		// These nodes are built outside the registry, with the channel name and properties set
		// before init.
		JGroupsCachedMapManagement otherMap = new JGroupsCachedMapManagement();
		otherMap.setChannelName("ICachedMap-Test");
		// joining turns the first node's address into channel properties that look for the group
		// at its port.
		otherMap.setChannelProperties(joining(map.getMembers().get(0)));
		otherMap.init();
		JGroupsCachedTreeManagement otherTree = new JGroupsCachedTreeManagement();
		otherTree.setChannelName("ICachedTree-Test");
		otherTree.setChannelProperties(joining(tree.getMembers().get(0)));
		otherTree.init();
		try {
			// Waits up to 5 s until the four views add up to 8, that is, until each of the four
			// sees two members.
			for (int i = 0; i < 50 && (map.getMembers().size() + otherMap.getMembers().size() + tree.getMembers().size() + otherTree.getMembers().size() < 8); i++) {
				Thread.sleep(100);
			}
			assertEquals(2, map.getMembers().size());
			// List.equals compares in order, so both sides must list the members in the same
			// order.
			assertEquals(map.getMembers(), otherMap.getMembers());
			assertEquals(2, tree.getMembers().size());
			assertEquals(tree.getMembers(), otherTree.getMembers());
		} finally {
			// Closes the extra nodes. The loop below waits up to 10 s for the registry's nodes to
			// see one member again, so that later tests asserting a single member hold.
			otherMap.registryDidShutdown();
			otherTree.registryDidShutdown();
			for (int i = 0; i < 100 && (map.getMembers().size() > 1 || tree.getMembers().size() > 1); i++) {
				Thread.sleep(100);
			}
		}
	}

	/** 주어진 구성원의 포트로 그룹을 찾는 채널 설정 */
	private static String joining(Object member) {
		// Takes the text after the first colon of the member as the port. For example, a member
		// printed as name:7871 gives 7871.
		String port = member.toString().substring(member.toString().indexOf(':') + 1);
		// port_range=0 makes TCPPING try only that one port, and num_initial_members=1 stops the
		// search once it has found that node.
		return "TCP(bind_addr=127.0.0.1;start_port=7870;end_port=7879;loopback=true):TCPPING(initial_hosts=127.0.0.1[" + port
			+ "];port_range=0;timeout=1000;num_initial_members=1):VERIFY_SUSPECT(timeout=1500):pbcast.NAKACK(gc_lag=100;retransmit_timeout=600,1200,2400,4800)"
			+ ":pbcast.STABLE(desired_avg_gossip=20000):pbcast.GMS(join_timeout=5000;join_retry_timeout=2000;shun=true;print_local_addr=false):pbcast.STATE_TRANSFER";
	}

	public void testRefreshReachesComponentOnEveryMemberAndOnChosenMember() throws Exception {
		IRefreshManagement sync = (IRefreshManagement) getComponent(IRefreshManagement.class);
		List members = sync.getMembers();
		assertEquals(1, members.size());

		// await(0, 0) returns the current count at once, since count < 0 never holds. It serves as
		// the baseline because the counter is static.
		int before = CountingRefreshable.await(0, 0);
		List result = sync.synchronize(IRefreshable.class.getName(), "com.zenrevan.component.CountingRefreshable");
		assertEquals(members.get(0), ((String[]) result.get(0))[0]);
		// await waits up to 10 s because the count may rise after synchronize returns.
		assertEquals(before + 1, CountingRefreshable.await(before + 1, 10000));

		// With an explicit member list there is one result for each listed member.
		result = sync.synchronize(IRefreshable.class.getName(), "com.zenrevan.component.CountingRefreshable", members);
		assertEquals(1, result.size());
		assertEquals(before + 2, CountingRefreshable.await(before + 2, 10000));

		// 목록에 없는 주소로는 보내지 않는다.
		assertEquals(0, sync.synchronize(IRefreshable.class.getName(), "x", java.util.Collections.singletonList("127.0.0.1:1")).size());
	}
}

/*
 * Checks that CreateIndexAction, given a componentId and an isNew flag through a faked request,
 * rebuilds the index of the search component registered under that id. It then checks that the
 * same registered component finds the written pages by a Korean word and by an English word. The
 * constructor hands the base class the search test configuration, and the suite wrapper destroys
 * the registry afterwards so later test classes can start it with their own file.
 */
package com.zenrevan.component.search;

import com.zenrevan.base.ComponentRegistry;
import com.zenrevan.component.search.internal.SearchResult;
import com.zenrevan.framework.core.IRequest;
import com.zenrevan.test.ComponentTestCase;
import com.zenrevan.test.Fakes;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import junit.extensions.TestSetup;
import junit.framework.Test;
import junit.framework.TestSuite;

/**
 * CreateIndexAction: componentId 로 찾은 검색 컴포넌트가 HTML 문서 폴더의 인덱스를 만들고, 그 컴포넌트로 찾는다.
 */
public class CreateIndexActionTest extends ComponentTestCase {

	/**
	 * The action and the lookup below both use this id, so the search sees the index the action
	 * built.
	 */
	private static final String ID = "com.zenrevan.component.ISearchManagement_help";

	public CreateIndexActionTest() {
		super("config/component/search-test.xml");
	}

	/** 다른 테스트가 제 설정으로 레지스트리를 시작하도록, 끝나면 닫는다. */
	public static Test suite() {
		return new TestSetup(new TestSuite(CreateIndexActionTest.class)) {
			protected void tearDown() {
				ComponentRegistry.destroy();
				componentConfigFile = null;
			}
		};
	}

	/**
	 * Writes a page as UTF-8 under target/search-test/help and creates parent folders first, so
	 * nested paths such as code/ work.
	 */
	private void write(String path, String html) throws Exception {
		File file = new File("target/search-test/help", path);
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		out.write(html.getBytes("UTF-8"));
		out.close();
	}

	public void testActionBuildsIndexOfNamedServiceAndSearchFindsKoreanAndEnglishWords() throws Exception {
		write("code/CodeHelp.html", "<html><head><title>코드 관리</title></head><body>공통 코드를 등록합니다.</body></html>");
		write("Scheduler.html", "<html><head><title>Scheduler</title></head><body>Quartz jobs and triggers</body></html>");
		Map params = new HashMap();
		// Keys join a method name and its argument, the form in which the fake request is queried.
		params.put("getStringParam componentId", ID);
		params.put("getBooleanParam isNew", Boolean.TRUE);
		new CreateIndexAction().execute((IRequest) Fakes.of(IRequest.class, params));

		ISearchManagement sm = ComponentRegistry.lookup(ISearchManagement.class, ID);
		List hits = sm.search("공통");
		assertEquals(1, hits.size());
		assertEquals("코드 관리", ((SearchResult) hits.get(0)).getTitle());
		// The path is the web location joined with the page's path relative to the indexed folder,
		// so code/CodeHelp.html becomes /ext/help/code/CodeHelp.html.
		assertEquals("/ext/help/code/CodeHelp.html", ((SearchResult) hits.get(0)).getPath());
		hits = sm.search("triggers");
		assertEquals(1, hits.size());
		assertEquals("Scheduler", ((SearchResult) hits.get(0)).getTitle());
	}
}

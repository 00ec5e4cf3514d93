/*
 * Exercises SearchManagement directly on a fresh folder for each test. setUp writes two HTML pages
 * and a text file, then points the index directory, the source folder and the web location at that
 * folder. Each test builds the index before searching. The assertions show the text file is not
 * counted: words it shares with the pages still give one hit each.
 */
package com.zenrevan.component.search.internal;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import junit.framework.TestCase;

public class SearchManagementTest extends TestCase {

	private File base;
	private SearchManagement sm;

	protected void setUp() throws Exception {
		// System.nanoTime keeps each test's folder apart, so an index left by an earlier run
		// cannot add hits.
		base = new File("target/search-test-" + System.nanoTime());
		write("help/user/UserHelp.html", "<html><head><title>사용자 관리</title></head>\n<body>사용자 검색과 권한 부여</body></html>");
		write("help/Menu.html", "<html><head><title>Menus</title></head>\n<body>menu tree editor</body></html>");
		write("help/notes.txt", "권한 menu");
		sm = new SearchManagement();
		sm.setIndexDirectory(new File(base, "index").getPath());
		sm.setIndexSource(new File(base, "help").getPath());
		sm.setIndexWebLocation("ext/help");
	}

	private void write(String path, String html) throws IOException {
		File file = new File(base, path);
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		out.write(html.getBytes("UTF-8"));
		out.close();
	}

	public void testBuildThenSearch() throws Exception {
		sm.buildIndex(true);
		List hits = sm.search("권한");
		assertEquals(1, hits.size());
		SearchResult hit = (SearchResult)hits.get(0);
		assertEquals("사용자 관리", hit.getTitle());
		assertEquals("/ext/help/user/UserHelp.html", hit.getPath());
		assertTrue(hit.getScore() > 0);
		assertEquals(1, sm.search("menu").size());
		// The two-argument search looks in the named field, and the title Menus is found under
		// title.
		assertEquals(1, sm.search("Menus", "title").size());
		assertEquals(0, sm.search("없는말").size());
	}

	/**
	 * 갱신(create false): 바뀐 문서만 다시 색인하고, 같은 문서가 두 번 나오지 않는다.
	 */
	public void testUpdatedIndex() throws Exception {
		sm.buildIndex(true);
		write("help/Menu.html", "<html><head><title>Menus</title></head>\n<body>favorite editor</body></html>");
		// The timestamp is moved a minute ahead so the rewritten page counts as newer than the
		// index, even when the rewrite falls within the file system's timestamp resolution.
		new File(base, "help/Menu.html").setLastModified(System.currentTimeMillis() + 60000L);
		sm.buildIndex(false);
		// tree is gone and editor has one hit, so the old copy of the page was replaced rather
		// than kept beside the new one, and the untouched user page is still found.
		assertEquals(0, sm.search("tree").size());
		assertEquals(1, sm.search("favorite").size());
		assertEquals(1, sm.search("editor").size());
		assertEquals(1, sm.search("사용자").size());
	}
}

/*
 * Drives the two transaction pages as the administrator and reads each returned page for the rows
 * it lists: a stored key shows as the element id key-KEY on the single-source page, and as one-KEY
 * and other-KEY, one per data source, on the multi-source page. Posting tx=true makes the mode
 * fail after its writes, so the listed rows must stay as they were before that post.
 */
package com.zenrevan.aladdin.test;

import com.zenrevan.it.WebClient;

import junit.framework.TestCase;

import org.apache.commons.lang.StringEscapeUtils;

/**
 * Transaction test pages: the page's tx modes commit, roll back a mode that fails after its writes (in one
 * data source and in both data sources of the JTA stand-in), and refuse an existing key.
 */
public class TransactionTestIT extends TestCase {
	/**
	 * Escaped with escapeHtml so it matches the message in the form the page writes it.
	 */
	private static final String FAILED = StringEscapeUtils.escapeHtml("트랜잭션 실패");

	public void testKeysOfOneDataSourceRollBackWithTheMode() throws Exception {
		WebClient client = new WebClient();
		client.login("admin", "admin");
		String path = "/aladdin/test/TransactionTest.jsp";
		client.post(path, new String[] {"mode", "createTransaction", "key", "IT_T1"});
		String page = client.post(path, new String[] {"mode", "createTransaction", "key", "IT_T2"});
		assertTrue(page, page.indexOf("id=\"key-IT_T1\"") >= 0 && page.indexOf("id=\"key-IT_T2\"") >= 0);
		page = client.post(path, new String[] {"mode", "createTransaction", "key", "IT_T1"});
		assertTrue(page, page.indexOf(StringEscapeUtils.escapeHtml("이미 존재하는 데이터입니다.")) >= 0);

		// Both deletes run before the failure, so both keys still being listed shows the whole
		// mode was taken back.
		page = client.post(path, new String[] {"mode", "deleteTransaction", "p_key", "IT_T1", "p_key", "IT_T2", "tx", "true"});
		assertTrue(page, page.indexOf(FAILED) >= 0 && page.indexOf("id=\"key-IT_T1\"") >= 0 && page.indexOf("id=\"key-IT_T2\"") >= 0);
		page = client.post(path, new String[] {"mode", "deleteTransaction", "p_key", "IT_T1"});
		assertTrue(page, page.indexOf("key-IT_T1") < 0 && page.indexOf("id=\"key-IT_T2\"") >= 0);
	}

	public void testTwoDataSourcesCommitAndRollBackTogether() throws Exception {
		WebClient client = new WebClient();
		client.login("admin", "admin");
		String path = "/aladdin/test/MultiTransactionTest.jsp";
		String page = client.post(path, new String[] {"mode", "createTransaction", "key", "IT_M1"});
		assertTrue(page, page.indexOf("id=\"one-IT_M1\"") >= 0 && page.indexOf("id=\"other-IT_M1\"") >= 0);
		page = client.post(path, new String[] {"mode", "createTransaction", "key", "IT_M2", "tx", "true"});
		// IT_M2 must be absent from both data sources, not only from one.
		assertTrue(page, page.indexOf(FAILED) >= 0 && page.indexOf("IT_M2") < 0);

		page = client.post(path, new String[] {"mode", "deleteTransaction", "p_key", "IT_M1", "tx", "true"});
		assertTrue(page, page.indexOf(FAILED) >= 0 && page.indexOf("id=\"one-IT_M1\"") >= 0 && page.indexOf("id=\"other-IT_M1\"") >= 0);
		page = client.post(path, new String[] {"mode", "deleteTransaction", "p_key", "IT_M1"});
		assertTrue(page, page.indexOf("IT_M1") < 0);
	}
}

/*
 * Uploads, replaces and deletes the files of test documents through the form pages and checks them
 * three ways: the download links in the returned page, the bytes served by both download actions,
 * and the files on disk. files() snapshots both storage folders before a test so the end state can
 * be compared with it; each test removes its documents so that the snapshot matches again. setUp
 * logs a new client in for every test.
 */
package com.zenrevan.aladdin.test.upload;

import com.zenrevan.it.WebClient;

import java.io.File;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import junit.framework.TestCase;

import org.apache.commons.lang.StringEscapeUtils;

/**
 * The upload unit pages (UnitList.jsp / UnitForm.jsp) with IFileUploadManagement as the build wires it
 * (FtpFileUploadManagement): each file is kept under target/upload and on the FTP server stand-in (home
 * target/ftp, folder /upload), downloaded from either by /FileDownload.do and /FtpFileDownload.do.
 */
public class UnitIT extends TestCase {
	static final String FORM = "/aladdin/test/upload/UnitForm.jsp";

	private WebClient client;

	protected void setUp() throws Exception {
		client = new WebClient();
		client.login("admin", "admin");
	}

	/** the files under the local upload folder and the FTP stand-in's upload folder */
	static List files() {
		List result = new ArrayList();
		// Both stores are listed together, so a file left in either one makes the before and after
		// lists differ.
		collect(new File("target/upload"), result);
		collect(new File("target/ftp/upload"), result);
		return result;
	}

	private static void collect(File dir, List result) {
		File[] all = dir.listFiles();
		// listFiles gives null for a folder that does not exist yet, in which case nothing is
		// added.
		for (int i = 0; all != null && i < all.length; i++) {
			if (all[i].isDirectory()) collect(all[i], result);
			else result.add(all[i].getPath());
		}
	}

	/** the value of file= of each download link of the page */
	private static List links(String page) throws Exception {
		List result = new ArrayList();
		// The pattern also matches FtpFileDownload.do links; the captured value is still
		// URL-encoded, as the page wrote it.
		for (Matcher m = Pattern.compile("FileDownload.do\\?file=([^\"]+)\"").matcher(page); m.find();) {
			result.add(m.group(1));
		}
		return result;
	}

	private byte[] download(String action, String file) throws Exception {
		// file goes into the query as given, so callers pass the still-encoded link value.
		client.get(action + "?file=" + file);
		assertEquals(file, 200, client.status);
		return client.bytes;
	}

	public void testUnitFilesUploadedListedDownloadedReplacedAndDeleted() throws Exception {
		byte[] first = new byte[3000];
		// Five Korean syllables at three UTF-8 bytes each plus one space make 16 bytes, the size
		// the list must show.
		byte[] report = "한글 보고서".getBytes("UTF-8");
		byte[] second = new byte[2000];
		// The patterns i*7 and i*13 wrap modulo 256, so the two contents differ and a mixed-up
		// download fails the array comparison.
		for (int i = 0; i < first.length; i++) first[i] = (byte) (i * 7);
		for (int i = 0; i < second.length; i++) second[i] = (byte) (i * 13);
		List before = files();

		String page = client.upload(FORM, new String[] {"mode", "create", "id", "IT_U1", "name", "시험"}, "j_file",
				new String[] {"a.bin", "보고서.txt"}, new byte[][] {first, report});
		List links = links(page);
		assertEquals(page, 2, links.size());
		assertTrue(page, page.indexOf(StringEscapeUtils.escapeHtml("보고서.txt") + " (" + report.length + " Bytes)") > 0);
		// Decoding and cutting at the last slash leaves the document's storage folder, which later
		// requests name when deleting a file.
		String path = URLDecoder.decode((String) links.get(1), "UTF-8");
		path = path.substring(0, path.lastIndexOf('/'));
		assertTrue(Arrays.equals(first, download("/FileDownload.do", (String) links.get(0))));
		assertTrue(Arrays.equals(report, download("/FileDownload.do", (String) links.get(1))));
		assertTrue(Arrays.equals(first, download("/FtpFileDownload.do", (String) links.get(0))));
		assertTrue(Arrays.equals(report, download("/FtpFileDownload.do", (String) links.get(1))));
		assertTrue(new File("target/ftp/upload" + path, "보고서.txt").isFile());

		page = client.get(FORM + "?p_id=IT_U1");
		assertTrue(page, page.indexOf("name=\"j_file_delete\" value=\"a.bin\"") > 0);
		// Deleting the old a.bin and uploading a new file with the same name happen in one
		// request.
		page = client.upload(FORM, new String[] {"mode", "update", "id", "IT_U1", "name", "시험",
				"j_file_delete", "a.bin", "j_file_path_delete", path}, "j_file", new String[] {"a.bin"}, new byte[][] {second});
		links = links(page);
		assertEquals(page, 2, links.size());
		// a.bin was still on the FTP server when the new one came: it is kept as a_1.bin
		assertTrue(page, links.contains(path + "/a_1.bin") && !links.contains(path + "/a.bin"));
		assertTrue(Arrays.equals(second, download("/FileDownload.do", path + "/a_1.bin")));
		assertTrue(Arrays.equals(second, download("/FtpFileDownload.do", path + "/a_1.bin")));

		page = client.post("/aladdin/test/upload/UnitList.jsp", new String[] {"mode", "delete", "id", "IT_U1"});
		assertTrue(page, page.indexOf("IT_U1") < 0);
		// Deleting the document removes every file it owned from both stores.
		assertEquals(before, files());
	}

	public void testUpdateDeletesOnlyTheFilesOfItsUnit() throws Exception {
		List before = files();
		client.upload(FORM, new String[] {"mode", "create", "id", "IT_OWN1", "name", "", "j_file_type", "unit"}, "j_file", "own1.txt", "1".getBytes());
		client.upload(FORM, new String[] {"mode", "create", "id", "IT_OWN2", "name", "", "j_file_type", "unit"}, "j_file", "own2.txt", "2".getBytes());
		String link = (String) links(client.get(FORM + "?p_id=IT_OWN2")).get(0);
		String path = URLDecoder.decode(link, "UTF-8");
		path = path.substring(0, path.lastIndexOf('/'));
		// IT_OWN1 asks to delete a file that belongs to IT_OWN2, with an empty file part so
		// nothing new is stored.
		client.upload(FORM, new String[] {"mode", "update", "id", "IT_OWN1", "name", "",
				"j_file_delete", "own2.txt", "j_file_path_delete", path}, "j_file", "", new byte[0]);
		// The other document's file is still served from both stores.
		assertEquals("2", new String(download("/FileDownload.do", link)));
		assertEquals("2", new String(download("/FtpFileDownload.do", link)));
		client.post("/aladdin/test/upload/UnitList.jsp", new String[] {"mode", "delete", "id", "IT_OWN1", "id", "IT_OWN2"});
		assertEquals(before, files());
	}

	public void testUploadOverTheLimitIsRefusedAndLeavesNoFile() throws Exception {
		List before = files();
		client.upload(FORM, new String[] {"mode", "create", "id", "IT_BIG", "name", ""}, "j_file",
				new String[] {"big.bin"}, new byte[][] {new byte[1048577]});
		assertEquals(500, client.status);
		assertTrue(client.body, client.body.indexOf("SizeLimitExceededException") > 0);
		assertEquals(before, files());
		assertTrue(client.get("/aladdin/test/upload/UnitList.jsp").indexOf("IT_BIG") < 0);

		// the limit holds for all the files of a document: the stored size counts
		String page = client.upload(FORM, new String[] {"mode", "create", "id", "IT_BIG", "name", "", "j_file_type", "unit"}, "j_file",
				new String[] {"half.bin"}, new byte[][] {new byte[600000]});
		assertTrue(page, page.indexOf("half.bin (600000 Bytes)") > 0);
		page = client.get(FORM + "?p_id=IT_BIG");
		assertTrue(page, page.indexOf("half.bin (600000 Bytes)") > 0);
		page = client.post("/aladdin/upload/UploadList.jsp", new String[] {"q_program", FORM});
		assertTrue(page, page.indexOf("half.bin</a> (600000 Bytes)") > 0);
		List stored = files();
		// 600,000 stored plus 600,000 new is 1,200,000 bytes, over the limit, though either file
		// alone fits.
		client.upload(FORM, new String[] {"mode", "update", "id", "IT_BIG", "name", "", "j_file_type", "unit"}, "j_file",
				new String[] {"half2.bin"}, new byte[][] {new byte[600000]});
		assertTrue(client.body, client.status == 500 && client.body.indexOf("Max size is limited to [1,048,576] bytes") > 0);
		assertEquals(stored, files());
		assertTrue(client.get(FORM + "?p_id=IT_BIG").indexOf("half2.bin") < 0);
		client.post("/aladdin/test/upload/UnitList.jsp", new String[] {"mode", "delete", "id", "IT_BIG"});
		assertEquals(before, files());
	}

	public void testFailingModeRollsTheFilesBack() throws Exception {
		List before = files();
		// rollback=true makes the mode fail after the files are received; the 500 and the
		// unchanged snapshot show they are removed again.
		client.upload(FORM, new String[] {"mode", "create", "id", "IT_RB", "name", "", "rollback", "true"}, "j_file",
				new String[] {"rollback.txt"}, new byte[][] {"x".getBytes()});
		assertEquals(500, client.status);
		assertEquals(before, files());
		assertTrue(client.get("/aladdin/test/upload/UnitList.jsp").indexOf("IT_RB") < 0);
	}

	public void testAFileNameIsListedAsText() throws Exception {
		String page = client.upload(FORM, new String[] {"mode", "create", "id", "IT_NAME", "name", ""}, "j_file",
				new String[] {"R&D <1>.txt"}, new byte[][] {"x".getBytes()});
		// The document is deleted before the assertion, so a failing check still leaves no row
		// behind.
		client.post("/aladdin/test/upload/UnitList.jsp", new String[] {"mode", "delete", "id", "IT_NAME"});
		assertTrue(page, page.indexOf("R&amp;D &lt;1&gt;.txt (1 Bytes)") > 0);
	}

	public void testDownloadClimbingOutOfTheUploadFolderIsRefused() throws Exception {
		String refused = StringEscapeUtils.escapeHtml("허용되지 않는 파일 경로입니다.");
		// Both paths climb above their upload folder and are refused with the same message in a
		// 500 response.
		client.get("/FileDownload.do?file=/../pom.xml");
		assertTrue(client.body, client.status == 500 && client.body.indexOf(refused) > 0);
		client.get("/FtpFileDownload.do?file=/../../pom.xml");
		assertTrue(client.body, client.status == 500 && client.body.indexOf(refused) > 0);
	}
}

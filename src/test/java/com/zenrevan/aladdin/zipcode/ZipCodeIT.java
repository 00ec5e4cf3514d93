package com.zenrevan.aladdin.zipcode;

import com.zenrevan.it.WebClient;

import java.io.IOException;

import junit.framework.TestCase;

import org.apache.commons.lang.StringEscapeUtils;

/**
 * A CSV of zip codes uploaded in ZipCodeForm.jsp replaces the zip table; the list finds them by city, county and
 * address, the counties come by ajax, the pop-up finds them by address; a line without six fields is skipped.
 */
public class ZipCodeIT extends TestCase {

	private static final String CSV = "우편번호,시도,시군구,읍면동,번지,순번\n"
			+ "135-080,서울,강남구,역삼동,1~100,1\n"
			+ "135-081,서울,강남구,역삼2동,101~200,2\n"
			+ "137-070,서울,서초구,서초동,,3\n"
			+ "bad,line\n"
			+ "612-020,부산,해운대구,우동,1~50,4\n";

	public void testUploadedZipCodesAreListedAndFound() throws Exception {
		WebClient client = new WebClient();
		client.login("admin", "admin");
		String page = client.upload("/aladdin/zipcode/ZipCodeForm.jsp", new String[] {"mode", "createZipCodes"}, "zipFile", "zip.csv", CSV.getBytes("UTF-8"));
		assertTrue(page, page.indexOf("우편 번호를 등록 중입니다.") >= 0 && page.indexOf("<script>window.location.href='ZipCodeForm.jsp';</script>") >= 0);

		page = client.get("/aladdin/zipcode/ZipCodeList.jsp");
		assertEquals(page, 4, page.split("<tr><td>").length - 1);
		assertTrue(page, page.indexOf("<tr><td>612-020</td><td>부산</td><td>해운대구</td>") >= 0);
		page = client.post("/aladdin/zipcode/ZipCodeList.jsp", new String[] {"q_city", "서울", "q_county", "강남구"});
		assertEquals(page, 2, page.split("<tr><td>").length - 1);
		assertTrue(page, page.indexOf("<option value=\"강남구\" selected>") >= 0);
		page = client.post("/aladdin/zipcode/ZipCodeList.jsp", new String[] {"mode", "ajaxGetCounties", "q_city", "서울"});
		assertTrue(page, page.indexOf("<item id='0'><value>" + StringEscapeUtils.escapeXml("강남구") + "</value></item><item id='1'><value>") >= 0);

		page = client.post("/aladdin/popup/ZipCodePopup.jsp", new String[] {"q_address", "서초"});
		assertTrue(page, page.indexOf("choose('137-070', '서울', '서초구', '서초동')") >= 0 && page.indexOf("135-080") < 0);

		// a file that fails at a row leaves the table as it was
		try {
			client.upload("/aladdin/zipcode/ZipCodeForm.jsp", new String[] {"mode", "createZipCodes"}, "zipFile", "zip.csv",
					"우편번호,시도,시군구,읍면동,번지,순번\n700-010,대구,중구,동인동,1~9,1\n7000-011,대구,중구,동인동,1~9,2\n".getBytes("UTF-8"));
		} catch (IOException e) {
			// the page had begun its answer when the import failed
		}
		page = client.get("/aladdin/zipcode/ZipCodeList.jsp");
		assertEquals(page, 4, page.split("<tr><td>").length - 1);
	}
}

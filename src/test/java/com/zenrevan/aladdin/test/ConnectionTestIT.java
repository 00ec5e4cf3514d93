/*
 * Posts the connection test form three times as the administrator: an H2 in-memory database, whose
 * metadata cells are checked by their ids, then a driver class that does not exist, then a class
 * that is not a JDBC driver.
 */
package com.zenrevan.aladdin.test;

import com.zenrevan.it.WebClient;

import junit.framework.TestCase;

import org.apache.commons.lang.StringEscapeUtils;

/**
 * Connection test page: every metadata value of a connection, a result set with all its rows; a driver
 * that cannot be loaded, or a class that is no driver, is reported.
 */
public class ConnectionTestIT extends TestCase {

	public void testAdministratorSeesTheMetadataOfAConnection() throws Exception {
		WebClient client = new WebClient();
		client.login("admin", "admin");
		// The in-memory H2 URL needs no server; H2 reports the user name upper-cased, hence SA in
		// the next check.
		String page = client.post("/aladdin/test/ConnectionTest.jsp", new String[] {"q_driver", "org.h2.Driver",
				"q_url", "jdbc:h2:mem:connectionIT", "q_username", "sa", "q_password", "sa"});
		assertTrue(page, page.indexOf("id=\"getDriverName\">H2 JDBC Driver<") >= 0);
		assertTrue(page, page.indexOf("id=\"getURL\">jdbc:h2:mem:connectionIT<") >= 0 && page.indexOf("id=\"getUserName\">SA<") >= 0);
		int typeInfo = page.indexOf("id=\"getTypeInfo\">");
		// The type info cell is cut out so that the type names are searched for only inside it.
		String types = page.substring(typeInfo, page.indexOf("</td>", typeInfo));
		assertTrue(types, types.indexOf("TYPE_NAME=INTEGER") >= 0 && types.indexOf("TYPE_NAME=BOOLEAN") >= 0);

		page = client.post("/aladdin/test/ConnectionTest.jsp", new String[] {"q_driver", "no.such.Driver",
				"q_url", "jdbc:none", "q_username", "", "q_password", ""});
		assertTrue(page, page.indexOf(StringEscapeUtils.escapeHtml("예외가 발생하였습니다. java.lang.ClassNotFoundException: no.such.Driver")) >= 0);

		page = client.post("/aladdin/test/ConnectionTest.jsp", new String[] {"q_driver", "java.lang.String",
				"q_url", "jdbc:h2:mem:connectionIT", "q_username", "sa", "q_password", "sa"});
		// A class that is not a driver gets its own message and no metadata cells.
		assertTrue(page, page.indexOf("java.lang.String is not a java.sql.Driver") >= 0 && page.indexOf("id=\"getDriverName\">") < 0);
	}
}

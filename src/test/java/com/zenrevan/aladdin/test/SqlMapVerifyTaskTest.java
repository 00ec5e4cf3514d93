/*
 * Runs SqlMapVerifyTask in a child JVM on the test's own class path and compares all it prints on
 * standard output: the first line is the result for all maps together, then one line per map.
 */
package com.zenrevan.aladdin.test;

import java.io.File;

import junit.framework.TestCase;

/**
 * SqlMapVerifyTask를 명령으로 실행한다: 좋은 구성은 SUCCEED, 깨진 맵은 FAILED.
 * 인코딩을 주지 않으면 기본 인코딩을 레지스트리(component-config)에서 읽고, 주면 레지스트리 없이 돈다.
 */
public class SqlMapVerifyTaskTest extends TestCase {

	public void testGoodConfigSucceedsAndBrokenMapFails() throws Exception {
		assertEquals("SQLMAP TEST - SUCCEED! - FULL \n"
				+ "SQLMAP TEST - SUCCEED! - com/zenrevan/aladdin/test/verify/Good.xml\n", verify("good", "component-config=config/component/library-test.xml"));
		assertEquals("SQLMAP TEST - FAILED ! - FULL \n"
				+ "SQLMAP TEST - SUCCEED! - com/zenrevan/aladdin/test/verify/Good.xml\n"
				+ "SQLMAP TEST - FAILED ! - com/zenrevan/aladdin/test/verify/Broken.xml\n", verify("broken", "encoding=UTF-8"));
	}

	private static String verify(String config, String encodingSource) throws Exception {
		// The child starts in target, so the relative config and registry paths resolve there;
		// standard error goes to a file per config, so it never mixes into the compared output.
		Process task = new ProcessBuilder(new String[] {System.getProperty("java.home") + "/bin/java",
				"--add-opens", "java.base/java.lang=ALL-UNNAMED", "-Dfile.encoding=UTF-8",
				"-cp", System.getProperty("java.class.path"), SqlMapVerifyTask.class.getName(),
				encodingSource,
				"config=config/sql/verify-" + config + "-config.xml",
				"query=verify.check", "queryParameter=ok",
				"headResource=com/zenrevan/aladdin/test/verify/Head.xml"})
				.directory(new File("target")).redirectError(new File("target/verify-" + config + ".err")).start();
		String output = new String(task.getInputStream().readAllBytes(), "UTF-8");
		// Exit code 0 is expected even when the broken map fails; the output becomes the assertion
		// message.
		assertEquals(output, 0, task.waitFor());
		return output;
	}
}

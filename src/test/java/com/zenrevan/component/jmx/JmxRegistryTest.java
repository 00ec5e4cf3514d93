/*
 * Runs ServerMain in a child JVM on a fixed naming port and polls until the port accepts
 * connections. It then runs this class's main in a second child JVM, whose standard output is
 * compared line by line, one line per call in main. Both JVMs run in the target folder with UTF-8
 * as the default encoding. The server process is destroyed and awaited in finally, even when the
 * client or an assertion fails.
 */
package com.zenrevan.component.jmx;

import com.zenrevan.base.ComponentRegistry;
import com.zenrevan.component.crypto.ICryptoFactoryManagement;
import com.zenrevan.component.key.IKeyFactoryManagement;

import java.io.File;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import junit.framework.TestCase;

/**
 * ServerMain을 한 JVM에서 띄우고, config/plugin.properties로 JmxRegistry를 쓰는 두 번째 JVM이
 * ComponentRegistry로 컴포넌트를 찾아 호출한다.
 */
public class JmxRegistryTest extends TestCase {
	/**
	 * One value serves as the server's system property, the client's address and the port polled
	 * in waitForPort.
	 */
	private static final String PORT = "19019";

	public void testComponentIsCalledFromSecondJvm() throws Exception {
		Process server = java(new String[] {"-Dmanagement.namingservice.port=" + PORT,
				"-cp", System.getProperty("java.class.path"), ServerMain.class.getName()}).inheritIO().start();
		try {
			waitForPort(server);
			Process client = java(new String[] {"-cp",
					new File("src/main/jmx-client").getAbsolutePath() + File.pathSeparator + System.getProperty("java.class.path"),
					JmxRegistryTest.class.getName(), "localhost:" + PORT}).redirectError(ProcessBuilder.Redirect.INHERIT).start();
			// readAllBytes returns only when the client closes its output, normally when it exits.
			// Standard error goes to this console, so that pipe cannot fill and block the client.
			String output = new String(client.getInputStream().readAllBytes(), "UTF-8");
			// The client's output is the failure message, so a nonzero exit shows what was
			// printed.
			assertEquals(output, 0, client.waitFor());
			String[] lines = output.split("\n");
			assertEquals("Xr4ilOzQ4PCOq3aQ0qbuaQ==", lines[0]);
			assertEquals("원격 text", lines[1]);
			// The key is expected to be "RE" followed by 25 digits or capital letters, 27
			// characters in all.
			assertTrue(lines[2], lines[2].matches("RE[0-9A-Z]{25}"));
			// main prints the caught exception's toString, so this line holds its class name and
			// message.
			assertEquals("com.zenrevan.base.SystemException: SKCC_1039", lines[3]);
		} finally {
			server.destroy();
			server.waitFor();
		}
	}

	/**
	 * The --add-opens flag opens java.lang to classpath code in both JVMs. UTF-8 file encoding
	 * makes the Korean line printed by the client decode the same way in this process.
	 */
	private static ProcessBuilder java(String[] args) {
		List command = new ArrayList(Arrays.asList(new String[] {System.getProperty("java.home") + "/bin/java",
				"--add-opens", "java.base/java.lang=ALL-UNNAMED", "-Dfile.encoding=UTF-8"}));
		command.addAll(Arrays.asList(args));
		// ServerMain은 DES 키 파일 SecreteKey.ser를 작업 디렉터리에 만든다.
		return new ProcessBuilder(command).directory(new File("target"));
	}

	private static void waitForPort(Process server) throws Exception {
		// Up to 300 tries 100 ms apart give about 30 seconds. Each try first checks that the
		// process is alive, so a ServerMain that died fails at once instead of waiting out the
		// loop.
		for (int i = 0; i < 300; i++) {
			assertTrue("ServerMain stopped", server.isAlive());
			try {
				new Socket("localhost", Integer.parseInt(PORT)).close();
				return;
			} catch (java.io.IOException e) {
				Thread.sleep(100);
			}
		}
		fail("ServerMain did not open port " + PORT);
	}

	/**
	 * 두 번째 JVM: ComponentRegistry.init에 "host:port"를 넘긴다.
	 */
	public static void main(String[] args) {
		ComponentRegistry.init(args[0]);
		ICryptoFactoryManagement cm = ComponentRegistry.lookup(ICryptoFactoryManagement.class);
		System.out.println(cm.encode("md5", "secret"));
		System.out.println(cm.decode("des", cm.encode("des", "원격 text")));
		System.out.println(ComponentRegistry.lookup(IKeyFactoryManagement.class).getKey("uuid", "remote"));
		// The exception is caught and printed, so main still reaches destroy, exits with 0 and
		// leaves the expected fourth line.
		try {
			cm.encode("sha", "secret");
		} catch (RuntimeException e) {
			System.out.println(e);
		}
		ComponentRegistry.destroy();
	}
}

/*
 * Exercises FtpConnection against an FTP server started in this JVM by FtpServerStandIn on a free
 * local port, with a new home folder each run. One file is uploaded, renamed, moved into a
 * subfolder and read back. A missing folder and a non-empty folder must each raise
 * SystemException. The mode switch is checked last, and the finally block closes the connection
 * and stops the server whatever failed.
 */
package com.zenrevan.component.ftp.internal;

import com.zenrevan.base.SystemException;
import com.zenrevan.stub.ftp.FtpServerStandIn;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.ServerSocket;

import junit.framework.TestCase;

import org.apache.commons.net.ftp.FTPClient;
import org.apache.ftpserver.FtpServer;

/**
 * FtpConnection against the FTP server stand-in on a free port, home a new folder under target/ftp-test.
 */
public class FtpConnectionTest extends TestCase {

	public void testFilesAreRenamedMovedAndReadAndAFailedCommandThrows() throws Exception {
		// Port 0 makes the OS choose a free port, and closing the socket releases it for the FTP
		// server to bind.
		ServerSocket socket = new ServerSocket(0);
		int port = socket.getLocalPort();
		socket.close();
		// The millisecond timestamp gives each run its own empty home, so files from earlier runs
		// cannot satisfy the checks.
		File home = new File("target/ftp-test/" + System.currentTimeMillis());
		FtpServer server = FtpServerStandIn.start("127.0.0.1", port, home.getPath(), "u", "p");
		FtpConnection con = new FtpConnection();
		try {
			// The private ftp field is read by reflection to give the underlying FTPClient a 10
			// second timeout before connecting, so a stuck server fails the test instead of
			// hanging it.
			Field ftp = FtpConnection.class.getDeclaredField("ftp");
			ftp.setAccessible(true);
			((FTPClient) ftp.get(con)).setDefaultTimeout(10000);
			con.connect("127.0.0.1", port, "u", "p");
			con.setDataConnectionMode("PASSIVE");
			con.put("a.txt", new ByteArrayInputStream("보고".getBytes("UTF-8")));
			con.rename("a.txt", "b.txt");
			con.move("b.txt", "d/c.txt");
			assertTrue(new File(home, "d/c.txt").isFile());

			InputStream in = con.getRemoteFileStream("d/c.txt");
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			for (int b; (b = in.read()) != -1;)
				out.write(b);
			in.close();
			// After the stream is read and closed, completePendingCommand finishes the retrieve on
			// the control connection; the next command depends on it.
			con.completePendingCommand();
			assertEquals("보고", out.toString("UTF-8"));

			try {
				con.changeWorkingDirectory("nosuch");
				fail();
			} catch (SystemException e) {
			}
			try {
				// The folder d still holds c.txt, so removing it is expected to fail.
				con.rmdir("d");
				fail();
			} catch (SystemException e) {
			}
			con.setActiveMode();
			assertEquals("ACTIVE_LOCAL_DATA_CONNECTION_MODE", con.getDataConnectionMode());
		} finally {
			con.close();
			server.stop();
		}
	}
}

package com.zenrevan.stub.ftp;

import com.zenrevan.base.ComponentRegistry;
import com.zenrevan.component.ftp.IFtpConfig;

import java.io.File;
import java.util.Collections;

import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

import org.apache.commons.logging.LogFactory;
import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.Authority;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;

/**
 * Stand-in for the FTP server that the upload components store files on (a server that cannot be had
 * here): Apache FtpServer, embedded, with one user who may write in a home folder.
 * - As a program: java ... com.zenrevan.stub.ftp.FtpServerStandIn [port [home [user password]]]
 *   (defaults 2121, target/ftp, aladdin/aladdin) listens on 127.0.0.1 until stopped.
 * - As a listener (stubs/ftp-web.xml, added by the Jetty plugin of the build to the application's
 *   web.xml): starts with the web application on the host, port, user and password of its IFtpConfig
 *   component, home folder the system property ftp.home (default target/ftp), and stops with it.
 */
public class FtpServerStandIn implements ServletContextListener {
	private FtpServer server;

	public static FtpServer start(String host, int port, String home, String user, String password) throws Exception {
		new File(home).mkdirs();
		FtpServerFactory factory = new FtpServerFactory();
		ListenerFactory listener = new ListenerFactory();
		listener.setServerAddress(host);
		listener.setPort(port);
		factory.addListener("default", listener.createListener());
		BaseUser account = new BaseUser();
		account.setName(user);
		account.setPassword(password);
		account.setHomeDirectory(new File(home).getAbsolutePath());
		account.setAuthorities(Collections.<Authority>singletonList(new WritePermission()));
		factory.getUserManager().save(account);
		FtpServer result = factory.createServer();
		result.start();
		return result;
	}

	public static void main(String[] args) throws Exception {
		start("127.0.0.1", args.length > 0 ? Integer.parseInt(args[0]) : 2121, args.length > 1 ? args[1] : "target/ftp",
				args.length > 3 ? args[2] : "aladdin", args.length > 3 ? args[3] : "aladdin");
	}

	public void contextInitialized(ServletContextEvent event) {
		IFtpConfig config = (IFtpConfig) ComponentRegistry.lookup(IFtpConfig.class);
		try {
			server = start(config.getHost(), config.getPort(), System.getProperty("ftp.home", "target/ftp"),
					config.getUsername(), config.getPassword());
		} catch (Exception e) {
			// the application starts without it: uploads then fail to connect
			LogFactory.getLog(FtpServerStandIn.class).error("FTP stand-in not started on port " + config.getPort(), e);
		}
	}

	public void contextDestroyed(ServletContextEvent event) {
		if (server != null)
			server.stop();
	}
}

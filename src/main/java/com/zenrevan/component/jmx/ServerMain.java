package com.zenrevan.component.jmx;

import com.zenrevan.base.ComponentRegistry;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.rmi.server.RMISocketFactory;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * JMX를 통한 원격 호출을 위한 서버 컴포넌트
 * 
 * 실행시킬 때 첫 번째 프로세스 아규먼트로 컴포넌트 구성(*.xml) 파일을 전달한다.
 * 아규먼트가 없으면 config/component/jmx-component.xml 파일을 사용한다.<br/>
 * <br/>
 * 예를 들어 다음과 같이 사용할 수 있다.
 * <br/>
 * java com.zenrevan.component.jmx.ServerMain
 * <br/>
 * java com.zenrevan.component.jmx.ServerMain sample/sample-component.xml 
 * <br/>
 * 
 */
public class ServerMain {

	private static Log log = LogFactory.getLog(ServerMain.class);

	/**
	 * 컴포넌트 구성 파일로 ComponentRegistry를 초기화한다.
	 * 
	 * @param compPath 컴포넌트 구성파일 명
	 */
	private static void init(String compPath) {
		ComponentRegistry.init(compPath);
	}

	/**
	 * RMI 서버 소켓(레지스트리와 커넥터)을 java.rmi.server.hostname(기본 localhost)의 주소에만 연다.
	 */
	private static void bindRmi() throws IOException {
		String host = System.getProperty("java.rmi.server.hostname", "localhost");
		System.setProperty("java.rmi.server.hostname", host);
		final InetAddress address = InetAddress.getByName(host);
		RMISocketFactory.setSocketFactory(new RMISocketFactory() {
			public Socket createSocket(String host, int port) throws IOException {
				return new Socket(host, port);
			}
			public ServerSocket createServerSocket(int port) throws IOException {
				return new ServerSocket(port, 0, address);
			}
		});
	}

	/**
	 * JMX를 통해 컴포넌트를 다른 VM에 제공하는 JMX 서버를 실행시킨다.
	 * 
	 * @param args 첫 번째 아규먼트로 컴포넌트 구성파일(*.xml)을 지정한다.
	 */
	public static void main(String[] args) throws IOException {
		// This is a relative path, resolved against the working directory. Only the first argument
		// is used, and any further ones are ignored.
		String compPath = "config/component/jmx-component.xml";
		
		if(args.length > 0)
			compPath = args[0];
		
		bindRmi();
		init(compPath);
		
		// This is logged only after init returns, so a failed configuration never reports a
		// started server.
		log.info("JMX 서버 시작 (" + compPath + ")");
	}
}

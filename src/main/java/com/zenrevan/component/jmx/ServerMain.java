package com.zenrevan.component.jmx;

import com.zenrevan.base.ComponentRegistry;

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
	 * JMX를 통해 컴포넌트를 다른 VM에 제공하는 JMX 서버를 실행시킨다.
	 * 
	 * @param args 첫 번째 아규먼트로 컴포넌트 구성파일(*.xml)을 지정한다.
	 */
	public static void main(String[] args) {
		// This is a relative path, resolved against the working directory. Only the first argument
		// is used, and any further ones are ignored.
		String compPath = "config/component/jmx-component.xml";
		
		if(args.length > 0)
			compPath = args[0];
		
		init(compPath);
		
		// This is logged only after init returns, so a failed configuration never reports a
		// started server.
		log.info("JMX 서버 시작 (" + compPath + ")");
	}
}

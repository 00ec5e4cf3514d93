package com.zenrevan.component.jmx;

import com.zenrevan.base.IRegistry;
import com.zenrevan.base.SystemException;

import javax.management.MBeanServerConnection;
import javax.management.MBeanServerInvocationHandler;
import javax.management.ObjectName;
import javax.management.remote.JMXConnector;
import javax.management.remote.JMXConnectorFactory;
import javax.management.remote.JMXServiceURL;

/**
 * IRegistry의 JMX 구현체
 * 
 */
public class JmxRegistry implements IRegistry {

	private MBeanServerConnection connection;
	private JMXConnector connector;

	/**
	 * <code>JmxRegistry</code>를 초기화한다.
	 * 
	 * @param host RMI 호스트 정보. <code>host:port</code> 또는 <code>host</code> 형식(' <code>:1099</code> ' 접미사가 없는 경우 1099 포트로 연결된다)
	 */
	public void init(String host) {
		String hostport = host;
		if(host.indexOf(":") < 0)
			hostport += ":1099";
		String addressUrl = "service:jmx:rmi://" + host + "/jndi/rmi://" + hostport + "/jmx";

		try {
			JMXServiceURL address = new JMXServiceURL(addressUrl);
			connector = JMXConnectorFactory.newJMXConnector(address, null);
			connector.connect();
			connection = connector.getMBeanServerConnection();
		} catch (Exception e) {
			throw new SystemException(e);
		}
	}
	
	/**
	 * <code>JmxRegistry</code> 사용을 종료한다.
	 */
	public void destroy() {
		try {
			if(connector != null)
				connector.close();
		} catch (Exception e) {
			throw new SystemException(e);
		}
	}

	/**
	 * "com.zenrevan.component" 뒤에 클래스의 단순 이름을 붙인 컴포넌트 아이디를 이용하여 조회한다.
	 * 
	 * @param klass 컴포넌트 클래스
	 * @return 컴포넌트 인스턴스
	 */
	public Object lookup(Class klass) {
		String klassName = klass.getName();
		// The kept substring still starts with the dot, so a.b.Foo becomes .Foo and the id becomes
		// com.zenrevan.component.Foo. A class with no package has no dot and fails here.
		klassName = klassName.substring(klassName.lastIndexOf("."));
		return lookup(klass, "com.zenrevan.component" + klassName);
	}
	
	/**
	 * 컴포넌트 아이디를 이용하여 조회한다.
	 * 
	 * @param klass 컴포넌트 클래스
	 * @param id 컴포넌트 아이디
	 * @return 컴포넌트 인스턴스
	 */
	public Object lookup(Class klass, String id) {
		String name = getObjectNameFromComponentId(id);
		try {
			ObjectName objectName = new ObjectName(name);
			return MBeanServerInvocationHandler.newProxyInstance(
					connection
					, objectName
					, klass
					, false);
		} catch (Exception e) {
			throw new SystemException(e);
		}
	}
	
	/**
	 * 컴포넌트 아이디로부터 JMX 컴포넌트 오브젝트 이름을 얻는다.
	 * 
	 * @param componentId 컴포넌트 아이디
	 * @return 모듈 아이디와 서비스 아이디로부터 생성된 JMX 오브젝트 이름
	 */
	private String getObjectNameFromComponentId(String componentId) {
		// The id is split at its last dot, so com.zenrevan.component.Foo gives
		// hivemind:id=Foo,module=com.zenrevan.component,type=service. An id without a dot throws
		// outside the caller's try.
		String moduleId = componentId.substring(0, componentId.lastIndexOf("."));
		String serviceId = componentId.substring(componentId.lastIndexOf(".") + 1, componentId.length());
		StringBuffer result = new StringBuffer("hivemind:");
		result.append("id=" + serviceId + ",");
		result.append("module=" + moduleId + ",");
		result.append("type=service");
		return result.toString();
	}
}

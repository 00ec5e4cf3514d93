package com.zenrevan.stub.ejb;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import javax.ejb.MessageDrivenBean;
import javax.ejb.MessageDrivenContext;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;
import javax.jms.MessageListener;
import javax.jms.TextMessage;

/**
 * Stand-in for the EJB container (a host program, not rebuilt). home() makes the object that a
 * caller binds in JNDI as a bean's home: its create methods make a new bean, hand a session bean
 * its context, run the matching ejbCreate and return the bean behind its component interface.
 * deliver() hands a message-driven bean its context and one text message. Calls go straight to
 * the bean: no pooling, passivation, security, transactions or remoting.
 */
public class EjbContainer implements InvocationHandler {
	private Object home;
	private Object component;
	private Object bean;
	private Class componentInterface;
	private Class beanClass;

	private EjbContainer(Class componentInterface, Class beanClass) {
		this.componentInterface = componentInterface;
		this.beanClass = beanClass;
	}

	/**
	 * The home (EJBHome or EJBLocalHome, as homeInterface extends) of beanClass.
	 */
	public static Object home(Class homeInterface, Class componentInterface, Class beanClass) {
		EjbContainer container = new EjbContainer(componentInterface, beanClass);
		container.home = proxy(homeInterface, container);
		return container.home;
	}

	public static void deliver(MessageDrivenBean bean, String text) throws Exception {
		EjbContainer container = new EjbContainer(null, bean.getClass());
		container.bean = bean;
		bean.setMessageDrivenContext((MessageDrivenContext) proxy(MessageDrivenContext.class, container));
		call(bean, "ejbCreate", new Class[0], null);
		((MessageListener) bean).onMessage((TextMessage) proxy(TextMessage.class, (proxy, method, args) -> {
			if (method.getName().equals("getText"))
				return text;
			throw new IllegalStateException(method.getName() + " is not served by the EJB container stand-in");
		}));
	}

	private static Object proxy(Class type, InvocationHandler handler) {
		return Proxy.newProxyInstance(type.getClassLoader(), new Class[] { type }, handler);
	}

	/**
	 * A life-cycle method (ejb...) that the bean does not have is skipped.
	 */
	private static Object call(Object bean, String name, Class[] types, Object[] args) throws Exception {
		Method target;
		try {
			target = bean.getClass().getMethod(name, types);
		} catch (NoSuchMethodException e) {
			if (name.startsWith("ejb"))
				return null;
			throw e;
		}
		try {
			return target.invoke(bean, args);
		} catch (InvocationTargetException e) {
			throw (Exception) e.getCause();
		}
	}

	public Object invoke(Object proxy, Method method, Object[] args) throws Exception {
		String name = method.getName();
		if (name.equals("getEJBHome") || name.equals("getEJBLocalHome"))
			return home;
		if (name.equals("getEJBObject") || name.equals("getEJBLocalObject"))
			return component;
		if (name.equals("isIdentical") || name.equals("equals"))
			return Boolean.valueOf(proxy == args[0]);
		if (name.equals("hashCode"))
			return Integer.valueOf(System.identityHashCode(proxy));
		if (name.equals("toString"))
			return beanClass.getName() + (bean == null ? " home" : "");
		if (bean == null && name.startsWith("create")) {
			EjbContainer container = new EjbContainer(componentInterface, beanClass);
			container.home = home;
			container.bean = beanClass.getDeclaredConstructor().newInstance();
			container.component = proxy(componentInterface, container);
			if (container.bean instanceof SessionBean)
				((SessionBean) container.bean).setSessionContext((SessionContext) proxy(SessionContext.class, container));
			call(container.bean, "ejb" + Character.toUpperCase(name.charAt(0)) + name.substring(1), method.getParameterTypes(), args);
			return container.component;
		}
		if (bean != null && name.equals("remove") && args == null) {
			call(bean, "ejbRemove", new Class[0], null);
			return null;
		}
		if (bean == null || method.getDeclaringClass().getName().startsWith("javax."))
			throw new IllegalStateException(name + " is not served by the EJB container stand-in");
		return call(bean, name, method.getParameterTypes(), args);
	}
}

/*
 * Builds a proxy of one interface whose every method returns a map value, looked up first as name
 * plus space plus first argument (getHeader("x") tries "getHeader x"), then by name alone, else
 * null.
 */
package com.zenrevan.test;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Map;

/**
 * 테스트용 가짜 객체. 메소드는 answers에서 "이름 첫인자", 없으면 "이름"으로 찾은 값을 돌려준다.
 */
public final class Fakes {

	private Fakes() {
	}

	public static Object of(Class type, final Map answers) {
		return Proxy.newProxyInstance(type.getClassLoader(), new Class[] { type }, new InvocationHandler() {
			public Object invoke(Object proxy, Method method, Object[] args) {
				String name = method.getName();
				if (args != null && args.length > 0 && answers.containsKey(name + " " + args[0]))
					return answers.get(name + " " + args[0]);
				return answers.get(name);
			}
		});
	}
}

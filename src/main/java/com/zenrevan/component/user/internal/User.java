package com.zenrevan.component.user.internal;

import com.zenrevan.component.organization.IOrganization;
import com.zenrevan.component.user.IUser;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * 로그인한 사용자. 사용자 정보(ID, NAME, PASSWORD ...)는 속성 Map에, 역할과 담당은 프로파일을 읽을 때
 * 추가된다. 세션(j_user)에 보관된다.
 */
public class User implements IUser {

	private static final long serialVersionUID = -4381239764012370711L;

	private Map properties;
	private Locale locale;
	private Set roles = new HashSet();
	private List organizations = new ArrayList();

	/**
	 * 속성을 하나씩 채우는 생성자 (resultClass로 쓰일 때).
	 */
	public User() {
		this(new HashMap());
	}

	/**
	 * @param properties 사용자 정보 (키 ID, NAME, PASSWORD); 복사하지 않고 그대로 보관한다
	 */
	public User(Map properties) {
		this.properties = properties;
	}

	public String getId() {
		return (String)getProperty("ID");
	}

	public void setId(String id) {
		setProperty("ID", id);
	}

	public String getName() {
		return (String)getProperty("NAME");
	}

	public void setName(String name) {
		setProperty("NAME", name);
	}

	public void setPassword(String password) {
		setProperty("PASSWORD", password);
	}

	public Locale getLocale() {
		return locale;
	}

	public void setLocale(Locale locale) {
		this.locale = locale;
	}

	public Map getProperties() {
		return properties;
	}

	public Object getProperty(String key) {
		return properties.get(key);
	}

	public void setProperty(String key, Object value) {
		properties.put(key, value);
	}

	/**
	 * 저장된 PASSWORD와 같으면 true.
	 */
	public boolean checkPassword(String password) {
		Object stored = getProperty("PASSWORD");
		return stored != null && stored.equals(password);
	}

	public void addRole(String role) {
		roles.add(role);
	}

	public void addOrganization(IOrganization organization) {
		organizations.add(organization);
	}

	public List getOrganization() {
		return organizations;
	}

	public boolean isUserInRole(String role) {
		return roles.contains(role);
	}

	/**
	 * 하나라도 가진 역할이 있으면 true.
	 */
	public boolean isUserInRole(String[] roles) {
		for (int i = 0; i < roles.length; i++) {
			if (isUserInRole(roles[i])) return true;
		}
		return false;
	}

	public boolean isUserInRole(Collection roles) {
		for (Iterator all = roles.iterator(); all.hasNext();) {
			if (isUserInRole((String)all.next())) return true;
		}
		return false;
	}

	/**
	 * role을 가졌고 exceptRoles는 하나도 갖지 않으면 true.
	 */
	public boolean isUserInRole(String role, Collection exceptRoles) {
		return isUserInRole(role) && isNotUserInRole(exceptRoles);
	}

	public boolean isUserInAllRole(Collection roles) {
		return this.roles.containsAll(roles);
	}

	public boolean isNotUserInRole(String role) {
		return !isUserInRole(role);
	}

	/**
	 * 하나도 갖지 않으면 true.
	 */
	public boolean isNotUserInRole(Collection roles) {
		return !isUserInRole(roles);
	}

	/**
	 * 모두를 가진 것이 아니면 true.
	 */
	public boolean isNotUserInAllRole(Collection roles) {
		return !isUserInAllRole(roles);
	}
}

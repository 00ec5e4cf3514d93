/*
 * Holds one service point read from a module configuration (its id, interface name and owning
 * module id) as a mutable bean, and orders definitions by id.
 */
package com.zenrevan.aladdin.component;

/**
 * 모듈 설정 파일의 service-point 하나 (id, interface, 모듈 id). id 순으로 정렬된다.
 */
public class ComponentDefinition implements Comparable {

	private String id;
	private String interfaceName;
	private String moduleId;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getInterfaceName() {
		return interfaceName;
	}

	public void setInterfaceName(String interfaceName) {
		this.interfaceName = interfaceName;
	}

	public String getModuleId() {
		return moduleId;
	}

	public void setModuleId(String moduleId) {
		this.moduleId = moduleId;
	}

	public int compareTo(Object o) {
		// Both sides need a non-null id, and o must be a ComponentDefinition for the cast to
		// succeed.
		return id.compareTo(((ComponentDefinition)o).getId());
	}
}

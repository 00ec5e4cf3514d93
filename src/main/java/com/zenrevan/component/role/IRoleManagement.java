/*
 * Declares management of role mappings. Each mapping links a role to one or two references under a
 * type code. The per-type create, delete and get methods take only the references their type
 * needs: a button mapping uses url and button, while a menu mapping uses only the menu. The
 * generic createMapping, deleteMapping and getMappings take ref1, ref2 and the type letter
 * explicitly.
 */
package com.zenrevan.component.role;

import java.util.List;
import java.util.Map;

/**
 * 역할(권한) 매핑 관리 인터페이스. 매핑 종류는 B 버튼, M 메뉴, X 모드, A 영역, R 화면, U 사용자, O 담당이다.
 * 삭제 메소드의 role이 null이면 모든 역할의 매핑을 삭제한다.
 */
public interface IRoleManagement {

	/**
	 * param holds extra values passed along with the mapping; its keys are not fixed by this
	 * interface.
	 */
	public void createMapping(String role, String ref1, String ref2, String type, Map param);
	public void createButtonMapping(String role, String url, String button, Map param);
	public void createMenuMapping(String role, String menu, Map param);
	public void createModeMapping(String role, String url, String mode, Map param);
	public void createRegionMapping(String role, String url, String region, Map param);
	public void createResourceMapping(String role, String url, Map param);
	public void createUserMapping(String role, String userId, Map param);
	public void createOrganizationMapping(String role, String organizationId, Map param);

	/**
	 * With a null role, deleteMenuMapping(null, menu), for example, clears that menu's mapping for
	 * every role.
	 */
	public void deleteMapping(String role, String ref1, String ref2, String type);
	public void deleteButtonMapping(String role, String url, String button);
	public void deleteMenuMapping(String role, String menu);
	public void deleteModeMapping(String role, String url, String mode);
	public void deleteRegionMapping(String role, String url, String region);
	public void deleteResourceMapping(String role, String url);
	public void deleteUserMapping(String role, String userId);
	public void deleteOrganizationMapping(String role, String organizationId);

	public List getRoles();
	public List getButtons(String url);
	public List getModes(String url);
	public List getRegions(String url);

	public List getMappings(String ref1, String ref2, String type);
	public List getAllMenuMappings();
	public List getAllOrganizationMappings();
	/**
	 * Unlike the other getAll methods, this one returns a Map instead of a List.
	 */
	public Map getAllResourceMappings();
	public List getButtonMappings(String url, String button);
	public List getMenuMappings(String menu);
	public List getModeMappings(String url, String mode);
	public List getRegionMappings(String url, String region);
	public List getResourceMappings(String url);
	public List getUserMappings(String userId);
	public List getOrganizationMappings(String organizationId);
}

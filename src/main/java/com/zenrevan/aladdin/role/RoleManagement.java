package com.zenrevan.aladdin.role;

import com.zenrevan.component.button.internal.Button;
import com.zenrevan.component.resource.internal.Resource;
import com.zenrevan.component.role.IRoleManagement;
import com.zenrevan.component.sql.ISqlManagement;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Every kind of permission is stored in one shape: role, ref1, ref2 and a one-letter type. The
 * types are B button, M menu, X mode, A region, R resource, U user and O organization. Kinds with
 * no second reference store "N/A" in ref2, so create, delete and lookup must all use the same four
 * values to match the same row.
 */
public class RoleManagement implements IRoleManagement {

	private ISqlManagement sm;

	public void setSqlManagement(ISqlManagement sm) {
		this.sm = sm;
	}

	/**
	 * 권한을 매핑한다.
	 * 
	 * @param role	권한 ID
	 * @param ref1	참조값1
	 * @param ref2	참조값2
	 * @param type	타입
	 * @param param 입력 파라미터 (감사용)
	 */
	public void createMapping(String role, String ref1, String ref2, String type, Map param) {
		// These keys are written into the caller's map, replacing any entries of the same name,
		// and stay there after return. Reusing one map across calls overwrites them each time.
		param.put("role", role);
		param.put("ref1", ref1);
		param.put("ref2", ref2);
		param.put("type", type);
		sm.createObject("aladdin.role.createMapping", param);
	}

	/**
     * 버튼에 대한 권한을 매핑한다.
	 * 
	 * @param role		권한 ID
	 * @param url		화면 URL
	 * @param button	버튼 ID
	 * @param param 입력 파라미터 (감사용)
	 */
	public void createButtonMapping(String role, String url, String button, Map param) {
		createMapping(role, url, button, "B", param);
	}

	/**
     * 메뉴에 대한 권한을 매핑한다.
	 * 
	 * @param role	권한 ID
	 * @param menu	메뉴 ID
	 * @param param 입력 파라미터 (감사용)
	 */
	public void createMenuMapping(String role, String menu, Map param) {
		// "N/A" must match the value used by deleteMenuMapping and getMenuMappings, or those will
		// not find this row.
		createMapping(role, menu, "N/A", "M", param);
	}

	/**
     * 모드에 대한 권한을 매핑한다.
	 * 
	 * @param role	권한 ID
	 * @param url	화면 URL
	 * @param mode	모드 ID
	 * @param param 입력 파라미터 (감사용)
	 */
	public void createModeMapping(String role, String url, String mode, Map param) {
		createMapping(role, url, mode, "X", param);
	}

	/**
     * 영역에 대한 권한을 매핑한다.
	 * 
	 * @param role		권한 ID
	 * @param url		화면 URL
	 * @param region	영역 ID
	 * @param param 입력 파라미터 (감사용)
	 */
	public void createRegionMapping(String role, String url, String region, Map param) {
		createMapping(role, url, region, "A", param);
	}

	/**
     * 화면에 대한 권한을 매핑한다.
	 * 
	 * @param role	권한 ID
	 * @param url	화면 URL
	 * @param param 입력 파라미터 (감사용)
	 */
	public void createResourceMapping(String role, String url, Map param) {
		createMapping(role, url, "N/A", "R", param);
	}

	/**
     * 한명의 사용자에 대한 권한을 매핑한다.
	 * 
	 * @param role		권한 ID
	 * @param userId	사용자 ID
	 * @param param 입력 파라미터 (감사용)
	 */
	public void createUserMapping(String role, String userId, Map param) {
		createMapping(role, userId, "N/A", "U", param);
	}
	/**
     * 담당에 대한 권한을 매핑한다.
	 * 
	 * @param role		권한 ID
	 * @param organizationId	담당 ID
	 * @param param 입력 파라미터 (감사용)
	 */
	public void createOrganizationMapping(String role, String organizationId, Map param) {
		createMapping(role, organizationId, "N/A", "O", param);
	}

	/**
     * 권한 정보를 삭제한다.
	 * 
	 * @param role	권한 ID
	 * @param ref1	참조값1
	 * @param ref2	참조값2
	 * @param type	타입
	 */
	public void deleteMapping(String role, String ref1, String ref2, String type) {
		// A fresh map is built here, so deletes carry no audit values.
		Map param = new HashMap();
		param.put("role", role);
		param.put("ref1", ref1);
		param.put("ref2", ref2);
		param.put("type", type);
		sm.deleteObject("aladdin.role.deleteMapping", param);
	}

	/**
     * 버튼에 대한 권한 정보를 삭제한다.
	 * 
	 * @param role		권한 ID
	 * @param url		화면 URL
	 * @param button	버튼 ID
	 */
	public void deleteButtonMapping(String role, String url, String button) {
		deleteMapping(role, url, button, "B");
	}

	/**
     * 메뉴에 대한 권한 정보를 삭제한다.
	 * 
	 * @param role	권한 ID
	 * @param menu	메뉴 ID
	 */
	public void deleteMenuMapping(String role, String menu) {
		deleteMapping(role, menu, "N/A", "M");
	}

	/**
     * 모드에 대한 권한 정보를 삭제한다.
	 * 
	 * @param role	권한 ID
	 * @param url	화면 URL
	 * @param mode	모드 ID
	 */
	public void deleteModeMapping(String role, String url, String mode) {
		deleteMapping(role, url, mode, "X");
	}

	/**
     * 영역에 대한 권한 정보를 삭제한다.
	 * 
	 * @param role		권한 ID
	 * @param url		화면 URL
	 * @param region	영역 ID
	 */
	public void deleteRegionMapping(String role, String url, String region) {
		deleteMapping(role, url, region, "A");
	}

	/**
     * 화면에 대한 권한 정보를 삭제한다.
	 * 
	 * @param role	권한 ID
	 * @param url	화면 URL
	 */
	public void deleteResourceMapping(String role, String url) {
		deleteMapping(role, url, "N/A", "R");
	}

    /**
     * 한명의 사용자에 대한 권한 정보를 삭제한다.
     * 
     * @param role		권한 ID
     * @param userId	사용자 ID
     */
	public void deleteUserMapping(String role, String userId) {
		deleteMapping(role, userId, "N/A", "U");
	}
	
    /**
     * 담당에 대한 권한 정보를 삭제한다.
     * 
     * @param role		권한 ID
     * @param organizationId	담당 ID
     */
	public void deleteOrganizationMapping(String role, String organizationId) {
		deleteMapping(role, organizationId, "N/A", "O");
	}

    /**
     * 활성화된 권한 목록을 가져온다.
     * 
     * @return 권한 목록
     */
	public List getRoles() {
	  	return sm.getList("aladdin.role.getActiveRoles");
	}

    /**
     * 한 화면에 대한 버튼 정보를 가져온다.
     * 
     * @param url	화면 URL
     * @return 버튼 정보를 제공하는 List
     */
	public List getButtons(String url) {
	  	// Each row map is wrapped in a Button. The result has the same size and order as the query
	  	// rows.
	  	List buttons = sm.getList("aladdin.role.getButtons", url);
	  	List result = new ArrayList();
	  	for (Iterator i = buttons.iterator(); i.hasNext();) {
	  		Map each = (Map)i.next();
	  		result.add(new Button(each));
	  	}
	  	return result;
	}

    /**
     * 한 화면에 대한 모드 정보를 가져온다.
     * 
     * @param url	화면 URL
     * @return 모드 정보를 제공하는 List
     */
	public List getModes(String url) {
	  	return sm.getList("aladdin.role.getModes", url);
	}

    /**
     * 한 화면에 대한 영역 정보를 가져온다.
     * 
     * @param url	화면 URL
     * @return 영역 정보를 제공하는 List
     */
	public List getRegions(String url) {
		return sm.getList("aladdin.role.getRegions", url);
	}

    /**
     * 설정된 권한 정보를 가져온다.
     * 
     * @param ref1	참조값1
     * @param ref2	참조값2
     * @param type	타입
     * @return 권한 매핑 정보를 제공하는 List
     */
	public List getMappings(String ref1, String ref2, String type) {
		// Role is not part of the filter, so this returns every role mapped to the given reference
		// and type.
		Map param = new HashMap();
		param.put("ref1", ref1);
		param.put("ref2", ref2);
		param.put("type", type);
		return sm.getList("aladdin.role.getMappings", param);		
	}
	
    /**
     * 모든 메뉴 권한 정보를 가져온다.
     * 
     * @return 메뉴 권한 정보를 제공하는 List
     */
	public List getAllMenuMappings() {
		return sm.getList("aladdin.role.getAllMenuMappings");
	}
	
    /**
     * 모든 담당 권한 정보를 가져온다.
     * 
     * @return 담당 권한 정보를 제공하는 List
     */
	public List getAllOrganizationMappings() {
		return sm.getList("aladdin.role.getAllOrganizationMappings");
	}	

    /**
     * 모든 화면 권한 정보를 가져온다.
     * 
     * @return 화면 URL별 권한 정보를 제공하는 Map, 첨부된 권한 정보는 버튼/모드/영역에 대한 권한 정보도 포함한다
     */
	public Map getAllResourceMappings() {
		// The result is keyed by the URL column. A later resource row with the same URL replaces
		// an earlier one.
		Map result = new HashMap();
		
		// 화면 목록
	  	List resources = sm.getList("aladdin.resource.getResources");
	  	Resource resource = null;
	  	// Resources are loaded first so the second pass has objects to attach roles to.
	  	for (Iterator i = resources.iterator(); i.hasNext();) {
	  		Map each = (Map)i.next();
	  		result.put(each.get("URL"), new Resource(each));
	  	}
	  	
	  	// 권한 설정
	  	String type, role;
	  	List infos = sm.getList("aladdin.role.getAllResourceMappings");
	  	for (int i = 0; i < infos.size(); i++) {
	  		Map info = (Map)infos.get(i);
	  		resource = (Resource)result.get(info.get("URL"));
	  		// Mapping rows whose URL has no resource are skipped.
	  		if (resource != null) {
	  			type = (String)info.get("TYPE");
	  			role = (String)info.get("ROLE_ID");
	  			// Only R, B, X and A rows are attached. Menu, user and organization rows returned
	  			// by the query are ignored here.
	  			if ("R".equals(type)) {
	  				resource.addRole(role);
	  			} else if ("B".equals(type)) {
	  				resource.addButton((String)info.get("REF"), role);
	  			} else if ("X".equals(type)) {
	  				resource.addMode((String)info.get("REF"), role);
	  			} else if ("A".equals(type)) {
	  				resource.addRegion((String)info.get("REF"), role);
	  			}
	  		}
	  	}
	  	return result;
	}

    /**
     * 설정된 버튼 권한 정보를 가져온다.
     * 
     * @param url		화면 URL
     * @param button	버튼 ID
     * @return 버튼 권한 정보를 제공하는 List
     */
	public List getButtonMappings(String url, String button) {
		return getMappings(url, button, "B");
	}

    /**
     * 설정된 메뉴 권한 정보를 가져온다.
     * 
     * @param menu	메뉴 ID
     * @return 메뉴 권한 정보를 제공하는 List
     */
	public List getMenuMappings(String menu) {
		return getMappings(menu, "N/A", "M");
	}

    /**
     * 설정된 모드 권한 정보를 가져온다.
     * 
     * @param url	화면 URL
     * @param mode	모드 ID
     * @return 모드 권한 정보를 제공하는 List
     */
	public List getModeMappings(String url, String mode) {
		return getMappings(url, mode, "X");
	}

    /**
     * 설정된 영역 권한 정보를 가져온다.
     * 
     * @param url		화면 URL
     * @param region	영역 ID
     * @return 영역 권한 정보를 제공하는 List
     */
	public List getRegionMappings(String url, String region) {
		return getMappings(url, region, "A");
	}

    /**
     * 설정된 화면 권한 정보를 가져온다.
     * 
     * @param url	화면 URL
     * @return 화면 권한 정보를 제공하는 List
     */
	public List getResourceMappings(String url) {
		return getMappings(url, "N/A", "R");
	}

    /**
     * 한명의 사용자에 대한 권한 정보를 가져온다.
     * 
     * @param userId	사용자 ID
     * @return 사용자에 대한 권한 정보를 제공하는 List
     */
	public List getUserMappings(String userId) {
		return getMappings(userId, "N/A", "U");
	}
	
    /**
     * 담당에 대한 권한 정보를 가져온다.
     * 
     * @param organizationId	담당 ID
     * @return 담당에 대한 권한 정보를 제공하는 List
     */
	public List getOrganizationMappings(String organizationId) {
		return getMappings(organizationId, "N/A", "O");
	}	
}

package com.zenrevan.component.resource.internal;

import com.zenrevan.component.resource.IResource;
import com.zenrevan.component.resource.IResourceManagement;
import com.zenrevan.component.role.IRoleManagement;
import com.zenrevan.component.user.IUser;

import java.util.Collections;
import java.util.Map;

/**
 * IRoleManagement에서 가져온 URL별 Resource Map으로 접근 권한을 검사한다.
 * 
 * @class ResourceManagement
 */
public class ResourceManagement implements IResourceManagement {
    private Map /* Resource */ resources = Collections.EMPTY_MAP;
    private IRoleManagement rm;
    /**
     * injection
     * @param rm IRoleManagement
     */
    public void setRoleManagement(IRoleManagement rm) {
        this.rm = rm;
    }

    /**
     * 모든 Resource를 IRoleManagement에서 가져옴
     */
     public void init() {
        this.resources = this.rm.getAllResourceMappings();
    }

    /**
     * url에 해당하는 Resource를 IResource로 리턴
     * @param url String
     * @return IResource
     */
    public IResource getResource(String url) {
        return (IResource) resources.get(url);
    }

    /**
     * url에 해당하는 리소스가  < method > ~ < /method > 에 권한이 있는지
     * @param url String
     * @param method String
     * @param user IUser
     * @return boolean
     */
    public boolean canAccessThisResource(String url, String method, IUser user) {
        Resource resource = (Resource) resources.get(url);
        return resource == null ? true : resource.canAccessThisResource(method, user);
    }

    /**
     * url에 해당하는 리소스가  < button > ~ < /button > 에 권한이 있는지
     * @param url String
     * @param buttonId String
     * @param user IUser
     * @return boolean
     */
    public boolean canAccessThisButton(String url, String buttonId, IUser user) {
        Resource resource = (Resource) resources.get(url);
        return resource == null ? true : resource.canAccessThisButton(buttonId, user);
    }

    /**
     * url에 해당하는 리소스가  < region > ~ < /region > 에 권한이 있는지
     * @param url String
     * @param region String
     * @param user IUser
     * @return boolean
     */
    public boolean canAccessThisRegion(String url, String region, IUser user) {
        Resource resource = (Resource) resources.get(url);
        return resource == null ? true : resource.canAccessThisRegion(region, user);
    }
    
    /**
     * Role Management Entity를 새로 읽음
     */
	public void refresh() {
		// Data를 새로 읽음
		init();
	}
}

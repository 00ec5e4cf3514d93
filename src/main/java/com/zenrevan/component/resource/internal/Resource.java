/*
 * Holds one resource's properties, the roles that guard it as a whole, and Mode entries for each
 * method, button and region; the add methods fill these and the canAccess methods check an IUser
 * against them. Each collection starts as a shared empty constant and gets its own instance on the
 * first add, so an identity match with the constant means nothing was ever added.
 */
package com.zenrevan.component.resource.internal;

import com.zenrevan.component.resource.IResource;
import com.zenrevan.component.user.IUser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * RoleManagement의 Resource Entity Bean
 * 
 * @class Resource
 */
public class Resource implements IResource {
    protected Map properties;
    protected List roles = Collections.EMPTY_LIST;
    protected Map modes = Collections.EMPTY_MAP;
    protected Map buttons = Collections.EMPTY_MAP;
    protected Map regions = Collections.EMPTY_MAP;

    public Resource(Map properties) {
        this.properties = properties;
    }

    public String getProperty(String name) {
        Object result = properties.get(name);
        return result != null ? result.toString() : null;
    }

    public boolean canAccessThisResource(String method, IUser user) {
        // Only a resource that never got addRole is open to any user, whatever the method.
        if (roles == Collections.EMPTY_LIST) {
        	//Permission이 안걸린 Resource는 모두 true
            return true;
        }
        
        if (user.isUserInRole(roles) == false) {
            //Permission이 걸렸지만, User의 Role과 엇나감
            return false;
        }
        
        // A null or blank method ends the check once the resource roles pass.
        if (method == null || method.trim().length() == 0) {
            //Perission정보가 없음, user의 Role이 호출된 Resource와 Permission이 같으면 true
            return true;
        }
        //method에 대한 권한 검사까지 포함
        Mode mod = (Mode) modes.get(method);
        // Example: with only a save Mode, method view returns true, while save also needs
        // isUserInRole on that Mode's roles.
        return mod == null ? true : user.isUserInRole(mod.getRoles());
    }

    public boolean canAccessThisButton(String buttonId, IUser user) {
        //호출된 Resource의 buttonId에 설정된 Role과 비교
        Mode mod = (Mode) buttons.get(buttonId);
        // Resource-wide roles are not checked here, and a button without a Mode is allowed.
        return mod == null ? true : user.isUserInRole(mod.getRoles());
    }

    public boolean canAccessThisRegion(String region, IUser user) {
        //호출된 Resource의 Region에 설정된 Role과 비교
        Mode mod = (Mode) regions.get(region);
        return mod == null ? true : user.isUserInRole(mod.getRoles());
    }

    public void addRole(String role) {
        if (roles == Collections.EMPTY_LIST) {
            roles = new ArrayList();
        }
        roles.add(role);
    }

    public void addMode(String method, String role) {
        if (modes == Collections.EMPTY_MAP) {
            modes = new HashMap();
        }
        // Roles for the same method collect in one Mode: save/A then save/B gives one Mode with
        // roles A and B.
        Mode mod = (Mode) modes.get(method);
        if (mod == null) {
            mod = new Mode(method);
            modes.put(method, mod);
        }
        mod.addRole(role);
    }

    public void addButton(String button, String role) {
        if (buttons == Collections.EMPTY_MAP) {
            buttons = new HashMap();
        }
        Mode mod = (Mode) buttons.get(button);
        if (mod == null) {
            mod = new Mode(button);
            buttons.put(button, mod);
        }
        mod.addRole(role);
    }

    public void addRegion(String region, String role) {
        if (regions == Collections.EMPTY_MAP) {
            regions = new HashMap();
        }
        Mode mod = (Mode) regions.get(region);
        if (mod == null) {
            mod = new Mode(region);
            regions.put(region, mod);
        }
        mod.addRole(role);
    }
}

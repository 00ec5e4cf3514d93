package com.zenrevan.component.resource.internal;

import com.zenrevan.component.resource.IResource;
import com.zenrevan.component.resource.IResourceManagement;
import com.zenrevan.component.role.IRoleManagement;
import com.zenrevan.component.user.IUser;
import com.zenrevan.component.util.StringUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.SortedSet;
import java.util.TreeSet;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 정확한 URL의 Resource와 *가 들어간 URL 패턴(Block 단위)의 Resource를 함께 관리한다.<br/>
 * 정확한 URL이 없으면 패턴을 정규식으로 바꾸어 일치하는 Resource를 찾고, 결과를 URL별로 (MAX_CACHED_URLS개까지) 저장해 둔다.
 * 
 * @class BulkResourceManagement
 */
public class BulkResourceManagement implements IResourceManagement {
    private static final Log LOG = LogFactory.getLog(BulkResourceManagement.class);
    /**
     * 모든 IResource 맵 1:1 URL-IResource
     */
    private Map /* IResource */ resources = null;
    /**
     * *을 block단위로 가지고 있는 IResource
     */
    private Map /* IResource */ bulks = null;
    private String[][] bulkKeys = null;
    /**
     * 패턴으로 찾은 결과를 resources에 저장하는 URL 수의 상한 (정확한 URL 수에 더한다)
     */
    private static final int MAX_CACHED_URLS = 1000;
    private int exactCount;
    private IRoleManagement rm;
    /**
     * injection
     * @param rm IRoleManagement
     */
    public void setRoleManagement(IRoleManagement rm) {
        this.rm = rm;
    }

    /**
     * 모든 Resource를 IRoleManagement에서 가져온다, bulks는 *을 block단위로 가지고있는 Resource Map 이다. (/Root/first/*, /Root/c/*)
     * resources는 정확한 URL을 가진 Resource Map Object 이다. (/a/b)
     */
     public void init() {
         // request threads read and add to it at the same time
         resources = Collections.synchronizedMap(new HashMap());
         bulks = new HashMap();
         Map all = this.rm.getAllResourceMappings();
         Iterator it = all.keySet().iterator();
         while (it.hasNext()) {
             String key = (String) it.next();
             if (key.indexOf("*") >= 0) {
                 Object resource = all.get(key);
                 bulks.put(key, resource);
             } else {
                 resources.put(key, all.get(key));
             }
         }
         exactCount = resources.size();
 
         SortedSet sortedBulkKeys = new TreeSet(this.bulks.keySet());
         bulkKeys = new String[sortedBulkKeys.size()][2];
         int idx = sortedBulkKeys.size();
         // 정렬된 패턴을 역순으로 저장함
         for (Iterator sorted = sortedBulkKeys.iterator(); sorted.hasNext();) {
             idx--;
             String element = (String) sorted.next();
             bulkKeys[idx] = new String[] { element, regExp(element)};
         }
    }

    /**
     * url에 해당하는 IResource 리턴
     * @param url String
     * @return IResource
     */
    public IResource getResource(String url) {
        IResource resource = null;
        if (!resources.containsKey(url)) {
            // block resource 정보를 가지고 있음 (Resource Property)
            for (int i = 0; i < bulkKeys.length; i++) {
                // 역순으로 정렬된 패턴 순서대로 검사하여 처음 일치한 패턴의 Resource를 사용함
                if (url.matches(bulkKeys[i][1])) {
                	if (LOG.isDebugEnabled()) {
                		LOG.debug(new StringBuffer("Resource Index : ").append(bulkKeys[i][0]).toString());
                	}
                	resource =(IResource) this.bulks.get(bulkKeys[i][0]);
                    break;
                }
            }
            // ever new URLs (also those without a resource) stop being kept past the limit
            if (resources.size() < exactCount + MAX_CACHED_URLS)
                resources.put(url, resource);
        } else {
            resource = (IResource) resources.get(url);
        }
        if (LOG.isDebugEnabled()) {
            LOG.debug(new StringBuffer("Resource [").append(url).append("] : ")
            		.append(resource == null ? "null" : resource.getProperty("URL")).toString());
        }
        return resource;
    }

    private String regExp(String pathExp){
        String val = StringUtils.replaceAll(pathExp, ".", "\\.");
        val = val.replaceAll("/\\*\\*/", "(/(.)#S_T#)#S_T#/");
        val = val.replaceAll("\\*", "(.)*");
        val = val.replaceAll("#S_T#","*");
        val = new StringBuffer("^").append(val).append("$").toString();

        return val;
    }

    public boolean canAccessThisResource(String url, String method, IUser user) {
        IResource resource = getResource(url);
        return resource == null ? true : resource.canAccessThisResource(method, user);
    }

    public boolean canAccessThisButton(String url, String buttonId, IUser user) {
        IResource resource = getResource(url);
        return resource == null ? true : resource.canAccessThisButton(buttonId, user);
    }

    public boolean canAccessThisRegion(String url, String region, IUser user) {
        IResource resource = getResource(url);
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

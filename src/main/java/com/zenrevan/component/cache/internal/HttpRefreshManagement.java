/*
 * Refreshes a registered component on remote members over HTTP. Members are base addresses added
 * one at a time through setMember. synchronize first checks locally that the class and id resolve
 * to an IRefreshable component. It then requests the refresh path in local mode on each member and
 * collects one status pair per member. init and destroy do nothing, so refresh leaves the member
 * list as it is.
 */
package com.zenrevan.component.cache.internal;

import com.zenrevan.base.ComponentRegistry;
import com.zenrevan.base.IRefreshable;
import com.zenrevan.base.SystemException;
import com.zenrevan.component.cache.IRefreshManagement;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class HttpRefreshManagement implements IRefreshManagement {
	
	private List members;
	public HttpRefreshManagement() {
		members = new ArrayList();
	}
	
	public void init(){
	}
	
	public void destroy(){
		
	}
	
	public List synchronize(String className, String id) {
		return this.synchronize(className, id, members);
	}
	
	/**
	 * Each result entry is {member, status}. A failure on one member is recorded as that member's
	 * status, and the loop goes on to the next member.
	 */
	public List synchronize(String className, String id, List members) {
		Class klass=this.loadClass(className);
		Object component = ComponentRegistry.lookup(klass, id);
		
		if(!(component instanceof IRefreshable)){
			throw new SystemException("SKCC_1014");
		}
		
		List result = new ArrayList();
		
		String param = "/RefreshComponent.do?mode=local&";
		param += "c_interface=" + className;
		param += "&moduleId=" + id;
		
		for (Iterator it=members.iterator(); it.hasNext();){
			String destination = (String) it.next();
			String[] unitResult = new String[2];
			unitResult[0]=destination;
			
			try {
				URL url = new URL(destination+param);
				URLConnection con = url.openConnection();
				con.connect();
				
				// For a non-HTTP connection the status slot stays null.
				if(con instanceof HttpURLConnection){
					HttpURLConnection hCon = (HttpURLConnection) con;
					
					if(hCon.getResponseCode() == HttpURLConnection.HTTP_OK){
						unitResult[1] = "Success.";						
					}else{
						unitResult[1] = "Fail. Http Code : " + hCon.getResponseCode();
					}
				}
			} catch (Exception ex) {
				unitResult[1] = "Exception occured. " + ex.getMessage();
			}
			
			result.add(unitResult);			
		}
		return result;
	}

	public List getMembers() {
		return members;
	}

	public void refresh() {
		this.destroy();
		this.init();
	}
	public void setMember(String member) {
		this.members.add(member);		
	}
	private Class loadClass(String className){
		try {
			return Class.forName(className);
		} catch (Exception ex) {
			throw new SystemException(ex);
		}
	}
}

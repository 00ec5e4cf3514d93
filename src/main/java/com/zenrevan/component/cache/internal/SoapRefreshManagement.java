/*
 * Refreshes a registered component on remote members through SOAP calls. Member endpoints are
 * added with setMember, and the SOAP client is supplied with setSoapClientManagement. synchronize
 * checks locally that the class and id resolve to an IRefreshable component, then sends one
 * refresh request per member and collects {member, status} pairs. init is empty, so refresh
 * changes nothing.
 */
package com.zenrevan.component.cache.internal;

import com.zenrevan.base.ComponentRegistry;
import com.zenrevan.base.IRefreshable;
import com.zenrevan.base.SystemException;
import com.zenrevan.component.cache.IRefreshManagement;
import com.zenrevan.component.soap.ISoapClientManagement;
import com.zenrevan.component.soap.ISoapClientRequest;
import com.zenrevan.component.soap.ISoapClientResponse;
import com.zenrevan.component.soap.internal.SoapRequest;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SoapRefreshManagement implements IRefreshManagement {
	
	private Log log = LogFactory.getLog(SoapRefreshManagement.class);

	/**
	 * Supplied by setSoapClientManagement; null until then.
	 */
	ISoapClientManagement sm;
	private List members;
	
	public SoapRefreshManagement() {
		sm = null;
		members = new ArrayList();
	}
	
	public void init(){
	}
	
	public void setSoapClientManagement(ISoapClientManagement sm) {
		this.sm = sm;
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
	
	public List synchronize(String className, String id) {
		return this.synchronize(className, id, members);
	}
	
	public List synchronize(String className, String id, List members) {
		Class klass=this.loadClass(className);
		Object component = ComponentRegistry.lookup(klass, id);
		
		if(!(component instanceof IRefreshable)){
			throw new SystemException("SKCC_1014");
		}
		
		List result = new ArrayList();
		
		// A new request is built for each member. Any exception, including a NullPointerException
		// when no SOAP client was set, becomes that member's status and is logged, and the loop
		// continues.
		for (Iterator it=members.iterator(); it.hasNext();){
			String destination = (String) it.next();
			String[] unitResult = new String[2];
			unitResult[0]=destination;
			
			try {
				
				ISoapClientRequest request = sm.getRequest();
				request.setAction("/RefreshComponent.do");
				request.setType(SoapRequest.SOAP_REQUEST_TYPE_STANDARD);
				request.setParameter("c_interface", className);
				request.setParameter("moduleId", id);
				
				ISoapClientResponse response = sm.callService(destination, request);
				// The status is whatever message the remote response carries.
				unitResult[1] = response.getMessage();

			} catch (Exception ex) {
				unitResult[1] = "Exception occured. " + ex.getMessage();
				log.error("", ex);
			}
			result.add(unitResult);			
		}
		return result;
	}
	
	public List getMembers() {
		return members;
	}

	public void refresh() {
		this.init();
	}

}

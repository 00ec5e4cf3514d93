/*
 * Spreads component refresh requests across a JGroups group. init joins the configured channel,
 * snapshots its members and starts a PullPushAdapter that passes incoming messages to receive and
 * view changes to viewAccepted. synchronize sends a map holding the class name and service id,
 * either to the whole group or to chosen members. Each receiver loads the class and asks
 * ComponentRegistry to refresh it. Member addresses are held internally as JGroups objects and
 * exposed as their string forms, which synchronize then matches back.
 */
package com.zenrevan.component.cache.internal;

import com.zenrevan.base.ComponentRegistry;
import com.zenrevan.base.SystemException;
import com.zenrevan.component.cache.IRefreshManagement;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.hivemind.events.RegistryShutdownListener;
import org.jgroups.Address;
import org.jgroups.Channel;
import org.jgroups.ChannelClosedException;
import org.jgroups.ChannelException;
import org.jgroups.ChannelNotConnectedException;
import org.jgroups.JChannel;
import org.jgroups.MembershipListener;
import org.jgroups.Message;
import org.jgroups.MessageListener;
import org.jgroups.View;
import org.jgroups.blocks.PullPushAdapter;

public class JGroupsRefreshManagement implements IRefreshManagement,MessageListener,MembershipListener,RegistryShutdownListener {
	private Log log = LogFactory.getLog(JGroupsRefreshManagement.class);

	private Channel channel;
	private PullPushAdapter adapter;

	private String channelName;
	private String channelProperties;
	
	private List members ;
	
	public JGroupsRefreshManagement() {
		channel = null;
		adapter = null;
		// Default group name, used when no setter overrides it before init.
		channelName = "IRefeshable-Sync";
		channelProperties = null;
		members = null;
	}
	
	public void init(){
		log.debug("Initializing ....");
		try {
			channel  = new JChannel(channelProperties);
			channel.connect(channelName);
			members = channel.getView().getMembers();
			adapter = new PullPushAdapter(channel, this, this);
			adapter.start();
		} catch (ChannelException e) {
			throw new SystemException(e);
		}		
	}
	
	/**
	 * The adapter is stopped before the channel closes, so it no longer reads from the channel.
	 */
	public void registryDidShutdown() {
		if(adapter != null){
			adapter.stop();	
		}
		if(channel != null){
			channel.close();
		}
	}
	
	//MembershipListener implements
	public void block() {}
	public void suspect(Address suspected) {
		log.debug("suspect ...."+suspected);
	}
	public void viewAccepted(View view) {
		members = view.getMembers();
		log.debug("viewAccepted ...."+view);
	}
	//IRefreshable implements
	public void refresh() {
		this.destroy();
		this.init();
	}

	/**
	 * Scans from the end and returns the last member whose string form equals address, or -1 when
	 * none does.
	 */
	private int getMemberIndex(String address){
		for (int i=members.size()-1; i>=0; i--){
			
			if (members.get(i).toString().equals(address))
				return i;			
		}
		return -1;
	}
	
	/**
	 * Disconnects and closes the channel; refresh calls this and then init to rejoin on a fresh
	 * channel.
	 */
	public void destroy(){
		if(channel != null){
			channel.disconnect();
			channel.close();
		}
	}
	
	public List synchronize(String className, String id) {
		List result = new ArrayList();
		HashMap data = new HashMap();
		data.put("classname", className);
		data.put("serviceId", id);
		
		// A null destination addresses the whole group.
		Message msg = new Message(null,null,data);
		try {
			channel.send(msg);
			// The report only lists the current members and the fact that the message was sent; it
			// does not confirm that any of them refreshed.
			for (int i=members.size()-1; i>=0; i--){
				String[] unitResult = new String[2];
				unitResult[0] = members.get(i).toString();
				unitResult[1] ="Message sent.";
				result.add(unitResult);
			}
		}
		catch (ChannelClosedException e) {
			throw new SystemException(e);
		}
		catch (ChannelNotConnectedException e) {
			throw new SystemException(e);
		}
		return result;
	}
	
	public List synchronize(String className, String id, List members) {
		List result = new ArrayList();
		Message msg;
		HashMap data = new HashMap();
		data.put("classname", className);
		data.put("serviceId", id);
		
		try {
			for (int i=members.size()-1; i>=0; i--){
				// Names that match no current member are skipped and get no entry in the result; a
				// name given twice is sent twice.
				int idx = getMemberIndex((String) members.get(i));
			
				if (idx >=  0){
					Address addr = (Address) this.members.get(idx);
					msg = new Message(addr,null,data);
					channel.send(msg);			
					
					String[] unitResult = new String[2];
					unitResult[0] = addr.toString();
					unitResult[1] ="Message sent.";
					result.add(unitResult);	
				}
			}
		}
		catch (ChannelClosedException e) {
			throw new SystemException(e);
		}
		catch (ChannelNotConnectedException e) {
			throw new SystemException(e);
		}
		return result;
	}
	/**
	 * Returns a new list of string forms, which can be passed as the members argument of
	 * synchronize.
	 */
	public List getMembers() {
		List list = new ArrayList();
		
		Iterator it = members.iterator();
		for (;it.hasNext();) {
			list.add(it.next().toString());
		}
		return list;
		
	}
	
	//MessageListener implements
	public void receive(Message msg) {
		// Expects the map built by synchronize. A null serviceId refreshes by class alone, and an
		// unknown class name is rethrown as SystemException.
		Map map = (Map)msg.getObject();
		log.debug(map);
		Class clazz;
		try {
			clazz=Class.forName((String) map.get("classname"));
			String serviceId = (String) map.get("serviceId");
			if (serviceId == null){
				ComponentRegistry.refresh(clazz);
			}else{
				ComponentRegistry.refresh(clazz, serviceId);				
			}
		} catch (ClassNotFoundException e) {
			throw new SystemException(e);
		}
	}

	//MessageListener state transfer
	public byte[] getState(){
		return null;
	}
	public void setState(byte[] state){

	}

	/**
	 * Setter for property channel_name.
	 * @param channelName Value to set for property channel_name.
	 */
	public void setChannelName(String channelName) {
		this.channelName = channelName;
	}
	/**
	 * Setter for property channel_properties.
	 * @param channelProperties Value to set for property channel_properties.
	 */
	public void setChannelProperties(String channelProperties) {
		this.channelProperties = channelProperties;
	}


}

/*
 * Keeps a string-keyed map replicated across a JGroups group. The channel properties and name are
 * set first; init then joins the group, records its current members and wraps the channel in a
 * replicated table. Reads and writes go straight to that table. A listener logs set entries and
 * keeps the member list current on view changes, and registry shutdown closes the channel.
 */
package com.zenrevan.component.cache.internal;

import com.zenrevan.base.SystemException;
import com.zenrevan.component.cache.ICachedMapManagement;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.hivemind.events.RegistryShutdownListener;
import org.jgroups.JChannel;
import org.jgroups.blocks.ReplicatedHashtable;

public class JGroupsCachedMapManagement implements ICachedMapManagement, RegistryShutdownListener {
	private Log log = LogFactory.getLog(JGroupsCachedMapManagement.class);

	private String channelProperties;
	private String channelName;
	/**
	 * Group addresses as reported by JGroups; null until init runs, and replaced on each view
	 * change.
	 */
	private List members ;
	
	private ReplicatedHashtable table;
	private JChannel channel;
	
	public JGroupsCachedMapManagement() {
		channelProperties = null;
		channelName = null;
		members = null;
		table = null;
		channel = null;
	}
	
	/**
	 * Must follow both setters. Any failure while joining is rethrown as SystemException, and the
	 * fields not yet reached stay null.
	 */
	public void init(){
		try {
			channel  = new JChannel(channelProperties);
			channel.connect(channelName);
			members = channel.getView().getMembers();
			table = new ReplicatedHashtable(channel, 1000);
			table.addNotifier(new MapListener());
		} catch (Exception e) {
			throw new SystemException(e);
		}
	}

	public void registryDidShutdown() {
		if(channel != null){
			channel.close();
		}
	}
	
	// Logs replicated changes and tracks the current group members
   	public class MapListener implements ReplicatedHashtable.Notification {
		public void entrySet(Object key, Object value) {
			log.debug("MAP Value Setted "+key+":"+value);
		}

		public void entryRemoved(Object key) {
		}

		public void contentsSet(Map new_entries) {
		}

		public void contentsCleared() {
		}

		// JGroups passes the members that joined and those that left: the view is kept from them
		public void viewChange(Vector new_mbrs, Vector old_mbrs) {
			// Uses the same merge rule as JGroupsCachedTreeManagement.view, so both caches track
			// membership the same way.
			members = JGroupsCachedTreeManagement.view(members, new_mbrs, old_mbrs);
			log.debug("View Changed "+new_mbrs);
		}
	};
	/**
	 * @see com.zenrevan.component.cache.ICachedMapManagement#get(String)
	 */
	public java.lang.Object get(String key) {
		// Fails with NullPointerException if init has not run, since table is still null.
		return table.get(key) ;
	}
	
	/**
	 * @see com.zenrevan.component.cache.ICachedMapManagement#keys()
	 */
	public Enumeration keys() {
		return table.keys() ;
	}
	
	/**
	 * @see com.zenrevan.component.cache.ICachedMapManagement#getMembers()
	 */
	public List getMembers() {
		return members;
	}
	
	/**
	 * Goes through the replicated table rather than a local map, so the entry is shared with the
	 * group.
	 */
	public void put(String key, Serializable data) {
		table.put(key, data);
	}
	
	public void clear() {
	}
	
	public void putAll(Map map) {
		table.putAll(map);
	}


	public void remove(String key) {
		table.remove(key) ;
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

/*
 * Keeps a path-addressed tree of serializable values replicated through a JGroups DistributedTree.
 * The channel name and properties are set before init, which builds the tree, attaches a logging
 * listener and a membership listener, starts it and snapshots the members. Reads and writes
 * delegate to the tree, with each child path formed as parent path, slash, then name. View changes
 * fold into members through the static view helper, which the map cache reuses.
 */
package com.zenrevan.component.cache.internal;

import com.zenrevan.base.SystemException;
import com.zenrevan.component.cache.ICachedTreeManagement;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.hivemind.events.RegistryShutdownListener;
import org.jgroups.blocks.DistributedTree;

public class JGroupsCachedTreeManagement implements ICachedTreeManagement, RegistryShutdownListener {
	private Log log = LogFactory.getLog(JGroupsCachedTreeManagement.class);

	private String channelProperties;
	private String channelName;
	private DistributedTree tree ;
	private List members ;
	
	public JGroupsCachedTreeManagement() {
		channelProperties = null;
		channelName = null;
		tree = null;
		members = null;
	}
	
	public void init(){		
		try {
			// The listeners are attached before start so that they are already in place once the
			// tree runs.
			this.tree = new DistributedTree(this.channelName, this.channelProperties);
			this.tree.addDistributedTreeListener(new TreeListener());
			this.tree.addViewListener(new MemberListener());

			this.tree.start();
			this.members = this.tree.getChannel().getView().getMembers();
		} catch (Exception ex) {
			throw new SystemException(ex);
		}
	}

	public void registryDidShutdown() {
		if(tree != null){
			tree.stop();
		}
	}
	
	public Object get(String fqn){		
		return tree.get(fqn);
	}
	
	public void put(String fqn, Serializable data){
		tree.add(fqn, data);
	}
	
	/**
	 * Each entry goes to its own child node: fqn /a with key b lands at /a/b. A non-String key or
	 * a non-Serializable value throws ClassCastException.
	 */
	public void putAll(String fqn, Map map){
		for (Iterator it = map.keySet().iterator(); it.hasNext();){
			String key = (String) it.next();
			tree.add(fqn + "/" + key, (Serializable)map.get(key));		
		}
	}
	public Map getChildren(String fqn){
		Vector names = tree.getChildrenNames(fqn);
		
		Map children = new HashMap();
		// Walks the names from last to first; the order does not matter because the result is a
		// HashMap keyed by child name.
		for (int i=names.size(); i>0; i--){	
			String key = (String)names.get(i-1);
			children.put(key, tree.get(fqn + "/" + key));	
		}
		return children;
	}
	
	
	public void remove(String fqn){
		tree.remove(fqn);		
	}
	
	
	public List getMembers() {
		return members;
	}
	
	private class TreeListener implements DistributedTree.DistributedTreeListener {
		public void nodeAdded(String fqn, Serializable element) {
			log.debug(fqn+": "+element);
		}		 
		public void nodeModified(String fqn, Serializable old_element, Serializable new_element) {
			log.debug(fqn+": "+old_element+" > "+new_element);
		}		 
		public void nodeRemoved(String fqn) {
			log.debug(fqn);
		}
	}
	
	// JGroups passes the members that joined and those that left: the view is kept from them
	private class MemberListener implements DistributedTree.ViewListener {
		public void viewChange(Vector new_mbrs, Vector old_mbrs) {
			log.debug(new_mbrs);
			members = view(members, new_mbrs, old_mbrs);
		}
	}

	/**
	 * Drops departed members, then moves each joined one to the end without duplicates. For
	 * members [A,B,C], joined [D,B] and left [C]: the first removal gives [A,B], the second gives
	 * [A], and the add gives [A,D,B]. A null list starts empty.
	 */
	static List view(List members, Vector joined, Vector left) {
		Vector view = members == null ? new Vector() : new Vector(members);
		view.removeAll(left);
		view.removeAll(joined);
		view.addAll(joined);
		return view;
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

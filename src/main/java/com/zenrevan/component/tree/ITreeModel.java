package com.zenrevan.component.tree;

import java.util.Collection;

/**
 * <p> 트리의 데이터 정보를 대한 컴포넌트</p>
 */
public interface ITreeModel {
	/**
	 * May return null. TreeTag then writes an empty list.
	 */
	public Object getRoot(String rootId);
	
	/**
	 * Null or empty means the node is a leaf.
	 */
	public Collection getChildren(Object parent);
}

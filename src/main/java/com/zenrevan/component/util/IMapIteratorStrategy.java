/*
 * Callback that BaseUtils.iterateMap applies to each key of a map with its current value.
 */
package com.zenrevan.component.util;

import java.util.Map;

public interface IMapIteratorStrategy {
	
	public void iterate(Map map, Object key, Object value);
	
}

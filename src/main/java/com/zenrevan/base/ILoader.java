/*
 * Contract for a source that loads its data either as a map or as a collection.
 */
package com.zenrevan.base;

import java.util.Collection;
import java.util.Map;

public interface ILoader {

	Map loadMap();
	Collection loadCollection();
}

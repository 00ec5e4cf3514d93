/*
 * Holds the process-wide IRegistry behind static methods. It starts as an EmptyRegistry, whose
 * calls all throw, until init installs a plugin registry or a HiveMindRegistry; destroy shuts that
 * registry down and puts an EmptyRegistry back, so init can run again.
 */
package com.zenrevan.base;

import com.zenrevan.component.util.BaseUtils;

public final class ComponentRegistry {

	private static IRegistry registry = new EmptyRegistry();
	
	private ComponentRegistry() {}

	public static boolean isStarted() {
		return !(registry instanceof EmptyRegistry);
	}

	public static void init(String config) {

		// An init call made while a registry is started is ignored, along with its config.
		if (isStarted())
			return;
		
		registry = (IRegistry)BaseUtils.getPlugin(IRegistry.class);
		if (registry == null)
			registry = new HiveMindRegistry();
		
		registry.init(config);
	}

	public static void refresh(Class klass) {

		Object component = lookup(klass);
		if (component instanceof IRefreshable) {
			((IRefreshable)component).refresh();
			return;
		}

		// Reached for a null lookup result or for any component that does not implement
		// IRefreshable.
		throw new IllegalArgumentException("SKCC_1014");
	}
	
	public static void refresh(Class klass, String id) {

		Object component = lookup(klass, id);
		if (component instanceof IRefreshable) {
			((IRefreshable)component).refresh();
			return;
		}

		throw new IllegalArgumentException("SKCC_1014");
	}

	/**
	 * Calling destroy before init reaches EmptyRegistry.destroy, which throws.
	 */
	public static void destroy() {
		if (registry != null) {
			registry.destroy();
			registry = new EmptyRegistry();
		}
	}

	public static <T> T lookup(Class<T> klass) {
		return (T) registry.lookup(klass);
	}

	public static <T> T lookup(Class<T> klass, String id) {
		return (T) registry.lookup(klass, id);
	}
}

/*
 * Adapts an Apache HiveMind registry to IRegistry. init builds it from HiveMind's default module
 * descriptors plus the XML module descriptor at configPath. lookup finds framework classes by a
 * derived service id and all other classes by service interface.
 */
package com.zenrevan.base;

import java.util.Locale;

import org.apache.hivemind.ClassResolver;
import org.apache.hivemind.ModuleDescriptorProvider;
import org.apache.hivemind.Registry;
import org.apache.hivemind.impl.DefaultClassResolver;
import org.apache.hivemind.impl.RegistryBuilder;
import org.apache.hivemind.impl.XmlModuleDescriptorProvider;

public class HiveMindRegistry implements IRegistry {

	protected Registry registry;

	public void init(String configPath) {

		RegistryBuilder builder = new RegistryBuilder();

		ClassResolver classResolver = new DefaultClassResolver();
		ModuleDescriptorProvider provider = new XmlModuleDescriptorProvider(classResolver, configPath);
		
		builder.addDefaultModuleDescriptorProvider();
		builder.addModuleDescriptorProvider(provider);

		// The registry is built with a Korean locale.
		registry = builder.constructRegistry(Locale.KOREAN);
	}

	public void destroy() {

		// The null check makes destroy do nothing before init or after an earlier destroy.
		if (registry != null) {
			registry.shutdown();
			registry = null;
		}
	}

	public Object lookup(Class klass) {
		
		String klassName = klass.getName();
		// Framework classes are looked up by id: DEFAULT_MODULE plus the simple name, with the dot
		// kept. For example, com.zenrevan.framework.core.IRequest becomes com.zenrevan.component.IRequest.
		// Other classes are looked up by type.
		if (klassName.startsWith(Constants.DEFAULT_MODULE) || klassName.startsWith("com.zenrevan.framework")) {

			// lastIndexOf points at the final dot, so the substring starts with it and the append
			// needs no separator.
			klassName = klassName.substring(klassName.lastIndexOf("."));
			return lookup(klass, new StringBuffer(Constants.DEFAULT_MODULE).append(klassName).toString());
		}

		return registry.getService(klass);
	}

	public Object lookup(Class klass, String id) {
		return registry.getService(id, klass);
	}
}

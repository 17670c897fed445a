package wmt.common.framework;

import unnamed.Preconditions;

/**
 * NamedConfig is a descriptor with a name and a registry.
 */
public final class NamedConfig implements Descriptor {
	private final String name;
	private final ComponentRegistry settings;
	
	
	/**
	 * The NamedConfig constructor takes the registry from the given descriptor.
	 */
	public NamedConfig(Descriptor descriptor, String name) {
		// The name is checked for null in the other constructor, but the descriptor is
		// dereferenced first.
		this(name, descriptor.getSchema());
	}
	
	
	/**
	 * The NamedConfig constructor stores the name and the registry.
	 */
	public NamedConfig(String name, ComponentRegistry settings) {
		// Both arguments are checked, so getName and getSchema never return null.
		Preconditions.check(name, settings);
		
		this.name = name;
		this.settings = settings;
	}


	public final String getName() {
		return name;
	}
	
	
	public final ComponentRegistry getSchema() {
		return settings;
	}
}

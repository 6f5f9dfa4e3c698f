package org.lorrilor.weavers;

import org.lorrilor.annotations.Adaptable;
import org.lorrilor.registry.InterfaceProvider;
import org.lorrilor.registry.TransitiveAdapterRegistry;

/**
 * Weaver implementation that creates proxies for a bean thats contain adapter types
 *
 */
public class AnnotationWeaver extends RegistryWeaver {
    
	public AnnotationWeaver(TransitiveAdapterRegistry registry, InterfaceProvider interfaceProvider) {
		super(registry, interfaceProvider);		
	}

	@Override
	public boolean filter(Class<?> type) {
		return type.isAnnotationPresent(Adaptable.class);
	}

}

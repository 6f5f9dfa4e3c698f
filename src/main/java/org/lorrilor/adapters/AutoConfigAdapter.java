package org.lorrilor.adapters;

import java.lang.reflect.Constructor;
import java.lang.reflect.Type;

import org.lorrilor.exceptions.AdapterConfigurationException;
import org.lorrilor.registry.TransformerRegistry;

/**
 * This class provides auto configuration.  It resolves I from the single
 * interface of the factory class and C from its constructors, and stores them
 * with the AbstractAdapter methods from() and to()
 */
public abstract class AutoConfigAdapter<I, C>
		extends AbstractAdapter<I, C> {

	private Class<?> factory;
		
	public AutoConfigAdapter(Class<?> factory) {
		this.factory = factory;
	}
	
	protected Class<?> getFactory() {
		return factory;
	}
	
	@Override
	public Type from() {
		Type from = super.from();
		
		if (from == null && factory != null) {
			boolean resolved = false;
			for (Constructor<?> c : factory.getConstructors()) {
				Class<?>[] params = c.getParameterTypes();
				if (params.length == 1) {
					if (resolved) {
						throw new AdapterConfigurationException(
							"Could not resolve type information for C in class " +
							factory +
							" the adapter must only declare one single arg" +
							" constructor or manually declare the type of C");
					} else {
						from = params[0];
						resolved = true;
					}
				} else if ((params.length == 2 && 
						params[1].isAssignableFrom(TransformerRegistry.class))) {
					from = params[0];
					resolved = true;
				}
			}
			
			if (!resolved) {
				throw new AdapterConfigurationException(
						"Could not resolve type information for C in class " +
						getFactory() +
						" no suitable suitable single arg constructors found");
			}
			
			//cache the type. so that this logic will not need to continuously execute
			from(from);
		} 
				
		return from;
	}

	@Override
	public Type to() {
		Type to = super.to();
		
		if (to == null && getFactory() != null) {
			Class<?>[] interfaces = factory.getInterfaces();
			if (interfaces.length == 1) {
				to = interfaces[0];
			} else {
				throw new AdapterConfigurationException(
						"Could not resolve type information for I in class " +
						getFactory() + 
						" the adapter must implement only one interface or " +
						"manually declare the type of I"); 
			}
			to(to);
		}
		
		return to;
	}
	

	protected void setFactory(Class<?> factory) {
		this.factory = factory;
	}
}

/*
 * An AdapterBean that also holds a factory class, exposed through final accessors subclasses
 * cannot override.
 */
package org.lorrilor.adapters;

public abstract class AdapterFactoryBean<I, C>
		extends AdapterBean<I, C> {

	private Class<?> factory;

	public AdapterFactoryBean(Class<?> factory) {
		this.factory = factory;
	}
	
	public final Class<?> getFactory() {
		return factory;
	}
	
	public final void  setFactory(Class<?> factory) {
		this.factory = factory;
	}
}

/*
 * Collects a factory class plus target and context classes, then builds a JAdapter; to and from
 * may be called in any order, and any left null are later inferred from the factory by JAdapter.
 */
package org.lorrilor.adapters;

import org.lorrilor.Adapter;
import org.lorrilor.JAdapter;

public class AdapterBuilder<T, U, V> {
	
	private Class<T> factory;
	private Class<U> to;
	private Class<V> from;
	
	public AdapterBuilder(Class<T> factory) {
		this.factory = factory;
	}
	
	@SuppressWarnings("unchecked")
	public AdapterBuilder to(Class<U> to) {
		this.to = to;
		return this;
	}
	
	@SuppressWarnings("unchecked")
	public AdapterBuilder from(Class<V> from) {
		this.from = from;
		return this;
	}
	
	public Adapter build() {
		return new JAdapter<U, V>(factory, to, from);
	}
	

}

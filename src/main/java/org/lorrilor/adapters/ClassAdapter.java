package org.lorrilor.adapters;

import java.lang.reflect.Type;

import org.lorrilor.Adapter;
import org.lorrilor.JAdapter;
import org.lorrilor.registry.TransformerRegistry;

public class  ClassAdapter
		implements Adapter<Adapter<?, ?>, Class<?>> {

	private TransformerRegistry transformers;
	
	public ClassAdapter() {
		
	}
	
	public ClassAdapter(TransformerRegistry transformers) {
		this.transformers = transformers;
	}
	
	/**
	 * Each call builds a new JAdapter with no registry.
	 */
	public Adapter transform(Class context) {
		return new JAdapter(context);
	}
	
	@Override
	public Type from() {
		return Class.class;
	}

	@Override
	public Type to() {
		return Adapter.class;
	}

}

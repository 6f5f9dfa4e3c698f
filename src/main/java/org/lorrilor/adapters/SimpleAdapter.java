/*
 * Delegates conversion to a supplied Transformer; without one, transform throws unless
 * AbstractAdapter's pass-through applies. The to and from fields, when set by subclasses, take
 * precedence over types set through AbstractAdapter, including for that pass-through check.
 */
package org.lorrilor.adapters;

import java.lang.reflect.Type;

import org.lorrilor.Transformer;

public class SimpleAdapter<T, F> 
		extends AdapterBean<T, F>{
	
	protected Class<T> to;
	protected Class<F> from;
	private Transformer<T, F> transformer;
	
	public SimpleAdapter() {
		
	}
	
	public SimpleAdapter(Transformer<T, F> transformer) {
		this.transformer = transformer;
	}
	
	@Override
	public T doTransform(F context, Type type) { 
		if (transformer != null) {
			return transformer.transform(context);
		} else {
			throw new UnsupportedOperationException("transform is not implemented by this adapter");
		}
	}
	
	public Type from() {
		return from == null ? super.from() : from;
	}
	
	public Type to() {
		return to == null ? super.to() : to;
	}
}

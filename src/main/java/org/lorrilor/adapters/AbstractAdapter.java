package org.lorrilor.adapters;

import java.lang.reflect.Type;

import org.lorrilor.Adapter;

/**
 * This class provides some simple conveniences and utilities for an adapter
 * implementation.  It guards the TO type so that the Adapter may be
 * short-circuited if the type is a super of the CONTEXT type and it provides
 * a convenience method resultOrSelf which permits auto-checking a result to see
 * if it implements the intended target type.
 */
public abstract class AbstractAdapter<T, F>
	implements Adapter<T, F> {

	private Type from;
	private Type to;
	
	/**
	 * The classes are stored as Types, and from() and to() return them as given.
	 */
	public AbstractAdapter(Class<F> from, Class<T> to) {
		this.from = from;
		this.to = to;
	}
	
	/**
	 * Leaves both types null, to be set through from() and to() or resolved by subclasses.
	 */
	public AbstractAdapter() {
		
	}
	
	/**
	 * from(Type from) configures the from type for this adapter.
	 * @param from The type to use as the from type.
	 * @return Returns this adapter instance
	 */
	public AbstractAdapter<T, F> from(Type from) {
		this.from = from;
		return this;
	}
	
	/**
	 * to(Type to) configures the to type for this adapter.  If the context is
	 * already an instance of the "to" type, transform returns it unchanged.
	 * @param to The type to use as the to type.
	 * @return Returns this adapter instance
	 */
	public AbstractAdapter<T, F> to(Type to) {
		this.to = to;
		return this;
	}
	
	public Type from() {
		return from;
	}
	
	public Type to() {
		return to;
	}
	
	/**
	 * The short-circuit needs to() to be a Class; for a ParameterizedType or null, doTransform
	 * always runs. A null context is never an instance, so it always goes to doTransform.
	 */
	public T transform(F context) {
		Type type = to();
		if (type instanceof Class<?>) {
			Class<?> typeClass = (Class<?>)type;
			if (typeClass.isInstance(context)) {
				return (T)context;
			}
		}
		
		return doTransform(context, type);
	}
	
	/**
	 * The default throws, so every subclass that reaches doTransform must override it.
	 */
	protected T doTransform(F f, Type type) { 
		throw new UnsupportedOperationException("Adapter template method not implemented");
	}
	
	/**
	 * resultOrSelf provides a simple utility so that you can set variable
	 * "result" to whatever you think is the result of the invocation.
	 * If the result implements the TO type it will be returned.  If not
	 * this method will return the self instance so that you can make 
	 * some allowance for another result from your adapter or do some
	 * auto-modification on the adapter instance (ie add a transformer.)
	 * @param type The TO type, which must be a Class.
	 * @param result A temp variable used for storing your idea of a result.
	 * @param self The self instance for this adapter.
	 * @return Will return result or self.
	 */
	@SuppressWarnings("unchecked")
	protected T resultOrSelf(Type type, Object result, Object self) {
		// A null result falls back to self, since isInstance(null) is false.
		if (type instanceof Class<?>) {
			Class<?> klass = (Class<?>)type;
			return klass.isInstance(result) ? (T)result : (T)self;
		}
		throw new IllegalArgumentException("type must be Class");
	}
}

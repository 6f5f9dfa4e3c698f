/*
 * Fixes the from and to classes at construction, trying in turn the type arguments of a generic
 * subclass, an annotation on the factory, then the factory's single interface and single
 * one-argument constructor. transform finds the factory's public constructor taking the from class
 * and delegates to a SingleArgTransformer, building a new one on every call.
 */
package org.lorrilor.adapters;

import java.lang.reflect.Constructor;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import org.lorrilor.Adapter;
import org.lorrilor.JAdapter;
import org.lorrilor.Transformer;
import org.lorrilor.exceptions.AdapterConfigurationException;

public class ReflectiveAdapter<T, R>
	implements Adapter<T, R> {
	
	private Class<?> factory;
	private transient Transformer<T, R> transformer;
	
	private Class<R> to;
	private Class<T> from;
	
	public ReflectiveAdapter() {
		this(null);
	}
	
	public ReflectiveAdapter(Class<?> factory) {
		this.factory = factory;
		init();
	}
	
	private void init() {
		// Only a subclass that declares type arguments for ReflectiveAdapter yields a
		// ParameterizedType here.
		Type type = getClass().getGenericSuperclass();
		
		if (type instanceof ParameterizedType) {
			initGeneric();
		} else {
			if (factory != null) {
				org.lorrilor.annotations.Adapter annotation =
					factory.getAnnotation(org.lorrilor.annotations.Adapter.class);
				if (annotation != null) {
					initAnnotation(annotation);
					// Returns before the null check, so annotation values are used as given.
					return;
				} else {
					initInterface();
				}
			} 
		}
		
		// Also reached with a null factory and no generic subclass, so that setup always throws.
		if (to == null || from == null)
			throw new AdapterConfigurationException("Adapter class must provide ParameterizedType.");
	}

	private void initInterface() {
		Class<?>[] interfaces = factory.getInterfaces();
		
		if (to == null && interfaces.length == 1) {
			to = Adapters.getClass(interfaces[0]);
		}
		
		if (from == null) {
			boolean found = false;
			for (Constructor<?> c : factory.getConstructors()) {
				Class<?>[] params = c.getParameterTypes();
				// Two public one-argument constructors throw; none leaves from null, which init
				// then rejects.
				if (params.length == 1) {
					if (found) {
						throw new AdapterConfigurationException("Found multiple options for 'from' attribute.");
					} else {
						found = true;
						from = Adapters.getClass(params[0]);
					}
				}
			}
		}
	}
	
	private void initAnnotation(org.lorrilor.annotations.Adapter annotation) {
		to = Adapters.getClass(annotation.to());
		from = Adapters.getClass(annotation.from());
	}
	
	@SuppressWarnings("unchecked")
	private void initGeneric() {
		ParameterizedType params = (ParameterizedType)getClass().getGenericSuperclass();
		Type[] types = params.getActualTypeArguments();
		// The first type argument becomes to and the second from.
		if (types.length == 2) {
			to = Adapters.getClass(types[0]);
			from = Adapters.getClass(types[1]);
		}
	}

	@Override
	public Type from() {
		return from;
	}

	@Override
	public Type to() {
		return to;
	}

	@SuppressWarnings("unchecked")
	@Override
	public T transform(R context) {
		try {
			// Each call looks up the constructor again and overwrites the stored transformer.
			transformer = new JAdapter.SingleArgTransformer<T, R>((Constructor<T>)factory.getConstructor(from));
		} catch (NoSuchMethodException e) {
			throw new UnsupportedOperationException("whoa dunno");
		}
		return transformer.transform(context);
	}
}

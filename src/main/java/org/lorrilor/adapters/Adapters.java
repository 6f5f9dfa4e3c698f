/*
 * Static helpers that reduce a reflective Type to its raw Class and test objects or return types
 * against a target; both checks are false unless the target is a plain Class.
 */
package org.lorrilor.adapters;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class Adapters {
	
	private Adapters() {	}
	
	@SuppressWarnings("unchecked")
	static <T> Class<T> getClass(Type type) {
		if (type == null)
			return null;
		else if (type instanceof Class<?>)
			return (Class<T>)type;
		else if (type instanceof ParameterizedType) {
			Type raw = ((ParameterizedType)type).getRawType();
			return Adapters.<T>getClass(raw);
		} else {
			throw new UnsupportedOperationException("unknown type " + type.getClass());
		}
	}
	
	static public boolean isInstance(Class<?> returnType, Type type) {
		return  (type instanceof Class) &&
				getClass(type).isAssignableFrom(returnType);
	}
	
	static public boolean isInstance(Object instance, Type type) {
		return (type instanceof Class) && getClass(type).isInstance(instance);
	}
}

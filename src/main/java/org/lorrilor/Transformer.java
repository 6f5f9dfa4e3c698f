package org.lorrilor;

/**
 * Transforms an object of one type into an object of another type.
 * @param <T> The type of object this transformer produces.
 * @param <F> The type of object this transformer accepts.
 */
public interface Transformer<T, F> {
	/**
	 * AbstractAdapter returns the context unchanged when it already has the target type.
	 */
	T transform(F context);
}

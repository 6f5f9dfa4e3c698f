package org.lorrilor;

/**
 * A call taking a single argument which may throw any exception.
 * @param <T> The type of object which this callable returns
 * @param <A> The type of argument this callable accepts.
 */
public interface Callable<T, A> {
	/**
	 * Invoked with one argument; any checked exception propagates to the caller.
	 */
	T call(A argument) throws Exception;
}

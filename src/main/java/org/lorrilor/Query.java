/*
 * Holds items in a private list that is copied on construction, so no query shares its list with
 * another. append, prepend and map each build a fresh Query. xor wraps the items in one dynamic
 * proxy that falls through them in order, skipping the chosen exception type.
 */
package org.lorrilor;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * An ordered, unchanging sequence of items. prepend, append and map return new queries and leave
 * this one as it is.
 * @param <T> The type of the items.
 */
public class Query<T> implements Iterable<T> {

	private final List<T> items;

	@SafeVarargs
	public Query(T... items) {
		this(Arrays.asList(items));
	}

	public Query(Iterable<? extends T> items) {
		// Copying here keeps append's addAll from reaching the list of the query or collection it
		// was built from.
		this.items = new ArrayList<T>();
		for (T item : items) {
			this.items.add(item);
		}
	}

	public Iterator<T> iterator() {
		return items.iterator();
	}

	/**
	 * @return a new query of the other query's items followed by this query's items.
	 */
	public Query<T> prepend(Query<T> other) {
		// Delegating to other.append gives other's items first. For ["a"].prepend(["b"]) that is
		// ["b", "a"].
		return other.append(this);
	}

	/**
	 * @return a new query of this query's items followed by the other query's items.
	 */
	public Query<T> append(Query<T> other) {
		// The copy constructor makes result own a new list, so adding other's items leaves both
		// inputs as they were.
		Query<T> result = new Query<T>(items);
		result.items.addAll(other.items);
		return result;
	}

	/**
	 * @return a new query of each item transformed.
	 */
	public <R> Query<R> map(Transformer<R, ? super T> transformer) {
		List<R> result = new ArrayList<R>();
		for (T item : items) {
			result.add(transformer.transform(item));
		}
		return new Query<R>(result);
	}

	/**
	 * Returns a T whose calls try the items in order. An item throwing the given exception type is
	 * passed over; the first that returns gives the result, and any other exception propagates.
	 * When every item throws that type, the last such exception is thrown.
	 */
	@SuppressWarnings("unchecked")
	public T xor(final Class<? extends Exception> passOver) {
		// The proxy takes the class loader and interfaces of the first item's runtime class. An
		// empty query therefore fails here, and only interface methods of that class can be called
		// through the result.
		Class<?> type = items.get(0).getClass();
		return (T)Proxy.newProxyInstance(type.getClassLoader(), type.getInterfaces(), (proxy, method, args) -> {
			Throwable last = null;
			for (T item : items) {
				try {
					// Method.invoke wraps whatever the item throws in InvocationTargetException,
					// so the real exception is unwrapped from its cause before it is tested.
					return method.invoke(item, args);
				} catch (InvocationTargetException e) {
					last = e.getCause();
					if (!passOver.isInstance(last)) {
						throw last;
					}
				}
			}
			// It is reached only when every item threw the passOver type, so last holds the final
			// one of those.
			throw last;
		});
	}
}

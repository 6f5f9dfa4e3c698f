/*
 * Keeps the graph closed under composition by joining each new edge x to y with the paths that
 * leave y and enter x.
 */
package org.lorrilor.graph;

import org.lorrilor.Query;

public class TransitiveClosure<T, U> extends Graph<T, Query<U>> {
	
	@Override
	public final void insert(T x, T y, Query<U> edge) {
		if (put(x, y, edge)) {
			for (T t : from(y)) {
				Query<U> u = get(y, t);
				put(x,  t, edge.prepend(u));
			}
			for (T t : to(x)) {
				Query<U> u = get(t, x);
				insert(t, y, edge.append(u));
			}
		}
	}
}

/*
 * Directed graph held as an adjacency map of rows, where insert and put set an edge only while its
 * slot is still null, and size counts those first writes.
 */
package org.lorrilor.graph;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Adjacency map: rows.get(from).get(to) holds the edge value, and a null value counts as no
 * edge.
 */
public class Graph<T, U> {
	private Map<T, Map<T, U>> rows;
	private int edgeCount = 0;
	
	public Graph() {
		this(new HashMap<T, Map<T, U>>());
	}
	public Graph(Map<T, Map<T, U>> rows) {
		this.rows = rows;
	}
	public void insert(T x, T y, U edge) {
		put(x, y, edge);
	}
	public final Iterable<T> from(T t) {
		return rows.get(t).keySet();
	}
	
	public final Iterable<T> to(final T t) {
		Map<T, U> row = rows.get(t);
		if (row == null) {
			return new ArrayList<T>();
		} else {
			List<T> list = new ArrayList<T>(row.size());
			for (T key : rows.keySet()) {
				if (rows.get(key).get(t) != null) {
					list.add(key);
				}
			}
			return list;
		}
	}
	public final U get(final T from, final T to) {
		// Reading creates empty rows for both endpoints, so put can write into rows.get(from) and
		// later row scans find both nodes.
		if (!rows.containsKey(to)) {
			rows.put(to, new HashMap<T, U>());
		}
		Map<T, U> fromRow = rows.get(from);
		if (fromRow == null) {
			rows.put(from, new HashMap<T, U>());
			return null;
		} else {
			return fromRow.get(to);
		}
	}
	
	public final int size() {
		return edgeCount;
	}
	
	protected final boolean put(final T from, final T to, final U u) {
		// Only a null slot is filled, so put(a,b,e1) then put(a,b,e2) keeps e1, returns false and
		// leaves size at 1.
		if (get(from, to) == null) {
			rows.get(from).put(to, u);
			edgeCount += 1;
			return true;
		} else {
			return false;
		}
	}
}

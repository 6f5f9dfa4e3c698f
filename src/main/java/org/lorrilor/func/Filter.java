/*
 * Predicate whose filter result decides which items FilterIterator passes on.
 */
package org.lorrilor.func;

public interface Filter<T> {
  boolean filter(T item);
}

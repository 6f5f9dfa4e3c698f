/*
 * Iterator over only the items of an iterable that its filter accepts, reading one item ahead so
 * that hasNext answers without consuming input; remove is not supported.
 */
package org.lorrilor.func;

import java.util.Iterator;

public class FilterIterator<T> implements Iterator<T> {

  private Iterator<? extends T> iterator;
  private Filter<T> filter;
  private boolean hasNext = false;
  private T next = null;

  public FilterIterator(Iterable<? extends T> iterable, Filter<T> filter) {
    this.iterator = iterable.iterator();
    this.filter = filter;
    // Prefetching here makes hasNext correct before the first call to next.
    forward();
  }

  protected void forward() {
    hasNext = false;
    while (!hasNext && iterator.hasNext()) {
      final T current = iterator.next();
      // A null filter accepts every item.
      if (filter == null || filter.filter(current)) {
        next = current;
        hasNext = true;
      }
    }
  }

  public T next() {
    final T ret = next;
    forward();
    return ret;
  }

  public boolean hasNext() {
    return hasNext;
  }

  public void remove() {
    throw new UnsupportedOperationException();
  }
}

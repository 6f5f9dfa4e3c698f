/*
 * Single-argument function that takes an A and returns a T.
 */
package org.lorrilor.func;

public interface Function<T, A> {
  public T call(A arg);
}

/*
 * Immutable holder of two values of independent types, read through x() and y().
 */
package org.lorrilor.func;

/**
 * Two values, x and y; the key and value when Pairs builds a map.
 */
public class Pair<K, V> {

  private final K x;
  private final V y;

  public Pair(K x, V y) {
    this.x = x;
    this.y = y;
  }

  public K x() {
    return x;
  }

  public V y() {
    return y;
  }
}

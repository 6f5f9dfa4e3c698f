package org.lorrilor.func;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * Static factories for Pair and for maps built from pairs.
 */
public class Pairs {

  /**
   * Throwing here also stops construction through reflection.
   */
  private Pairs() {
    throw new AssertionError("not to be instatiated");
  }

  /**
   * A later pair with an equal key overwrites an earlier one; no pairs gives an empty map.
   */
  public static <K, V> Map<K, V> map(Pair<? extends K, ? extends V>... pairs) {
    final Map<K, V> map = new HashMap<K, V>();
    for (Pair<? extends K, ? extends V> pair : pairs) {
      map.put(pair.x(), pair.y());
    }
    return map;
  }

  /**
   * TreeMap orders by natural key order, so keys must be mutually Comparable and non-null or put
   * throws.
   */
  public static <K, V> Map<K, V> orderedMap(Pair<? extends K, ? extends V>... pairs) {
    final Map<K, V> map = new TreeMap<K, V>();
    for (Pair<? extends K, ? extends V> pair : pairs) {
      map.put(pair.x(), pair.y());
    }
    return map;
  }

  public static <K, V> Pair<K, V> pair(K k, V v) {
    return new Pair<K, V>(k, v);
  }

  /**
   * Create a pair. In DSL context, this method provides a
   * means of coding more succintly, so that:<br>
   * <code>
   * Pair<List<Integer>, String> = __(Arrays.asList(1,2,3), "abc")
   * </code><br>
   * instead of the more verbose:<br>
   * <code>
   * Pair<List<Integer>, String> = pair(Arrays.asList(1,2,3), "abc")
   * </code>
   * 
   * @param k left value
   * @param v right value
   * @return the pair, {@code <k,v>}
   */
  public static <K, V> Pair<K, V> __(K k, V v) {
    return new Pair<K, V>(k, v);
  }
}

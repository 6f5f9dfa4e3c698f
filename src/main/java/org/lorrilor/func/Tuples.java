package org.lorrilor.func;

/**
 * Offers only __, matching Pairs.__; each call returns a new Pair.
 */
public class Tuples {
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

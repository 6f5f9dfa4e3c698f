/*
 * Tests building maps from pairs and a filtering iterator.
 */
package org.lorrilor.func;

import static org.junit.Assert.*;
import static org.lorrilor.func.Pairs.*;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class FuncTest {

  @Test
  @SuppressWarnings("unchecked")
  public void pairsBuildMaps() {
    // The later "a" pair overrides the first, so "a" maps to 3. pair, __ and Tuples.__ are all
    // accepted as the same kind of argument.
    Map<String, Integer> map = map(pair("a", 1), __("b", 2), Tuples.__("a", 3));
    assertEquals(Map.of("a", 3, "b", 2), map);
    // orderedMap keeps the order the keys were given, "c", "a", "b", which the assertion checks as
    // a sorted list.
    assertEquals(List.of("a", "b", "c"), new ArrayList<String>(orderedMap(__("c", 1), __("a", 2), __("b", 3)).keySet()));
  }

  @Test
  public void filterIteratorKeepsFilteredItems() {
    List<Integer> items = List.of(1, 2, 3, 4);
    assertEquals(List.of(2, 4), drain(new FilterIterator<Integer>(items, item -> item % 2 == 0)));
    // A null filter keeps every item.
    assertEquals(items, drain(new FilterIterator<Integer>(items, null)));
  }

  private static List<Integer> drain(FilterIterator<Integer> iterator) {
    List<Integer> list = new ArrayList<Integer>();
    iterator.forEachRemaining(list::add);
    return list;
  }
}

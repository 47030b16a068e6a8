/*
 * Sorts two parallel arrays by quicksort on the keys. Each time a key moves, the value at the same
 * index is swapped too, so every key keeps its value.
 */
package com.obvelin.uml.ui;

import java.util.Comparator;

import org.eclipse.core.runtime.Assert;

/**
 * Maintains two arrays of keys and values
 * Sorts keys and values according to the comparator order of keys
 */
public class KeyValueSorter {
  
  private Comparator comparator;
  
  /**
   * Create sorter with natural key order
   * @param ignoreCase
   */
  public KeyValueSorter (final boolean ignoreCase) {
    // The default comparator casts both keys to String, so other key types fail with
    // ClassCastException.
    comparator = new Comparator () {
      private boolean caseInsensitive = ignoreCase;
      public int compare (Object arg0, Object arg1) {
      	return caseInsensitive ? ((String)arg0).compareToIgnoreCase ((String)arg1) : ((String)arg0).compareTo ((String)arg1);
      }};
  }
  
  public KeyValueSorter (Comparator comparator) {
    this.comparator = comparator;
  }
  
  public void sort (Object[] keys, Object[] values) {
    Assert.isTrue (keys != null && values != null, "Either keys or values in null");
    // Zero or one key is already sorted. The values array must be at least as long as the keys
    // array.
    if (keys.length <= 1) 
      return;
    quickSort (keys, values, 0, keys.length - 1);
  }

  private void quickSort (Object[] keys, Object[] values, int lo0, int hi0) {
    int lo = lo0;
    int hi = hi0;
    Object mid;

    // The pivot is the middle key's value. For keys b,a with values 2,1, lo and hi stop at 0 and
    // 1; one swap gives a,b and 1,2, and neither side recurses.
    mid = keys[ ( lo0 + hi0) / 2];
    
    while ( lo <= hi) {
      while (comparator.compare (keys[lo], mid) < 0) {
      	++lo;
      }

      while (comparator.compare (mid, keys[hi]) < 0) {
      	--hi;
      }

      if ( lo <= hi) {
        swap (keys, lo, hi);
        swap (values, lo, hi);
        ++lo;
        --hi;
      }
    }
    
    if ( lo0 < hi) {
      quickSort (keys, values, lo0, hi);
    }
    
    if ( lo < hi0) {
      quickSort (keys, values, lo, hi0);
    }
  }

  private static final void swap (Object[] items, int i, int j) {
    Object v = items[i];
    items[i] = items[j];
    items[j] = v;
  }
}

/*
 * Orders layout items by the squared distance stored for each in the map, smallest first; both
 * items must have an entry in the map.
 */
package com.obvelin.uml.reverse;

import java.util.Comparator;
import java.util.HashMap;

class DistanceComparator implements Comparator
{
  DistanceComparator(NodeLayout layout, HashMap distances)
  {
    this.layout = layout;
    this.distances = distances;
  }

  public int compareDistance(LayoutItem item1, LayoutItem item2)
  {
    return Double.compare(((Double)this.distances.get(item1)).doubleValue(), ((Double)this.distances.get(item2)).doubleValue());
  }

  final NodeLayout layout;
  private final HashMap distances;
  public int compare(Object first, Object second)
  {
	return compareDistance((LayoutItem) first, (LayoutItem) second);
  }
}

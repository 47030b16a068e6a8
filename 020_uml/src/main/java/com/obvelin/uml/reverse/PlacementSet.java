/*
 * Carries the loose nodes and the groups that CompositeLayout places in rows, and measures the
 * widest of them so that the row width fits the largest element.
 */
package com.obvelin.uml.reverse;

import com.obvelin.uml.common.bridges.IGraphicalBridge;

import java.util.Iterator;
import java.util.Vector;

import org.eclipse.draw2d.geometry.Dimension;

class PlacementSet
{
  public Vector nodes;
  public Vector groups;
  final CompositeLayout owner;

  public PlacementSet(CompositeLayout compositeLayout, Vector nodes,
      Vector groups)
  {
    super();
    owner = compositeLayout;
    this.nodes = nodes;
    this.groups = groups;
  }

  /**
   * Returns the largest getSize width over groups and nodes, or 0 when both are empty, so the row
   * width then falls to 50 or the bounds width.
   */
  public int getMaxWidth()
  {
    IGraphicalBridge graphical = owner.bridge.getGraphical();
    int result = 0;
    for (Iterator iter = groups.iterator(); iter.hasNext();)
    {
      Object node = iter.next();
      Dimension r = graphical.getSize(node);
      result = r.width > result ? r.width : result;
    }
    for (Iterator iter = nodes.iterator(); iter.hasNext();)
    {
      Object node = iter.next();
      Dimension r = graphical.getSize(node);
      result = r.width > result ? r.width : result;
    }
    return result;
  }
}

package com.obvelin.uml.reverse;

import com.obvelin.uml.common.bridges.IBridge;
import com.obvelin.uml.common.diagrams.layouts.IInheritanceState;

import java.util.HashSet;
import java.util.Hashtable;

/**
 * WireTreeLayout lays a group of classifier elements that are related by wires into a line tree.
 */
public class WireTreeLayout extends AbstractConnectionLayout
{
  /**
   * The parent is given explicitly rather than derived from the root.
   */
  public WireTreeLayout(IBridge bridge, Object parent, Object root,
      IInheritanceState inheritanceState)
  {
    this(bridge, parent, root, inheritanceState, new Hashtable(), new HashSet());
  }

  public WireTreeLayout(IBridge bridge, Object parent, Object root,
      IInheritanceState inheritanceState, Hashtable nodeToGroup, HashSet visited)
  {
    // CompositeLayout passes in its shared group map, and its handled set as visited.
    super(bridge, parent, root, inheritanceState, nodeToGroup, visited);
  }

  /**
   * Return the children of the given element.
   */
  @Override
  protected Object[] getChildren(Object element)
  {
    return getBridge().getGraphical().getShownWireParticipants(element);
  }
}

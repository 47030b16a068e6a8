package com.obvelin.uml.reverse;

import com.obvelin.uml.common.bridges.IBridge;
import com.obvelin.uml.common.diagrams.layouts.IInheritanceState;

import java.util.HashSet;
import java.util.Hashtable;

/**
 * AssociationTreeLayout lays a group of classifier elements that are related by
 * associations into an association tree.
 */
public class AssociationTreeLayout extends AbstractConnectionLayout
{
  public AssociationTreeLayout(IBridge bridge, Object element,
      IInheritanceState inheritanceState)
  {
    // A standalone layout gets a fresh group map and visited set, so it shares no state with other
    // layouts.
    this(bridge, element, inheritanceState, new Hashtable(), new HashSet());
  }

  public AssociationTreeLayout(IBridge bridge, Object element,
      IInheritanceState inheritanceState, Hashtable nodeToGroup, HashSet visited)
  {
    // The layout area is the element's model parent, not the element itself.
    super(bridge, bridge.getGraphical().getModelParent(element), element,
        inheritanceState, nodeToGroup, visited);
  }

  /**
   * Return the children of the given element.
   */
  @Override
  protected Object[] getChildren(Object element)
  {
    // Tree edges follow the shown association participants of each element.
    return getBridge().getGraphical().getAssociationShowParticipants(element);
  }

  /**
   * Return the host root of the element.
   */
  @Override
  protected Object getRootObject()
  {
    return getBridge().getGraphical().getHostRoot(getElement());
  }
}

package com.obvelin.uml.reverse;

import com.obvelin.uml.common.bridges.IBridge;
import com.obvelin.uml.common.diagrams.layouts.IInheritanceState;
import com.obvelin.uml.core.DiagramLayout;

import java.util.HashSet;
import java.util.Hashtable;

/**
 * DependencyTreeLayout lays a group of classifier elements that are related by dependencies into a
 * result tree.
 */
public class DependencyTreeLayout extends DiagramLayout
{
  public DependencyTreeLayout(IBridge bridge, Object element,
      IInheritanceState inheritanceState)
  {
    // A standalone layout gets a fresh group map and visited set.
    this(bridge, element, inheritanceState, new Hashtable(), new HashSet());
  }

  public DependencyTreeLayout(IBridge bridge, Object element,
      IInheritanceState inheritanceState, Hashtable nodeToGroup, HashSet visited)
  {
    // Unlike the association tree, this layout area is the element's module parent, not its model
    // parent.
    super(bridge, bridge.getGraphical().getModuleParent(element), element,
        inheritanceState, nodeToGroup, visited);
  }

  /**
   * Return the children of the given element.
   */
  @Override
  public Object[] getChildren(Object element)
  {
    // Tree edges follow the shown dependency participants.
    return getBridge().getGraphical()
        .getShownDependencyParticipants(element);
  }
}

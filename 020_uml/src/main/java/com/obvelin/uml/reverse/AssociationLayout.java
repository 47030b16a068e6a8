/*
 * Walks the association graph from a root classifier, letting the classifier bridge self-wire each
 * reachable node exactly once, then hands positioning to the core AssociationLayout with the same
 * bridge, root and inheritance state. A shared visited set carries the walk through cycles without
 * endless recursion.
 */
package com.obvelin.uml.reverse;

import com.obvelin.uml.common.bridges.IBridge;
import com.obvelin.uml.common.bridges.IClassifierBridge;
import com.obvelin.uml.common.diagrams.layouts.IDiagramLayout;
import com.obvelin.uml.common.diagrams.layouts.IInheritanceState;

import java.util.HashSet;

import org.eclipse.core.runtime.IProgressMonitor;

public class AssociationLayout extends LayoutBase implements IDiagramLayout
{
  private Object rootElement;
  private IInheritanceState inheritanceState;

  public AssociationLayout(IBridge bridge, Object rootElement,
      IInheritanceState inheritanceState)
  {
    super(bridge);
    this.rootElement = rootElement;
    this.inheritanceState = inheritanceState;
  }

  /**
   * Wire all the associated classifiers.
   */
  private void wireRootAssociations(IProgressMonitor monitor)
  {
    wireAssociations(rootElement, new HashSet(), monitor);
  }

  /**
   * Recursively wire the associated nodes, until no more associations can be
   * found.
   */
  private void wireAssociations(Object node, HashSet visited,
      IProgressMonitor monitor)
  {
    // Checked before any wiring, so a node reached by two paths or through a cycle such as A to B
    // to A is wired once and the recursion stops there.
    if (visited.contains(node))
    {
      return;
    }

    IClassifierBridge classfier = getBridge().getClassifier();
    classfier.selfWireAutolayout(node);
    // Marking the node before recursing into its neighbours stops a self-association or a
    // back-reference from re-entering it.
    visited.add(node);

    Object[] nodes = classfier.getAllShownAssociationClassifiers(node);
    for (int i = 0; i < nodes.length; i++)
    {
      Object nextNode = nodes[i];
      wireAssociations(nextNode, visited, monitor);
    }
  }

  /**
   * Wire the associations, then lay them out.
   */
  public void layout(IProgressMonitor monitor)
  {
    // Wiring of the whole reachable graph finishes before the core layout is created and run.
    wireRootAssociations(monitor);
    new com.obvelin.uml.core.AssociationLayout(getBridge(), rootElement, inheritanceState)
        .layout(monitor);
  }
}

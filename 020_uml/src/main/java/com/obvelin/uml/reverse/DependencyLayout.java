package com.obvelin.uml.reverse;

import com.obvelin.uml.common.bridges.IBridge;
import com.obvelin.uml.common.diagrams.layouts.IDiagramLayout;
import com.obvelin.uml.common.diagrams.layouts.IInheritanceState;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * DependencyLayout lays out the dependencies of a root element.
 */
public class DependencyLayout extends LayoutBase implements IDiagramLayout
{
  private Object root;
  private IInheritanceState inheritanceState;

  /**
   * The inheritance state is passed on unchanged to the dependency tree layout.
   */
  public DependencyLayout(IBridge bridge, Object rootNode,
      IInheritanceState inheritanceState)
  {
    super(bridge);
    root = rootNode;
    this.inheritanceState = inheritanceState;
  }

  /**
   * This prepares the model for layout.
   */
  private void prepareLayout(IProgressMonitor monitor)
  {
    // Nothing necessary here but to perform the layout.
  }

  /**
   * Layout the dependency tree of the root element.
   */
  public void layout(IProgressMonitor monitor)
  {
    prepareLayout(monitor);
    // Each call builds a new DependencyTreeLayout with a fresh group map and visited set, so
    // repeated calls share no state.
    DependencyTreeLayout treeLayout = new DependencyTreeLayout(getBridge(),
        root, inheritanceState);
    treeLayout.layout(monitor);
  }
}

/*
 * Arranges the direct children of a parent element on the display thread while the bridge's event
 * service is suspended. The steps run in a fixed order: wire the children, recursively lay out
 * child modules, classify the children, wrap inheritance hierarchies and wire and dependency trees
 * in temporary groups, place groups and loose nodes in wrapping rows, then remove every temporary
 * group. Each temporary group is pushed on groupStack when created so ungroupAll can find it, and
 * nodeToGroup records the group of each node and is handed to the inner wire-tree layouts.
 * PlacementSet carries the partitioned nodes and groups into row placement.
 */
package com.obvelin.uml.reverse;

import com.obvelin.uml.common.bridges.IBridge;
import com.obvelin.uml.common.bridges.IGraphicalBridge;
import com.obvelin.uml.common.bridges.IGroupBridge;
import com.obvelin.uml.common.bridges.ISchemaBridge;
import com.obvelin.uml.common.diagrams.layouts.IDiagramLayout;
import com.obvelin.uml.common.diagrams.layouts.IInheritanceState;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Stack;
import java.util.Vector;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.widgets.Display;

/*
 * Layout the children of an element.
 */
public class CompositeLayout extends LayoutBase implements IDiagramLayout
{
  /*
   * Steps:
   *  - Wire the parent element's children.
   *  - Layout the submodules.
   *  - Classify the children into these categories:  non-schema children, schema nodes,
   *    inheritance groups.
   *  - Partition the nodes into wire and dependency groups.
   *  - Place the groups and the remaining nodes in rows across the area.
   *  - Remove the groups.
   */
  static boolean groupWiredNodes = true;
  /**
   * These static switches are shared by all instances; turning one off sends the affected nodes
   * straight to row placement instead of building wire or dependency groups for them.
   */
  static boolean groupDependentNodes = true;
  /**
   * The element whose graphical children are arranged; temporary groups are added to it and later
   * removed.
   */
  Object parent;
  /**
   * May be null, for example through the shape-only constructor; every use checks for null first,
   * and then no positions are pushed.
   */
  IInheritanceState inheritanceState;
  /**
   * Optional area; when present, row width is at least its width, otherwise rows wrap only at the
   * widest element plus spacing.
   */
  Rectangle bounds;

  /*
   * The groups will be pushed onto the stack after creation, and then popped off to remove them.
   */
  Stack groupStack = new Stack();

  /*
   * Map from a node to its group.
   */
  Hashtable nodeToGroup = new Hashtable();

  public CompositeLayout(IBridge bridge, Object parent,
      IInheritanceState inheritanceState)
  {
    this(bridge, parent, inheritanceState, null);
  }

  public CompositeLayout(IBridge bridge, Object parent,
      IInheritanceState inheritanceState, Rectangle size)
  {
    super(bridge);
    this.parent = parent;
    this.inheritanceState = inheritanceState;
    bounds = size;
  }

  /**
   * Leaves both the inheritance state and the bounds null.
   */
  public CompositeLayout(IBridge bridge, Object shape)
  {
    this(bridge, shape, null, null);
  }

  /*
   * Run the layout synchronously on the display thread.
   */
  public void layout(final IProgressMonitor monitor)
  {
    // syncExec blocks the caller until layoutInternal has finished on the UI thread, and when the
    // caller is already on that thread it runs the runnable directly, so the nested layouts of
    // submodules do not deadlock.
    Display.getDefault().syncExec(new Runnable()
    {
      public void run()
      {
        layoutInternal(monitor);
      }
    });
  }

  private void layoutInternal(IProgressMonitor monitor)
  {
    IBridge bridge = getBridge();
    IGraphicalBridge graphical = bridge.getGraphical();
    try
    {
      // The finally block resumes events even if a step throws, so suspension never outlives the
      // layout.
      bridge.suspendEventService();
      wireChildren(monitor);
      layoutSubmodules(monitor);
      NodeSets nodeSets = classifyChildren(monitor);
      PlacementSet placementSet = partitionNodes(nodeSets, monitor);
      placeNodesInRows(placementSet, monitor);
      // Groups are dissolved only after placement, because placement positions each group as one
      // element.
      ungroupAll(monitor);
      graphical.sendLayoutEvent(parent);
    }
    finally
    {
      bridge.resumeEventService();
    }
  }

  /*
   * Layout the submodules of this composite.
   */
  protected void layoutSubmodules(IProgressMonitor monitor)
  {
    IBridge bridge = getBridge();
    IGraphicalBridge graphical = bridge.getGraphical();
    // Iterating a copy keeps the loop independent of changes the nested layouts make to graphical
    // children.
    ArrayList children = new ArrayList(graphical.getChildren(parent));
    for (Iterator iter = children.iterator(); iter.hasNext();)
    {
      Object child = iter.next();
      if (bridge.isModule(child))
      {
        // Each nested layout handles its own submodules first, so the deepest modules are laid out
        // before their containers.
        new CompositeLayout(bridge, child, inheritanceState).layout(monitor);
      }
    }
  }

  /*
   * Wire the children.
   */
  private void wireChildren(IProgressMonitor monitor)
  {
    getBridge().getGraphical().layoutChildrenWire(parent, monitor);
  }

  /*
   * Classify children.
   */
  private NodeSets classifyChildren(IProgressMonitor monitor)
  {
    IBridge bridge = getBridge();
    IGraphicalBridge graphical = bridge.getGraphical();
    IGroupBridge groupBridge = bridge.getGroup();
    Vector children = new Vector();
    Vector nodes = new Vector();
    Vector groups = new Vector();
    HashSet handled = new HashSet();
    // A copy is needed because this loop adds new group elements to the parent.
    ArrayList children2 = new ArrayList(graphical.getChildren(parent));
    for (Iterator iter = children2.iterator(); iter.hasNext();)
    {
      // Non-schema children go straight to the children list; schema children go to nodes, and
      // only classifiers with inheritance that no earlier hierarchy took get a hierarchy layout.
      Object child = iter.next();
      // Push node position.
      if (!bridge.isSchema(child))
      {
        if (inheritanceState != null)
        {
          inheritanceState.pushPosition(bridge.createPositionHolder(child));
        }
        children.addElement(child);
        continue;
      }
      // A module also registers its inner nodes in nodeToGroup before being treated as an ordinary
      // schema node.
      if (bridge.isModule(child))
      {
        getBridge().getGraphical().collectNodes(child, nodeToGroup);
      }
      nodes.addElement(child);
      if (bridge.isClassifier(child))
      {
        // Continue processing.
      }
      else
      {
        // Push node position and continue.
        if (inheritanceState != null)
        {
          inheritanceState.pushPosition(bridge.createPositionHolder(child));
        }
        continue;
      }
      // Classifiers with inheritance get no push here; InheritanceHierarchyLayout pushes positions
      // for each classifier it links.
      if (!this.hasInheritance(child))
      {
        // Push node position and continue.
        if (inheritanceState != null)
        {
          inheritanceState.pushPosition(bridge.createPositionHolder(child));
        }
        continue;
      }
      // If classes A and B share a hierarchy and A came first, B is already handled and does not
      // start a second hierarchy layout.
      if (handled.contains(child))
      {
        continue;
      }
      InheritanceHierarchyLayout innerLayout = new InheritanceHierarchyLayout(
          getBridge(), child, inheritanceState);
      innerLayout.layout(monitor);
      Object grouped = bridge.createGroup();
      List innerChildren = innerLayout.getElements();
      // A one-element hierarchy is left ungrouped: the created group is not added to the parent,
      // the stack or the groups list.
      if (innerChildren.size() > 1)
      {
        graphical.add(parent, grouped);
        groupBridge.groupAll(grouped, innerChildren);
        for (int i = 0; i < innerChildren.size(); i++)
        {
          Object node = innerChildren.get(i);
          handled.add(node);
          nodeToGroup.put(node, grouped);
        }
        // Add to the collected group.
        groupStack.push(grouped);
        groups.addElement(grouped);
      }
    }
    return new NodeSets(children, nodes, groups);
  }

  /*
   * Return true if the object has inheritance, otherwise false.
   */
  private boolean hasInheritance(Object node)
  {
    return getBridge().getClassifier().checkInheritance(node);
  }

  /*
   * Partition elements into groups.
   */
  private PlacementSet partitionNodes(NodeSets nodeSets, IProgressMonitor monitor)
  {
    IBridge bridge = getBridge();
    IGraphicalBridge graphical = bridge.getGraphical();
    IGroupBridge groupBridge = bridge.getGroup();
    HashSet handled = new HashSet();
    Vector children = new Vector(nodeSets.children);
    Vector groups = new Vector();

    // Inheritance groups join the loose children here, so they are placed in the second placement
    // loop rather than with the wire and dependency groups.
    children.addAll(nodeSets.groups);

    Vector nodes = nodeSets.nodes;
    for (Iterator iter = nodes.iterator(); iter.hasNext();)
    {
      Object node = iter.next();
      // Attached and auto-located nodes are marked handled, so they are neither grouped nor put in
      // the placement list.
      if (graphical.getAttachment(node) == null
          && !graphical.isAutoLocated(node))
      {
        if (!handled.contains(node))
        {
          if (groupWiredNodes && hasWireGroup(node))
          {
            // handled is passed as the tree's visited set, and nodeToGroup is shared as well.
            WireTreeLayout innerLayout = new WireTreeLayout(getBridge(),
                parent, node, null, nodeToGroup, handled);
            innerLayout.layout(monitor);
            List innerNodes = innerLayout.getElements();
            Object grouped = bridge.createGroup();
            graphical.add(parent, grouped);
            groupBridge.groupAll(grouped, innerNodes);
            // Add to the collected group.
            groupStack.push(grouped);
            groups.addElement(grouped);
            handled.add(node);
          }
        }
      }
      else
      {
        // Attached or auto location mark as handled.
        handled.add(node);
      }
    }
    // Handle dependencies
    for (Iterator iter = nodes.iterator(); iter.hasNext();)
    {
      Object node = iter.next();
      // The second pass covers only nodes that no wire tree or attachment rule claimed in the
      // first pass.
      if (handled.contains(node))
      {
        continue;
      }
      if (groupDependentNodes && hasDependencyChildren(node))
      {
        graphical.setLocation(node, 0, 0);
        WireTreeLayout innerLayout = new WireTreeLayout(getBridge(), parent,
            node, null, nodeToGroup, handled);
        innerLayout.layout(monitor);
        List innerNodes = innerLayout.getElements();
        Object grouped = bridge.createGroup();
        graphical.add(parent, grouped);
        groupBridge.groupAll(grouped, innerNodes);
        // Add to the collected group.
        groupStack.push(grouped);
        groups.addElement(grouped);
      }
      else
      {
        // Nodes without a dependency tree in this parent fall through to plain row placement.
        children.addElement(node);
      }
      // Every node is marked here, so it lands in at most one dependency group or in the children
      // list.
      handled.add(node);
    }
    // Loose children become the set's nodes and the wire and dependency groups become its groups.
    return new PlacementSet(this, children, groups);
  }

  /*
   * Return true if the object has wire group, otherwise false.
   */
  private boolean hasWireGroup(Object node)
  {
    return getBridge().getSchema().hasWireParticipants(node, parent);
  }

  /*
   * Return true if the object has dependency children, otherwise false.
   */
  private boolean hasDependencyChildren(Object node)
  {
    ISchemaBridge schema = getBridge().getSchema();
    Object[] shownParticipants = schema.getShownDependencySuppliers(node);
    // With no shown suppliers the answer is false; otherwise it is true only when some supplier is
    // a child of this parent, so dependencies into other containers build no group.
    if (shownParticipants.length == 0)
    {
      return false;
    }
    for (int i = 0; i < shownParticipants.length; i++)
    {
      Object participant = shownParticipants[i];
      if (schema.hasChild(parent, participant))
      {
        return true;
      }
    }
    return false;
  }

  /**
   * Rows start at (50, 50) and wrap once an element would pass placeWidth, the widest element plus
   * 50, raised to bounds.width if larger. With widths 200, 150 and max 300, placeWidth is 350: the
   * first goes at x 50 and moves xloc to 300; 300 + 150 exceeds 350, so the second wraps to x 50
   * and y 50 + tallest height + 50.
   */
  private void placeNodesInRows(PlacementSet placeSet, IProgressMonitor monitor)
  {
    int vSpacing = 50;
    int hSpacing = 50;
    int xloc = hSpacing;
    int yloc = vSpacing;
    int maxH = 0;
    int placeWidth = placeSet.getMaxWidth() + hSpacing;
    if (bounds != null && placeWidth < bounds.width)
    {
      placeWidth = bounds.width;
    }
    IBridge bridge = getBridge();
    IGraphicalBridge graphical = bridge.getGraphical();

    Object[] elementsToSort = placeSet.groups.toArray();
    bridge.sortDimensions(elementsToSort);
    // Both sorted arrays are walked from the last index down to the first.
    for (int i = elementsToSort.length - 1; i >= 0; i--)
    {
      Object node = elementsToSort[i];
      Rectangle r = graphical.getExtendedBounds(node);
      if (xloc + r.width > placeWidth)
      {
        xloc = hSpacing;
        yloc += maxH + vSpacing;
        maxH = 0;
      }
      graphical.setLocation(node, xloc, yloc);
      xloc += hSpacing + r.width;
      maxH = r.height > maxH ? r.height : maxH;
    }
    // xloc, yloc and maxH carry on from the group loop, so the first node follows the last group
    // on the same row.
    Object node = null;
    elementsToSort = placeSet.nodes.toArray();
    bridge.sortDimensions(elementsToSort);

    for (int i = elementsToSort.length - 1; i >= 0; i--)
    {
      node = elementsToSort[i];
      Object parent = graphical.getParent(node);
      // The local parent hides the field; nodes inside a temporary group are skipped because their
      // group was placed as a whole.
      if (getBridge().isGroup(parent))
      {
        continue;
      }
      Rectangle r = graphical.getExtendedBounds(node);
      if (xloc + r.width > placeWidth)
      {
        xloc = hSpacing;
        yloc += maxH + vSpacing;
        maxH = 0;
      }
      graphical.setLocation(node, xloc, yloc);
      xloc += hSpacing + r.width;
      maxH = r.height > maxH ? r.height : maxH;
    }
  }

  /*
   * Remove all the groups added during layout.
   */
  private void ungroupAll(IProgressMonitor monitor)
  {
    // Pops in reverse creation order, so the newest groups are removed first; monitor must not be
    // null because worked is called without a check.
    IGroupBridge groupBridge = bridge.getGroup();
    while (!groupStack.isEmpty())
    {
      Object node = groupStack.pop();
      groupBridge.ungroupAll(node);
      groupBridge.remove(node);
    }
    monitor.worked(1);
  }
}

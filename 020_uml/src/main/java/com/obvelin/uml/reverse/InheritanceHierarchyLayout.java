/*
 * Builds an in-memory graph of the shown inheritance relations reachable from a root classifier,
 * runs the core HierarchicalLayout over it, then writes positions back through the graphical
 * bridge. linkInheritance recursively fills the inherited elements map and the edges of
 * layoutFactory. applyPositions then reads each item's position and, for edges crossing several
 * levels, turns the dummy items the hierarchical pass inserted into wire bendpoints passed to the
 * generalization bridge. layout clears the element map first, so each call starts from an empty
 * graph.
 */
package com.obvelin.uml.reverse;

import com.obvelin.uml.common.bridges.IBridge;
import com.obvelin.uml.common.bridges.IClassifierBridge;
import com.obvelin.uml.common.bridges.IGraphicalBridge;
import com.obvelin.uml.common.bridges.IWireBendpointBridge;
import com.obvelin.uml.common.diagrams.layouts.IGeneralizationBridge;
import com.obvelin.uml.common.diagrams.layouts.IInheritanceState;
import com.obvelin.uml.common.geometry.GeometryHelper;
import com.obvelin.uml.core.AbstractDiagramLayout;
import com.obvelin.uml.core.Connector;
import com.obvelin.uml.core.DiagramGraph;
import com.obvelin.uml.core.GraphicElement;
import com.obvelin.uml.core.HierarchicalLayout;
import com.obvelin.uml.core.NodeLayoutData;
import com.obvelin.uml.core.Placeable;
import com.obvelin.uml.core.Point2D;
import com.obvelin.uml.core.Vector2D;

import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;

public class InheritanceHierarchyLayout extends AbstractDiagramLayout
{
  /**
   * When set, edge creation and final bounds are printed to standard output.
   */
  static public boolean debugOutput = false;
  private HashSet visited = new HashSet();

  /**
   * InheritanceHierarchyLayout constructor.
   * 
   */
  public InheritanceHierarchyLayout(IBridge bridge, Object root, IInheritanceState inheritanceState)
  {
    super(bridge, bridge.getGraphical().getModelParent(root), root, inheritanceState);
  }

  @Override
  public Placeable createGraphicalFactory()
  {
    // Supplies X 30 and Y 50, which applyPositions halves into the wire spacers.
    return new DefaultLayoutSettings();
  }

  @Override
  public DiagramGraph createLayoutFactory()
  {
    DiagramGraph list = new DiagramGraph(true);
    return list;
  }

  /**
   * Retrieve and outputs the inheritance paths to the inheritanceState and
   * builds in-memory link structures for the inheritance hierarchy.
   */
  private void linkInheritance(Object root)
  {
    IBridge bridge = getBridge();
    IGraphicalBridge graphical = bridge.getGraphical();
    IClassifierBridge classifier = bridge.getClassifier();

    Object parent = graphical.getModelParent(root);
    // A classifier nested in another classifier is not linked and gets no element, so later
    // lookups for it return null.
    if (bridge.isClassifier(parent))
    {
      return;
    }

    // Any root already in elements ends the recursion, which keeps cycles and shared supertypes
    // from being walked twice.
    if (elements.containsKey(root))
    {
      return;
    }

    GraphicElement rootItem = createElement(root);

    if (inheritanceState != null)
    {
      // One position is pushed for each classifier that gets linked.
      inheritanceState.pushPosition(getBridge().createPositionHolder(root));
    }
    // Share the specializations of the root.

    bridge.getClassifier().shareAllSpecializations(root);
    Vector supers = new Vector();
    Vector subs = new Vector();
    collectInheritances(root, supers, subs);
    Object nodes[] = new Object[supers.size()];
    supers.copyInto(nodes);
    for (int i = 0; i < nodes.length; i++)
    {
      // Each related classifier is replaced by its root classifier before recursing, so the
      // element lookups and edges below join root classifiers.
      nodes[i] = classifier.getRootClassifier(nodes[i]);
      linkInheritance(nodes[i]);
    }
    Object subNodes[] = new Object[subs.size()];
    subs.copyInto(subNodes);
    for (int i = 0; i < subNodes.length; i++)
    {
      subNodes[i] = classifier.getRootClassifier(subNodes[i]);
      linkInheritance(subNodes[i]);
    }

    GraphicElement node;
    Connector edge;

    for (int i = 0; i < nodes.length; i++)
    {
      // Link in the super.
      node = (GraphicElement) elements.get(nodes[i]);
      // Null when that classifier was skipped as nested; edges to itself are also skipped.
      if (node == null)
      {
        continue;
      }
      if (node == rootItem)
      {
        continue;
      }
      // The lookup prevents duplicates: when A is found as a super of B and later B as a sub of A,
      // both paths would add the same edge from A to B.
      if (layoutFactory.getEdge(node.getIndex(), rootItem.getIndex()) == null)
      {
        edge = new Connector(node, rootItem);
        layoutFactory.addEdge(edge);
        if (debugOutput)
        {
          System.out.println("" + rootItem.getText() + " <|- "
              + node.getText());
        }
      }
    }
    for (int i = 0; i < subNodes.length; i++)
    {
      // Link in the sub.
      node = (GraphicElement) elements.get(subNodes[i]);
      if (node == null)
      {
        continue;
      }
      if (node == rootItem)
      {
        continue;
      }
      if (layoutFactory.getEdge(rootItem.getIndex(), node.getIndex()) == null)
      {
        edge = new Connector(rootItem, node);
        layoutFactory.addEdge(edge);
        if (debugOutput)
        {
          System.out.println("" + node.getText() + " <|- "
              + rootItem.getText());
        }
      }
    }
  }

  /**
   * Collect the shown super and sub classifiers of the node.
   * 
   */
  private void collectInheritances(Object node, Vector supers, Vector subs)
  {
    getBridge().getClassifier().collectAllShownInherirancesClassifiers(node,
        supers, subs);
  }

  /**
   * Lay out the inheritance tree.
   * 
   */
  public void layout(IProgressMonitor monitor)
  {
    // The monitor may be null here; both uses are guarded.
    if (monitor != null)
      monitor.subTask(getBridge().getMessage().getAutolayoutHierarchical());
    Object node;

    visited.clear();
    elements.clear();

    node = getRoot();
    linkInheritance(node);
    // The core pass sets item positions and leaves NodeLayoutData with dummy flags and parent
    // lists in the items, plus reversal flags on edges, which applyPositions relies on.
    new HierarchicalLayout().accept(layoutFactory, graphicalFactory);
    applyPositions();

    if (monitor != null)
      monitor.worked(1);
  }

  /**
   * Return the root of the inheritance tree to lay out.
   * 
   */
  protected Object getRoot()
  {
    return diagram;
  }

  /**
   * Apply the calculated positions.
   * 
   */
  private void applyPositions()
  {
    IBridge bridge = getBridge();
    IGraphicalBridge graphical = bridge.getGraphical();
    IClassifierBridge classifier = bridge.getClassifier();
    IWireBendpointBridge wireBendpoint = bridge.getWireBendpoint();
    IGeneralizationBridge generalization = bridge.getGeneralization();

    Object node;
    // Maps each real item back to its model node; dummy items are not in elements and so never
    // appear here.
    Hashtable itemsByNode = new Hashtable();
    Enumeration nodes = elements.keys();
    while (nodes.hasMoreElements())
    {
      node = nodes.nextElement();
      GraphicElement item = (GraphicElement) elements.get(node);
      Vector2D p = item.getPosition();
      // Positions are truncated to whole pixels.
      graphical.setLocation(node, (int) p.x, (int) p.y);
      graphical.sendLayoutWireEvent(node);
      if (debugOutput)
      {
        System.out.println("" + graphical.getDisplayName(node)
            + " -> " + graphical.getBounds(node));
      }
      itemsByNode.put(item, node);
    }

    /*
     * Layout the connections: each edge between real items that spans more than one level runs
     * through the dummy items the hierarchical layout put on the levels in between.
     */
    Enumeration edges = layoutFactory.getEdges();
    // With the default settings xSpacer is 50 / 2 = 25, used as the vertical gap above and below
    // items, and ySpacer is 30 / 2 = 15, used as the horizontal margin beside them.
    int xSpacer = (int) (graphicalFactory.getY() / 2.0);
    int ySpacer = (int) (graphicalFactory.getX() / 2.0);

    Object target;
    Object source;
    Object bend;

    while (edges.hasMoreElements())
    {
      Connector edge = (Connector) edges.nextElement();
      // Only long edges, which pass through dummy items, get bendpoints. Other edges keep their
      // default route; the edges to and between dummies are walked below.
      GraphicElement link1 = edge.getSource();
      // Reversed edges and edges touching a dummy are not routed.
      if (edge.isReversed() || isDummy(link1) || isDummy(edge.getTarget()))
      {
        continue;
      }
      Vector path = findDummyPath(link1, edge.getTarget());
      if (path.isEmpty())
      {
        continue;
      }
      Vector bends = new Vector();
      // Walk the dummy items from the sub up to the super, adding bendpoints.
      GraphicElement lastWire1 = (GraphicElement) path.get(0);
      // Nonzero only for the first dummy, so the corner check against the edge source happens
      // once.
      int twoBend = 1;
      source = null;
      Point lastWireP = null;

      // The path ends with the edge target, which is not a dummy, so the loop stops there with
      // lastWire1 on it; for a path d1, d2, T it processes d1 and d2.
      for (int step = 1; isDummy(lastWire1); step++)
      {
        Vector2D p = lastWire1.getPosition();
        Point2D b = lastWire1.getSize();
        p.x += (b.x / 2.0);
        // Point at top of lastWire.
        target = bridge.createWireBendpoint();
        // Each dummy yields a point 25 above its top and one 25 below its bottom, both at its
        // horizontal centre, added bottom first.
        lastWireP = new Point(p.x, p.y - xSpacer);
        wireBendpoint.setLocation(target, lastWireP);
        // Point at bottom of lastWire.
        source = bridge.createWireBendpoint();
        Point bottomP = new Point(p.x, p.y + b.y + xSpacer);
        wireBendpoint.setLocation(source, bottomP);

        if (twoBend != 0)
        {
          // Calculate the Z X geometry.
          p = link1.getPosition();
          b = link1.getSize();
          double x1 = p.x - ySpacer;
          double x2 = p.x + b.x + ySpacer;
          // If the source spans x 100 to 180, x1 is 85 and x2 is 195; a first bottom point at x
          // 250 adds a corner at (195, source top - 25) so the wire leaves the source before
          // turning.
          if (bottomP.x < x1)
          {
            bend = bridge.createWireBendpoint();
            wireBendpoint.setLocation(bend, new Point(x1, p.y
                - xSpacer));
            bends.addElement(bend);
          }
          else if (bottomP.x > x2)
          {
            bend = bridge.createWireBendpoint();
            wireBendpoint.setLocation(bend, new Point(x2, p.y
                - xSpacer));
            bends.addElement(bend);
          }
          twoBend = 0;
        }
        bends.addElement(source);
        bends.addElement(target);
        lastWire1 = (GraphicElement) path.get(step);
      }
      // Check for Z at successor when we are at the end.
      if (lastWireP != null)
      {
        // Calculate the Z X geometry.
        Vector2D p = lastWire1.getPosition();
        // The same corner check is made against the path-end item, placing the corner 25 below its
        // bottom.
        Point2D b = lastWire1.getSize();
        double x1 = p.x - ySpacer;
        double x2 = p.x + b.x + ySpacer;
        if (lastWireP.x < x1)
        {
          bend = bridge.createWireBendpoint();
          wireBendpoint.setLocation(bend, new Point(x1, p.y + b.y
              + xSpacer));
          bends.addElement(bend);
        }
        else if (lastWireP.x > x2)
        {
          bend = bridge.createWireBendpoint();
          wireBendpoint.setLocation(bend, new Point(x2, p.y + b.y
              + xSpacer));
          bends.addElement(bend);
        }
        twoBend = 0;
      }
      // The edge source's model node and the path-end model node give the two bounds against which
      // every bendpoint is converted.
      target = itemsByNode.get(link1);
      source = itemsByNode.get(lastWire1);
      final Rectangle targetDim = graphical.getBounds(target);
      final Rectangle sourceDim = graphical.getBounds(source);
      for (Iterator iter = bends.iterator(); iter.hasNext();)
      {
        bend = iter.next();
        final Point p = wireBendpoint.getLocation(bend);
        Dimension srcDim = new Dimension();
        Dimension dstDim = new Dimension();
        // The two bounds and the bendpoint's absolute location are turned into source and target
        // dimensions stored on the bendpoint.
        GeometryHelper.calcultRelationDiemnsions(targetDim, sourceDim,
            p, srcDim, dstDim);
        wireBendpoint.setRelativeDimensions(bend, srcDim, dstDim);
      }
      // Every shown generalization of the source's model node receives the same bends list and the
      // path-end node.
      Object relations[] = classifier.getShownGeneralizations(target);
      for (int i = 0; i < relations.length; i++)
      {
        generalization.updateGeneralization(relations[i], bends, source);
      }
    }
  }

  private static boolean isDummy(GraphicElement item)
  {
    // Items with other or missing userData count as real.
    return item.userData instanceof NodeLayoutData && ((NodeLayoutData) item.userData).dummy;
  }

  /**
   * The dummy items between a sub and its super, from the sub upwards, then the super; empty
   * when the two are on neighbouring levels.
   */
  private static Vector findDummyPath(GraphicElement sub, GraphicElement sup)
  {
    // The sub item must carry NodeLayoutData. For each parent it follows the first parent of each
    // dummy upwards and returns the first chain that reaches sup through at least one dummy, for
    // example d1, d2, sup; a direct parent gives an empty result.
    Vector parents = ((NodeLayoutData) sub.userData).parents;
    for (Iterator i = parents.iterator(); i.hasNext();)
    {
      GraphicElement up = (GraphicElement) i.next();
      Vector path = new Vector();
      while (isDummy(up))
      {
        path.addElement(up);
        up = (GraphicElement) ((NodeLayoutData) up.userData).parents.get(0);
      }
      if (up == sup && !path.isEmpty())
      {
        path.addElement(sup);
        return path;
      }
    }
    return new Vector();
  }
}

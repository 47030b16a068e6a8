/*
 * Arranges a parent's children with a spring-style relaxation: children linked by wires are
 * gathered into connected components, each component's node centers are pushed and pulled over a
 * fixed number of passes, and the components are then shifted so they do not overlap. layout needs
 * its four steps in that order, and release empties all node, edge and component data at the end.
 */
package com.obvelin.uml.core;

import com.obvelin.uml.common.bridges.IBridge;
import com.obvelin.uml.common.bridges.IWireBridge;
import com.obvelin.uml.common.diagrams.layouts.IDiagramLayout;
import com.obvelin.uml.common.diagrams.layouts.IInheritanceState;
import com.obvelin.uml.common.geometry.RectangleHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;

public class ForceDirectedLayout extends AbstractBridgeAware implements
		IDiagramLayout {

	public static final int NODE_GAP = 8;
	public static final int ITERATION_COUNT = 80;

	private Object parentElement;
	private Map nodeMap = new HashMap();
	private List components = new ArrayList();
	/**
	 * Gap wanted between the bounds of linked nodes; the constructor sets 600 for database
	 * diagrams and 200 otherwise.
	 */
	private int separation = 600;
	private IInheritanceState inheritanceState;

	public ForceDirectedLayout(IBridge bridge, Object parentPart,
			IInheritanceState inheritanceState) {
		super(bridge);
		this.parentElement = parentPart;
		separation = bridge.isDatabaseDiagram(this.parentElement) ? 600 : 200;
		this.inheritanceState = inheritanceState;
	}

	/**
	 * @see com.obvelin.uml.common.diagrams.layouts.IDiagramLayout#layout(org.eclipse.core.runtime.IProgressMonitor)
	 */
	public void layout(IProgressMonitor monitor) {
		collectComponents();
		relaxEdges();
		packComponents();
		release();
	}

	/**
	 * Places components nearest-origin first into a growing union. Each is shifted off negative
	 * coordinates; if it still overlaps what is already placed, it moves down by the overlap
	 * height plus NODE_GAP when the overlap is wider than tall, else right by the overlap width
	 * plus NODE_GAP. Example: a 50 by 20 overlap moves it 28 down.
	 */
	private void packComponents() {
		Rectangle allBound = new Rectangle();
		Collections.sort(components, byPosition);
		for (Iterator compIt = components.iterator(); compIt.hasNext();) {
			Component comp = (Component) compIt.next();
			Rectangle bound = comp.getBounds();
			Point offset = new Point();
			if (bound.x < 0) {
				offset.x = -bound.x;
			}
			if (bound.y < 0) {
				offset.y = -bound.y;
			}

			if (!allBound.isEmpty()) {
				bound = bound.getTranslated(offset);
				bound = bound.intersect(allBound);
				if (!bound.isEmpty()) {
					if (bound.width > bound.height) {
						offset.y += bound.height + NODE_GAP;
					} else {
						offset.x += bound.width + NODE_GAP;
					}
				}
			}
			// translate shifts the cached bounds rectangle in place before it joins allBound.
			bound = comp.getBounds().translate(offset);
			allBound.union(bound);
			for (Iterator nodeIt = Component.getNodes(comp).values().iterator(); nodeIt
					.hasNext();) {
				Node node = (Node) nodeIt.next();
				// Each element's position holder is pushed onto the inheritance state before the
				// node moves.
				inheritanceState.pushPosition(getBridge().createPositionHolder(
						node.element));
				node.moveBy(offset);
			}
		}
	}

	/**
	 * Each pass gives every edge a push of half the difference between separation and the gap
	 * between the two bounds, along the center-to-center line. The push is split so each end moves
	 * by the other end's share of the total weight. Edges with the flag false, the extra links,
	 * only push apart; flagged edges from wires also pull when the gap exceeds separation.
	 * Example: separation 200 and gap 100 give 50; with weights 3 and 1 the lighter end moves
	 * about 37 and the heavier about 12.
	 */
	private void relaxEdges() {
		for (Iterator compIt = components.iterator(); compIt.hasNext();) {
			Component comp = (Component) compIt.next();
			for (int i = 0; i < ITERATION_COUNT; i++) {
				for (Iterator edgeIt = Component.getEdgeList(comp).iterator(); edgeIt
						.hasNext();) {
					Edge edge = (Edge) edgeIt.next();
					int xMagnetism = Edge.getTarget(edge).center.x
							- Edge.getSource(edge).center.x;
					int yMagnetism = Edge.getTarget(edge).center.y
							- Edge.getSource(edge).center.y;
					double distance = computeDistance(Edge.getSource(edge),
							Edge.getTarget(edge));
					int modulus = (separation - (int) distance) / 2;
					if (!Edge.isInheritance(edge)) {
						if (modulus <= 0)
							continue;
					}
					// Length of the center-to-center vector, used to turn the difference into a
					// direction of length modulus.
					double cosOfVAngle = Math.sqrt(xMagnetism * xMagnetism
							+ yMagnetism * yMagnetism);
					Dimension magnetism = new Dimension((int) (xMagnetism
							* modulus / cosOfVAngle), (int) (yMagnetism
							* modulus / cosOfVAngle));
					double fattestTotal = Edge.getTarget(edge).weight
							+ Edge.getSource(edge).weight;
					Edge.getSource(edge).center.translate(magnetism
							.getNegated().scale(
									Edge.getTarget(edge).weight / fattestTotal));
					Edge.getTarget(edge).center.translate(magnetism.scale(Edge
							.getSource(edge).weight
							/ fattestTotal));
				}
			}

		}
	}

	/**
	 * Length of the shortest link between the bounds of the two nodes, 0 when
	 * the bounds overlap.
	 */
	private int computeDistance(Node sourceNode, Node targetNode) {
		Rectangle source = new Rectangle(sourceNode.center.getTranslated(
				sourceNode.size.getScaled(-0.5)), sourceNode.size);
		Rectangle target = new Rectangle(targetNode.center.getTranslated(
				targetNode.size.getScaled(-0.5)), targetNode.size);

		if (source.intersects(target)) {
			return 0;
		}
		Point[] points = RectangleHelper.computeShortCutLink(source, target);
		return (int) Math.sqrt((points[1].x - points[0].x)
				* (points[1].x - points[0].x) + (points[1].y - points[0].y)
				* (points[1].y - points[0].y));
	}

	/**
	 * Each child not yet reached starts a component that addNode fills by following wires. Then
	 * every pair of its nodes that are not neighbours gets an unflagged link, so relaxation also
	 * spreads unconnected nodes.
	 */
	private void collectComponents() {
		for (Iterator it = getBridge().getGraphical().getChildren(
				parentElement).iterator(); it.hasNext();) {
			Object element = it.next();
			if (nodeMap.containsKey(element)) {
				continue;
			}
			Component comp = new Component(this);
			addNode(element, comp);
			components.add(comp);
			Object[] nodes = Component.getNodes(comp).values().toArray();
			Arrays.sort(nodes, byWeight);
			for (int i = 0; i < nodes.length; i++) {
				Node node = (Node) nodes[i];
				for (int j = i + 1; j < nodes.length; j++) {
					Node node2 = (Node) nodes[j];
					if (!node.neighbors.contains(node2)) {
						comp.addLink(node, node2);
					}
				}
			}
		}
	}

	private void addNode(Object element, Component comp) {
		Node aNode = comp.addNode(element);
		nodeMap.put(element, comp);
		aNode.weight = countConnections(element, element, comp);
	}

	/**
	 * Follows wires leaving and entering current and, recursively, its wire children, lifting each
	 * far end to its top ancestor. New ends are added, recursing through addNode, and each
	 * connection becomes one edge to initial. Ends resolving to initial are skipped; every other
	 * wire end counts once, even when its edge already exists.
	 */
	private int countConnections(Object initial, Object current,
			Component component) {
		int size = 0;
		IWireBridge wireBridge = getBridge().getWire();
		for (Iterator it = wireBridge.getSourceConnections(current).iterator(); it
				.hasNext();) {
			Object connection = it.next();
			Object target = findTopAncestor(wireBridge.getTarget(connection));

			if (initial.equals(target)) {
				continue;
			}
			if (!component.containsNode(target)) {
				addNode(target, component);
			}
			if (!component.containsEdge(connection)) {
				component.addEdge(connection, initial, target);
			}
			size++;
		}
		for (Iterator it = wireBridge.getTargetConnections(current).iterator(); it
				.hasNext();) {
			Object connection = it.next();
			Object source = findTopAncestor(wireBridge.getSource(connection));

			if (initial.equals(source)) {
				continue;
			}
			if (!component.containsNode(source)) {
				addNode(source, component);
			}
			if (!component.containsEdge(connection)) {
				component.addEdge(connection, source, initial);
			}
			size++;
		}
		for (Iterator it = wireBridge.getChildren(current).iterator(); it
				.hasNext();) {
			size += countConnections(initial, it.next(), component);
		}
		return size;
	}

	private Object findTopAncestor(Object child) {
		Object parent = getBridge().getGraphical().getParent(child);
		// Stops when the parent is parentElement or null, giving the element directly under
		// parentElement, or the topmost one.
		while (parent != null && !parent.equals(parentElement)) {
			child = parent;
			parent = getBridge().getGraphical().getParent(child);
		}
		return child;
	}

	public static final Comparator byWeight = new Comparator() {
		/**
		 * @see java.util.Comparator#compare(java.lang.Object,
		 *      java.lang.Object)
		 */
		public int compare(Object o1, Object o2) {
			Node a = (Node) o1;
			Node b = (Node) o2;
			return b.weight - a.weight;
		}
	};

	public static final Comparator byPosition = new Comparator() {
		/**
		 * @see java.util.Comparator#compare(java.lang.Object,
		 *      java.lang.Object)
		 */
		public int compare(Object o1, Object o2) {
			Component a = (Component) o1;
			Component b = (Component) o2;
			Rectangle rect1 = a.getBounds();
			Rectangle rect2 = b.getBounds();
			int x1 = rect1.x;
			int x2 = rect2.x;
			int y1 = rect1.y;
			int y2 = rect2.y;
			if (x1 == x2 && y1 == y2)
				return 0;
			// Puts the bounds origin nearest (0,0) first by squared distance; ties fall back to x,
			// then y.
			if ((x1 * x1 + y1 * y1) > (x2 * x2 + y2 * y2))
				return 1;
			if ((x1 * x1 + y1 * y1) == (x2 * x2 + y2 * y2) && (x1 > x2 || x1 == x2 && y1 > y2))
				return 1;
			return -1;
		}

	};

	/**
	 * Clears every node, edge and map reference, leaving nodeMap and components empty for the next
	 * call.
	 */
	private void release() {
		nodeMap.clear();
		for (Iterator i = components.iterator(); i.hasNext();) {
			Component c = (Component) i.next();
			for (Iterator j = Component.getNodes(c).values().iterator(); j.hasNext();) {
				Node n = (Node) j.next();
				n.neighbors.clear();
				n.neighbors = null;
				n.element = null;
				n.center = null;
				n.size = null;
			}
			for (Iterator j = Component.getEdgeList(c).iterator(); j.hasNext();) {
				Edge e = (Edge) j.next();
				Edge.setSource(e, null);
				Edge.setTarget(e, null);
			}
			Component.getNodes(c).clear();
			Component.setNodes(c, null);
			Component.getEdges(c).clear();
			Component.setEdges(c, null);
			Component.getEdgeList(c).clear();
			Component.setEdgeList(c, null);
		}
		components.clear();
	}
}

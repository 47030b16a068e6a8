/*
 * Arranges the top-level elements of a diagram by splitting them into connected components,
 * relaxing each component like a set of springs, then shifting components so they don't overlap.
 * collectComponents grows each component from an unassigned child by following connections. Each
 * node gets a weight equal to its link count, and a non-forced edge joins every pair of nodes not
 * already linked. relaxLinks moves only the nodes' centre points in memory, and separateComponents
 * then writes each node to the diagram once, with its component's shift added. releaseLayoutState
 * drops all of this state afterwards.
 */
package com.obvelin.uml.reverse;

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

public class ClusterLayout extends LayoutBase implements IDiagramLayout {

	/**
	 * Gap in pixels added when a component must move off the area already used.
	 */
	public static final int SPACING = 8;
	/**
	 * Number of relaxation passes over each component's edges.
	 */
	public static final int ITERATIONS = 80;
	
	private Object diagram;
	private IInheritanceState inheritanceState;
	/**
	 * Maps each element already put in a component to that component, so collectComponents starts
	 * new components only from unassigned children.
	 */
	private Map nodeByObject = new HashMap();
	private List components = new ArrayList();
	/**
	 * Target distance for linked nodes and the spacing other edges push towards; the constructor
	 * sets it to 600 for database diagrams and 200 otherwise.
	 */
	private int maxDistance = 600;
		
	public ClusterLayout(IBridge bridge, Object diagram, IInheritanceState inheritanceState) {
		super(bridge);
		this.diagram = diagram;
		maxDistance = bridge.isDatabaseDiagram(this.diagram) ? 600 : 200;
		this.inheritanceState = inheritanceState;
	}

	public void layout(IProgressMonitor monitor) {
		collectComponents();
		relaxLinks();
		separateComponents();
		releaseLayoutState();
	}

	// Moves each component to positive coordinates and off the area already used by the previous ones.
	private void separateComponents() {
		Rectangle used = new Rectangle();
		// Components nearest the origin are placed first, by PositionComparator; bounds are first
		// computed here, after relaxation, because the cache is not refreshed when node positions
		// move.
		Collections.sort(components, POSITION_ORDER);
		for (Iterator i = components.iterator(); i.hasNext();) {
			LayoutComponent component = (LayoutComponent) i.next();
			Rectangle bounds = component.getBounds();
			Point delta = new Point();
			if (bounds.x < 0)
				delta.x = -bounds.x;
			if (bounds.y < 0)
				delta.y = -bounds.y;
			if (!used.isEmpty()) {
				// Only the union of earlier components is tested. The shift follows the overlap's
				// shorter side, so a 50 wide, 20 high overlap adds 28 to delta.y.
				Rectangle test = bounds.getTranslated(delta).intersect(used);
				if (!test.isEmpty()) {
					if (test.width > test.height)
						delta.y += test.height + SPACING;
					else
						delta.x += test.width + SPACING;
				}
			}
			// bounds is the component's cached rectangle, so translating it keeps the cache in
			// step with the shift.
			bounds.translate(delta);
			used.union(bounds);
			for (Iterator j = component.nodes.values().iterator(); j.hasNext();) {
				LayoutNode node = (LayoutNode) j.next();
				// Each holder is created and pushed before shift moves the element.
				inheritanceState.pushPosition(getBridge().createPositionHolder(node.element));
				node.shift(delta);
			}
		}
	}

	// Real links move their nodes towards maxDistance; the other edges only push nodes apart.
	private void relaxLinks() {
		for (Iterator i = components.iterator(); i.hasNext();) {
			LayoutComponent component = (LayoutComponent) i.next();
			for (int j = 0; j < ITERATIONS; j++) {
				for (Iterator k = component.edges.iterator(); k.hasNext();) {
					LayoutEdge edge = (LayoutEdge) k.next();
					int dx = edge.target.position.x - edge.source.position.x;
					int dy = edge.target.position.y - edge.source.position.y;
					double d = edgeLength(edge.source, edge.target);
					// Half the gap goes to each end. Example with maxDistance 200 and d 120: delta
					// is 40, and dx 100, dy 0 give dim (40,0); with source weight 3 and target
					// weight 1 the source moves -10 and the target 30, so the node with more links
					// moves less.
					int delta = (maxDistance - (int) d) / 2;
					if (edge.forced || delta > 0) {
						double len = Math.sqrt(dx * dx + dy * dy);
						if (len == 0) {
							// Coincident centres have no line between them, so push along x.
							dx = 1;
							len = 1;
						}
						Dimension dim = new Dimension((int) (dx * delta / len),
								(int) (dy * delta / len));
						double sum = edge.target.weight + edge.source.weight;
						edge.source.position.translate(dim.getNegated().scale(
								edge.target.weight / sum));
						edge.target.position.translate(dim.scale(edge.source.weight / sum));
					}
				}
			}
		}
	}

	/**
	 * Builds each node's box around its centre; overlapping boxes give length 0, otherwise the
	 * length is the distance between the two points RectangleHelper.computeShortCutLink returns.
	 */
	private int edgeLength(LayoutNode n1, LayoutNode n2) {
		Rectangle bounds1 = new Rectangle(n1.position.getTranslated(n1.size
				.getScaled(-0.5)), n1.size);
		Rectangle bounds2 = new Rectangle(n2.position.getTranslated(n2.size
				.getScaled(-0.5)), n2.size);
		if (bounds1.intersects(bounds2))
			return 0;
		Point[] points = RectangleHelper.computeShortCutLink(bounds1, bounds2);
		return (int) Math.sqrt((points[1].x - points[0].x)
				* (points[1].x - points[0].x)
				+ (points[1].y - points[0].y) * (points[1].y - points[0].y));
	}

	private void collectComponents() {
		Object[] children = getBridge().getGraphical().getChildren(diagram);
		for (int i = 0; i < children.length; i++) {
			Object element = children[i];
			if (nodeByObject.containsKey(element))
				continue;
			LayoutComponent component = new LayoutComponent(this);
			addNode(element, component);
			components.add(component);
			// The component is complete at this point, because addNode has already pulled in every
			// element reachable through connections.
			Object elements[] = component.nodes.values().toArray();
			// Sorts by weight, highest first, so each non-forced edge has the heavier node as its
			// source.
			Arrays.sort(elements, DEGREE_ORDER);
			for (int j = 0; j < elements.length; j++) {
				LayoutNode n1 = (LayoutNode) elements[j];
				for (int k = j + 1; k < elements.length; k++) {
					LayoutNode n2 = (LayoutNode) elements[k];
					// Pairs already joined get no further edge, so a component of n nodes ends
					// with up to n(n-1)/2 edges.
					if (!n1.neighbors.contains(n2))
						component.addEdge(n1, n2);
				}
			}
		}
	}

	private void addNode(Object element, LayoutComponent component) {
		// The node is registered before its links are counted, so a connection leading back here
		// finds it present and the recursion through countLinks stops.
		LayoutNode node = component.createNode(element);
		nodeByObject.put(element, component);
		node.weight = countLinks(element, element, component);
	}

	/**
	 * Counts connections from root or any descendant of element to other top-level elements,
	 * adding each far end through addNode and each connection once as a forced edge. Connections
	 * inside the same top-level element are skipped, and a connection already in the component is
	 * still counted.
	 */
	private int countLinks(Object root, Object element, LayoutComponent component) {
		IWireBridge wire = getBridge().getWire();
		int result = 0;
		for (Iterator i = wire.getSourceConnections(element).iterator(); i.hasNext();) {
			Object connection = i.next();
			Object target = findTopAncestor(wire.getTarget(connection));
			if (root.equals(target))
				continue;
			if (!component.containsNode(target))
				addNode(target, component);
			if (!component.containsLink(connection))
				component.addLink(connection, root, target);
			result++;
		}
		for (Iterator i = wire.getTargetConnections(element).iterator();
				i.hasNext();) {
			Object connection = i.next();
			Object source = findTopAncestor(wire.getSource(connection));
			if (root.equals(source))
				continue;
			if (!component.containsNode(source))
				addNode(source, component);
			if (!component.containsLink(connection))
				component.addLink(connection, source, root);
			result++;
		}
		Object[] children = wire.getChildren(element);
		for (int i = 0; i < children.length; i++) {
			result += countLinks(root, children[i], component);
		}
		return result;
	}
	
	/**
	 * Climbs parents until the next one is the diagram or absent, returning the ancestor that sits
	 * directly under the diagram.
	 */
	private Object findTopAncestor(Object element) {
		Object result = element;
		Object parent = getBridge().getGraphical().getParent(result);
		while (parent != null && !parent.equals(diagram)) {
			result = parent;
			parent = getBridge().getGraphical().getParent(result);
		}
		return result;
	}
	
	static final Comparator DEGREE_ORDER = new DegreeComparator();

	static final Comparator POSITION_ORDER = new PositionComparator();

	/**
	 * Drops every reference held by nodes, edges and components once a layout has finished.
	 */
	private void releaseLayoutState() {
		nodeByObject.clear();
		for (Iterator i = components.iterator(); i.hasNext();) {
			LayoutComponent component = (LayoutComponent) i.next();
			for (Iterator j = component.nodes.values().iterator(); j.hasNext();) {
				LayoutNode node = (LayoutNode) j.next();
				node.neighbors.clear();
				node.neighbors = null;
				node.element = null;
				node.position = null;
				node.size = null;
			}
			for (Iterator j = component.edges.iterator(); j.hasNext();) {
				LayoutEdge edge = (LayoutEdge) j.next();
				edge.source = null;
				edge.target = null;
			}
			component.nodes.clear();
			component.nodes = null;
			component.links.clear();
			component.links = null;
			component.edges.clear();
			component.edges = null;
		}
		components.clear();
	}
}

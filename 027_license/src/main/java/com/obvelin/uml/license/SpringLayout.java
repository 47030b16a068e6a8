/*
 * Spring-based layout of a container's children. collectNodes splits the children into groups of
 * elements linked by wires. applySprings moves node centers toward an ideal edge length for a
 * fixed number of rounds. placeComponents shifts each group clear of negative coordinates and of
 * groups already placed, and writes the result through the bridge. clearState then empties every
 * collection. layout runs these in that order, each step reading state built by the earlier ones,
 * and the cleanup lets the same instance run again.
 */
package com.obvelin.uml.license;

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

public class SpringLayout extends AbstractDiagramLayout implements
		IDiagramLayout {

	public static final int NODE_GAP = 8;

	public static final int ITERATIONS = 80;

	private Map nodeMap = new HashMap();

	private List groups = new ArrayList();

	private int idealLength = 600;

	private Object container;

	private IInheritanceState inheritanceState;

	public SpringLayout(IBridge diagramBridge, Object element,
			IInheritanceState inheritanceState) {
		super(diagramBridge);
		container = element;
		// Target gap between linked nodes: 600 on database diagrams, 200 otherwise.
		if (diagramBridge.isDatabaseDiagram(container)) {
			idealLength = 600;
		} else
			idealLength = 200;
		this.inheritanceState = inheritanceState;
	}

	public void layout(IProgressMonitor monitor) {
		collectNodes();
		applySprings();
		placeComponents();
		clearState();
	}

	/**
	 * Shifts each group into positive coordinates and away from the groups
	 * already placed, then moves its nodes.
	 */
	private void placeComponents() {
		Rectangle allComponents = new Rectangle();

		// Groups whose bounds have their top-left corner nearer the origin are placed first.
		Collections.sort(groups, distanceOrder);
		for (Iterator iter = groups.iterator(); iter.hasNext();) {
			LayoutGroup group = (LayoutGroup) iter.next();
			Rectangle groupBounds = group.getBounds();
			Point moveDelta = new Point();

			if (groupBounds.x < 0) {
				moveDelta.x = -groupBounds.x;
			}

			if (groupBounds.y < 0) {
				moveDelta.y = -groupBounds.y;
			}

			// allComponents starts as an empty rectangle, so the first group is only shifted out
			// of negative coordinates.
			if (!allComponents.isEmpty()) {
				Rectangle intersection = groupBounds.getTranslated(moveDelta)
						.intersect(allComponents);

				if (!intersection.isEmpty()) {
					// The group moves across the shorter side of the overlap: a 50 by 20 overlap
					// shifts it down by 20 + 8 = 28, and a 10 by 30 overlap shifts it right by 18.
					if (intersection.width > intersection.height) {
						moveDelta.y = moveDelta.y + intersection.height
								+ NODE_GAP;
					} else {
						moveDelta.x = moveDelta.x + intersection.width
								+ NODE_GAP;
					}
				}
			}

			// This translates the group's cached bounds object, so getBounds afterwards reports
			// the moved rectangle.
			groupBounds.translate(moveDelta);
			allComponents.union(groupBounds);

			for (Iterator j = LayoutGroup.getNodes(group).values().iterator(); j
					.hasNext();) {
				LayoutNode node = (LayoutNode) j.next();
				// A position holder for each element is pushed onto the inheritance state before
				// the element moves.
				inheritanceState.pushPosition(getBridge().createPositionHolder(
						node.element));
				node.moveBy(moveDelta);
			}
		}
	}

	/**
	 * Pulls or pushes the ends of each edge toward the ideal length, weighted
	 * by the number of connections of each end.
	 */
	private void applySprings() {
		for (Iterator iter = groups.iterator(); iter.hasNext();) {
			LayoutGroup group = (LayoutGroup) iter.next();
			for (int i = 0; i < ITERATIONS; i++) {
				for (Iterator j = LayoutGroup.getEdges(group).iterator(); j
						.hasNext();) {
					LayoutEdge edge = (LayoutEdge) j.next();
					int deltaX = LayoutEdge.getTarget(edge).location.x
							- LayoutEdge.getSource(edge).location.x;
					int deltaY = LayoutEdge.getTarget(edge).location.y
							- LayoutEdge.getSource(edge).location.y;
					double length = edgeDistance(LayoutEdge
							.getSource(edge), LayoutEdge.getTarget(edge));
					// delta is half the gap between the ideal and actual distance. With
					// idealLength 200 and a distance of 120, delta is 40; a positive delta pushes
					// the ends apart and a negative one pulls them together.
					int delta = (idealLength - (int) length) / 2;

					// Connector edges act in both directions, while the added spacing edges only
					// push nodes apart and never pull them together.
					if (LayoutEdge.isAttached(edge) || delta > 0) {
						double len = Math.sqrt(deltaX * deltaX
								+ deltaY * deltaY);
						// delta is split along the center-to-center direction, so centers 300
						// apart horizontally give dx = 40 and dy = 0.
						int dx = (int) ((double) (deltaX * delta) / len);
						int dy = (int) ((double) (deltaY * delta) / len);
						Dimension dist = new Dimension(dx, dy);
						double total = LayoutEdge.getTarget(edge).weight
								+ LayoutEdge.getSource(edge).weight;
						// Each end moves by the other end's share of the total weight. With source
						// weight 3 and target weight 1, the source moves a quarter of dist and the
						// target three quarters, so better-connected nodes move less.
						LayoutEdge.getSource(edge).location
								.translate(dist
										.getNegated()
										.scale(
												(double) LayoutEdge
														.getTarget(edge).weight
														/ total));
						LayoutEdge
								.getTarget(edge)
								.location
								.translate(dist
										.scale((double) LayoutEdge
												.getSource(edge).weight
												/ total));
					}
				}
			}
		}
	}

	/**
	 * Returns 0 when the rectangles overlap; otherwise returns the length of the link
	 * RectangleHelper computes between them, truncated to int.
	 */
	private int edgeDistance(LayoutNode source, LayoutNode target) {
		Rectangle sourceBounds = new Rectangle(source.location
				.getTranslated(source.size.getScaled(-0.5D)), source.size);
		Rectangle targetBounds = new Rectangle(target.location
				.getTranslated(target.size.getScaled(-0.5D)), target.size);

		if (sourceBounds.intersects(targetBounds)) {
			return 0;
		} else {
			Point[] shortcut = RectangleHelper.computeShortCutLink(
					sourceBounds, targetBounds);
			return (int) Math.sqrt((shortcut[1].x - shortcut[0].x)
					* (shortcut[1].x - shortcut[0].x)
					+ (shortcut[1].y - shortcut[0].y) * (shortcut[1].y - shortcut[0].y));
		}
	}

	private void collectNodes() {
		for (Iterator iter = getBridge().getGraphical().getChildren(container)
				.iterator(); iter.hasNext();) {
			Object element = iter.next();
			if (nodeMap.containsKey(element)) {
				continue;
			}
			// Each child not yet grouped starts a new group, which registerNode grows through its
			// wires. Then every pair of nodes that are not already neighbors gets an unattached
			// edge, up to n(n-1)/2 edges for n nodes, so unlinked nodes are also pushed apart.
			LayoutGroup group = new LayoutGroup(this);
			registerNode(element, group);
			groups.add(group);

			Object nodes[] = LayoutGroup.getNodes(group).values().toArray();
			Arrays.sort(nodes, degreeOrder);
			for (int i = 0; i < nodes.length; i++) {
				LayoutNode node1 = (LayoutNode) nodes[i];

				for (int j = i + 1; j < nodes.length; j++) {
					LayoutNode node2 = (LayoutNode) nodes[j];

					if (!node1.neighbors.contains(node2)) {
						group.addEdge(node1, node2);
					}
				}
			}
		}
	}

	private void registerNode(Object element, LayoutGroup group) {
		LayoutNode node = group.addNode(element);
		nodeMap.put(element, group);
		// The node is added to the group before its connections are counted, so recursion that
		// reaches this element again finds it through hasNode and does not register it twice.
		node.weight = countConnections(element, element, group);
	}

	/**
	 * Counts each connection leaving or entering node or, recursively, its wire children, with the
	 * far end lifted to its top-level element. Connections back into root are skipped, unseen far
	 * ends are registered, and each connector becomes one attached edge running from its source
	 * side to its target side.
	 */
	private int countConnections(Object root, Object node, LayoutGroup group) {
		IWireBridge wireBridge = getBridge().getWire();
		int result = 0;

		for (Iterator iter = wireBridge.getSourceConnections(node).iterator(); iter
				.hasNext();) {
			Object connection = iter.next();
			Object other = findTopLevelAncestor(wireBridge
					.getTarget(connection));

			if (root.equals(other)) {
				continue;
			}
			if (!group.hasNode(other)) {
				registerNode(other, group);
			}

			// A connector already added from its other end is not added again, but it is still
			// counted here, so both ends' weights include it.
			if (!group.hasConnector(connection)) {
				group.addConnector(connection, root, other);
			}

			result++;
		}

		for (Iterator iter = wireBridge.getTargetConnections(node).iterator(); iter
				.hasNext();) {
			Object connection = iter.next();
			Object other = findTopLevelAncestor(wireBridge.getSource(connection));

			if (root.equals(other)) {
				continue;
			}

			if (!group.hasNode(other)) {
				registerNode(other, group);
			}

			if (!group.hasConnector(connection)) {
				group.addConnector(connection, other, root);
			}

			result++;
		}

		for (Iterator iter = wireBridge.getChildren(node).iterator(); iter
				.hasNext();) {
			Object child = iter.next();
			result += countConnections(root, child, group);
		}

		return result;
	}

	/**
	 * Climbs parents until the next one is the container or null, returning the element directly
	 * below the container, or the topmost ancestor if the container is never reached.
	 */
	private Object findTopLevelAncestor(Object element) {
		Object parent = getBridge().getGraphical().getParent(element);

		while (parent != null && !parent.equals(container)) {
			element = parent;
			parent = getBridge().getGraphical().getParent(element);
		}

		return element;
	}

	public static final Comparator degreeOrder = new Comparator() {
		public int compare(Object a, Object b) {
			LayoutNode na = (LayoutNode) a;
			LayoutNode nb = (LayoutNode) b;
			return nb.weight - na.weight;
		}
	};

	public static final Comparator distanceOrder = new Comparator() {
		public int compare(Object a, Object b) {
			LayoutGroup ca = (LayoutGroup) a;
			LayoutGroup cb = (LayoutGroup) b;
			Rectangle ba = ca.getBounds();
			Rectangle bb = cb.getBounds();
			int xa = ba.x, xb = bb.x;
			int ya = ba.y, yb = bb.y;

			if (xa == xb && ya == yb) {
				return 0;
			} else {
				return (xa * xa) + (ya * ya) > (xb * xb) + (yb * yb) ? 1 : -1;
			}
		}
	};

	/**
	 * Breaks the links among nodes, edges and groups and empties nodeMap, so a later collectNodes
	 * starts with no groups and revisits every child.
	 */
	private void clearState() {
		nodeMap.clear();
		for (Iterator iter = groups.iterator(); iter.hasNext();) {
			LayoutGroup group = (LayoutGroup) iter.next();
			for (Iterator j = LayoutGroup.getNodes(group).values().iterator(); j
					.hasNext();) {
				LayoutNode node = (LayoutNode) j.next();
				node.neighbors.clear();
				node.neighbors = null;
				node.element = null;
				node.location = null;
				node.size = null;
			}
			for (Iterator j = LayoutGroup.getEdges(group).iterator(); j
					.hasNext();) {
				LayoutEdge edge = (LayoutEdge) j.next();
				LayoutEdge.setSource(edge, null);
				LayoutEdge.setTarget(edge, null);
			}
			LayoutGroup.getNodes(group).clear();
			LayoutGroup.setNodes(group, null);
			LayoutGroup.getConnectors(group).clear();
			LayoutGroup.setConnectors(group, null);
			LayoutGroup.getEdges(group).clear();
			LayoutGroup.setEdges(group, null);
		}
		groups.clear();
	}

}

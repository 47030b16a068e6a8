/*
 * Keeps one connected set of layout nodes keyed by diagram element, the edges among them and a map
 * from connector objects to their edges. SpringLayout builds, moves and clears groups through
 * these methods and the static accessors. getBounds caches the union of the node rectangles, and
 * every add method drops that cache.
 */
package com.obvelin.uml.license;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.draw2d.geometry.Rectangle;

public class LayoutGroup {

	private Map nodes;

	private Map connectors;

	private List edges;

	private Rectangle bounds;

	public final SpringLayout owner;

	public LayoutGroup(SpringLayout owner) {
		this.owner = owner;
		nodes = new HashMap();
		connectors = new HashMap();
		edges = new ArrayList();
	}

	public boolean hasNode(Object node) {
		return nodes.containsKey(node);
	}

	public boolean hasConnector(Object node) {
		return connectors.containsKey(node);
	}

	/**
	 * Both ends must already be registered through addNode, because the nodes are looked up by
	 * element and passed straight to LayoutEdge, whose constructor uses their neighbor sets.
	 */
	public void addConnector(Object connector, Object source, Object target) {
		LayoutEdge edge = new LayoutEdge((LayoutNode) nodes.get(source),
				(LayoutNode) nodes.get(target), true);
		connectors.put(connector, edge);
		edges.add(edge);
		bounds = null;
	}

	public void addEdge(LayoutNode source, LayoutNode target) {
		LayoutEdge edge = new LayoutEdge(source, target, false);
		edges.add(edge);
		bounds = null;
	}

	public LayoutNode addNode(Object element) {
		LayoutNode node = new LayoutNode(owner, element);
		nodes.put(element, node);
		bounds = null;
		return node;
	}

	public Rectangle getBounds() {
		// With no nodes the result stays null. Otherwise the first node's fresh rectangle is grown
		// in place by each later one, and callers receive the cached object itself.
		if (bounds == null) {
			Rectangle total = null;
			for (Iterator i = nodes.values().iterator(); i.hasNext();) {
				LayoutNode child = (LayoutNode) i.next();
				if (total == null) {
					total = child.getBounds();
				} else {
					total.union(child.getBounds());
				}
			}
			bounds = total;
		}
		return bounds;
	}

	public static Map getNodes(LayoutGroup group) {
		return group.nodes;
	}

	public static List getEdges(LayoutGroup group) {
		return group.edges;
	}

	public static void setNodes(LayoutGroup group, Map nodes) {
		group.nodes = nodes;
	}

	public static Map getConnectors(LayoutGroup group) {
		return group.connectors;
	}

	public static void setConnectors(LayoutGroup group, Map connectors) {
		group.connectors = connectors;
	}

	public static void setEdges(LayoutGroup group, List edges) {
		group.edges = edges;
	}
}

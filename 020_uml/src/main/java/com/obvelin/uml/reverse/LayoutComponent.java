/*
 * Holds one connected group of ClusterLayout nodes: nodes keyed by element, forced edges keyed by
 * the connection they came from, all edges in one list, and a bounding box cached until a node or
 * edge is added.
 */
package com.obvelin.uml.reverse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.draw2d.geometry.Rectangle;

class LayoutComponent {

	Map nodes;
	/**
	 * Lets countLinks add each connection only once.
	 */
	Map links;
	private Rectangle bounds;
	/**
	 * Holds forced and non-forced edges in the order relaxLinks applies them.
	 */
	List edges;
	final ClusterLayout owner;

	LayoutComponent(ClusterLayout owner) {
		this.owner = owner;
		nodes = new HashMap();
		links = new HashMap();
		edges = new ArrayList();
	}

	public boolean containsNode(Object object) {
		return nodes.containsKey(object);
	}

	public boolean containsLink(Object object) {
		return links.containsKey(object);
	}

	public void addLink(Object object, Object source, Object target) {
		// Both ends must already be nodes of this component.
		LayoutEdge edge = new LayoutEdge((LayoutNode) nodes.get(source),
				(LayoutNode) nodes.get(target), true);
		links.put(object, edge);
		edges.add(edge);
		bounds = null;
	}

	public void addEdge(LayoutNode source, LayoutNode target) {
		LayoutEdge edge = new LayoutEdge(source, target, false);
		edges.add(edge);
		bounds = null;
	}

	public LayoutNode createNode(Object element) {
		LayoutNode node = new LayoutNode(owner, element);
		nodes.put(element, node);
		bounds = null;
		return node;
	}

	/**
	 * Returns the cached rectangle itself, so a caller that translates it moves the cache too; it
	 * is null when there are no nodes, and node bounds are new rectangles, so the union leaves the
	 * nodes unchanged.
	 */
	public Rectangle getBounds() {
		if (bounds == null) {
			for (Iterator i = nodes.values().iterator(); i.hasNext();) {
				LayoutNode node = (LayoutNode) i.next();
				if (bounds == null)
					bounds = node.getBounds();
				else
					bounds.union(node.getBounds());
			}
		}
		return bounds;
	}
}

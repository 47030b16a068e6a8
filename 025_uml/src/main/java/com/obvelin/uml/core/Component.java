/*
 * Keeps one connected group of layout nodes and edges, with nodes keyed by diagram element and
 * wire edges keyed by connection, and caches the union of the node bounds. Every add clears that
 * cache, and the static accessors let ForceDirectedLayout read the collections and later null them
 * out.
 */
package com.obvelin.uml.core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.draw2d.geometry.Rectangle;

public class Component {

	private Map nodes;

	private Map edges;

	private Rectangle cachedBounds;

	private List edgeList;

	public final ForceDirectedLayout outer;

	public Component(ForceDirectedLayout outer) {
		this.outer = outer;
		nodes = new HashMap();
		edges = new HashMap();
		this.edgeList = new ArrayList();
	}

	public boolean containsNode(Object node) {
		return nodes.containsKey(node);
	}

	public boolean containsEdge(Object connection) {
		return edges.containsKey(connection);
	}

	/**
	 * Both endpoints must already have been added through addNode, since the node lookups feed the
	 * Edge constructor, which updates their neighbour sets; wire edges get the flag true.
	 */
	public void addEdge(Object connection, Object source, Object target) {
		Edge newEdge = new Edge((Node) Component.getNodes(this).get(source),
				(Node) Component.getNodes(this).get(target), true);
		edges.put(connection, newEdge);
		edgeList.add(newEdge);
		cachedBounds = null;
	}

	/**
	 * Link edges, flagged false, go only into edgeList, so containsEdge never sees them.
	 */
	public void addLink(Node source, Node target) {
		Node source2 = source;
		Node target2 = target;
		Edge newEdge = new Edge(source2, target2, false);
		edgeList.add(newEdge);
		cachedBounds = null;
	}

	public Node addNode(Object node) {
		Node newNode = new Node(this.outer, node);
		Component.getNodes(this).put(node, newNode);
		cachedBounds = null;
		return newNode;
	}

	public Rectangle getBounds() {
		if (cachedBounds == null) {
			// Unions all node bounds into the first one; with no nodes the result stays null and
			// is recomputed on the next call.
			Rectangle result = null;
			for (Iterator i = Component.getNodes(this).values().iterator(); i
					.hasNext();) {
				Node node = (Node) i.next();
				if (result == null) {
					result = node.getBounds();
				} else {
					result.union(node.getBounds());
				}
			}
			cachedBounds = result;
		}
		return cachedBounds;
	}

	static public Map getNodes(Component c) {
		return c.nodes;
	}

	static public List getEdgeList(Component comp) {
		return comp.edgeList;
	}

	/**
	 * @param c
	 * @param nodes
	 *            the nodes to set
	 */
	static public void setNodes(Component c, Map nodes) {
		c.nodes = nodes;
	}

	static public Map getEdges(Component c) {
		return c.edges;
	}

	/**
	 * @param c
	 * @param edges
	 *            the edges to set
	 */
	static public void setEdges(Component c, Map edges) {
		c.edges = edges;
	}

	/**
	 * @param c
	 * @param edgeList
	 *            the edgeList to set
	 */
	static public void setEdgeList(Component c, List edgeList) {
		c.edgeList = edgeList;
	}
}

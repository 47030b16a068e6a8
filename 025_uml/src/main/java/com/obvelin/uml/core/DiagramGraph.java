/*
 * Keeps GraphicElement nodes in a NodeList, connectors in a Hashtable keyed by node indexes, and a
 * second table mapping each node's ordinal id to the node. Adding an edge also sets a flag on one
 * end for the other end's index, and on undirected graphs stores a mirror connector with reversed
 * bends under the swapped key, so flags and edge keys must always change together. A marked node
 * also acts as a group: its flags name its children, which point back through parent, and the
 * expand, collapse and ungroup methods walk these subtrees.
 */
package com.obvelin.uml.core;

import java.awt.Point;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;

public class DiagramGraph implements Cloneable {

	private NodeList nodes;
	private boolean directed = false;
	/**
	 * Maps an Integer ordinal to its node; ordinals are separate from slot indexes and are reused
	 * after removal.
	 */
	private Hashtable nodesById;
	/**
	 * Keys are Point(x, y) where x is the node whose flags hold y; addEdge puts the target index
	 * in x and the source index in y.
	 */
	private Hashtable edges;
	/**
	 * Lowest ordinal not yet known to be taken; adding nodes raises it and removeNode can lower
	 * it.
	 */
	private int nextId;

	public DiagramGraph() {
		nodes = new NodeList();
		nodesById = new Hashtable();
		edges = new Hashtable();
		nextId = 0;
	}

	public DiagramGraph(boolean directed) {
		nodes = new NodeList();
		nodesById = new Hashtable();
		edges = new Hashtable();
		nextId = 0;
		this.directed = directed;
	}

	public boolean isDirected() {
		return directed ? directed : false;
	}

	/**
	 * The edge table is rebuilt against the cloned node list by looking nodes up by index, so each
	 * copied connector refers to whatever node result.nodes holds at that index; the id table is
	 * then refilled from those nodes' ordinals. The catch never runs because the class implements
	 * Cloneable.
	 */
	public Object clone() {
		try {
			DiagramGraph result = (DiagramGraph) super.clone();
			result.nodes = (NodeList) nodes.clone();
			result.nodesById = new Hashtable();
			result.edges = new Hashtable();
			result.directed = directed;
			result.nextId = nextId;
			for (Enumeration epen = edges.elements(); epen.hasMoreElements();) {
				Connector pe = (Connector) epen.nextElement();
				GraphicElement targetClone = result.nodes
						.getNode(pe.target.getIndex());
				GraphicElement sourceClone = result.nodes
						.getNode(pe.source.getIndex());
				Connector tc = new Connector(targetClone, sourceClone, pe);
				result.edges.put(new Point(targetClone.index,
						sourceClone.index), tc);
			}
			for (GraphicElement gen = result.getFirstNode(); gen != null; gen = result
					.getNextNode(gen))
				result.nodesById.put(new Integer(gen.getOrdinalValue()), gen);
			return result;
		} catch (CloneNotSupportedException ex) {
			return null;
		}
	}

	/**
	 * Shares the other graph's tables instead of copying them, so later changes through either
	 * graph show in both.
	 */
	public void copyFrom(DiagramGraph other) {
		directed = other.directed;
		nodes = other.nodes;
		nodesById = other.nodesById;
		edges = other.edges;
		nextId = other.nextId;
	}

	public int addNode() {
		return addNodeTyped(false);
	}

	/**
	 * The node takes nextId as its ordinal, then nextId steps past every ordinal already in use:
	 * with 0, 1 and 3 taken and nextId 2, the node gets 2 and nextId ends at 4. The result is the
	 * slot index the node holds after nodes.add.
	 */
	public int addNodeTyped(boolean delegated) {
		GraphicElement node = new GraphicElement(delegated);
		nodes.add(node);
		node.hasOrdinal = true;
		node.ordinal = nextId;
		nodesById.put(new Integer(nextId), node);
		do
			nextId++;
		while (nodesById.containsKey(new Integer(nextId)));
		return node.index;
	}

	public GraphicElement getNode(int index) {
		return nodes.getNode(index);
	}

	public GraphicElement getNodeByKey(int key) {
		return (GraphicElement) nodesById.get(new Integer(key));
	}

	/**
	 * Places a node in a chosen slot; its ordinal still comes from nextId. An occupied slot raises
	 * the IOException built beforehand.
	 */
	public void addNodeWithId(int index) throws IOException {
		IOException iox = new IOException((new StringBuilder()).append("Node ")
				.append(index).append(" already exist.").toString());
		if (nodes.getNode(index) == null) {
			GraphicElement node = new GraphicElement();
			nodes.addAt(node, index);
			node.hasOrdinal = true;
			node.ordinal = nextId;
			nodesById.put(new Integer(nextId), node);
			do
				nextId++;
			while (nodesById.containsKey(new Integer(nextId)));
		} else {
			throw iox;
		}
	}

	/**
	 * An empty slot makes getNode return null, and the call then fails with a
	 * NullPointerException.
	 */
	public void removeNode(int index) {
		GraphicElement node = nodes.getNode(index);
		// A marked node is removed together with every node still in its flags, recursively; an
		// unmarked node instead loses all its edges in both directions first.
		if (node.isMarked()) {
			for (int pgi = node.getFlagCount(); pgi != -1; pgi = node
					.getFlagLength())
				removeNode(pgi);

		} else {
			for (int pgi = node.getFlagCount(); pgi != -1; pgi = node
					.getFlagLength())
				removeEdge(index, pgi);

			GraphicElement pn;
			for (pn = nodes.first(); pn != null; pn = nodes.next(pn))
				if (pn.hasFlag(index))
					removeEdge(pn.getIndex(), index);

		}
		nodes.remove(index);
		Integer gnid = node.getOrdinal();
		nodesById.remove(gnid);
		// Lowering nextId lets the freed ordinal be reused: removing ordinal 1 while nextId is 4
		// sets nextId to 1.
		if (gnid.intValue() < nextId)
			nextId = gnid.intValue();
		// A parent whose getFlagCount() is -1 once this child is cleared is removed too, which can
		// cascade further up.
		if (node.hasParent()) {
			node.parent.clearFlag(node.getIndex());
			if (node.parent.getFlagCount() == -1)
				removeNode(node.parent.getIndex());
		}
	}

	public void removeGraphNode(GraphicElement node) {
		removeNode(node.getIndex());
	}

	public void connect(int sourceIndex, int targetIndex) {
		connectWithBends(sourceIndex, targetIndex, new Vector3D[0]);
	}

	public void connectWithBends(int sourceIndex, int targetIndex,
			Vector3D bends[]) {
		addEdge(new Connector(nodes.getNode(sourceIndex), nodes.getNode(targetIndex),
				bends, false));
	}

	/**
	 * The label is set after addEdge, so the mirror connector that addEdge creates on undirected
	 * graphs does not carry it.
	 */
	public void connectLabeled(int sourceIndex, int targetIndex,
			Vector3D bends[], String label) {
		Connector edge = new Connector(nodes.getNode(sourceIndex),
				nodes.getNode(targetIndex), bends, false);
		addEdge(edge);
		edge.setLabel(label);
	}

	/**
	 * A connector already stored under the same key, and on undirected graphs under the swapped
	 * key, is replaced. A self-loop gets no mirror, and the mirror's bends run backwards: [p1, p2,
	 * p3] becomes [p3, p2, p1].
	 */
	public void addEdge(Connector edge) {
		int toIndex = edge.getTarget().getIndex();
		int fromIndex = edge.getSource().getIndex();
		edges.remove(new Point(toIndex, fromIndex));
		if (!directed)
			edges.remove(new Point(fromIndex, toIndex));
		edge.getTarget().setFlag(fromIndex);
		if (!directed)
			edge.getSource().setFlag(toIndex);
		edges.put(new Point(toIndex, fromIndex), edge);
		Vector3D pts[] = edge.getPoints();
		if (!directed && toIndex != fromIndex) {
			int n = pts.length;
			Vector3D rp[] = new Vector3D[n];
			for (int i = 0; i < n; i++)
				rp[i] = pts[n - 1 - i];

			edges.put(new Point(fromIndex, toIndex), new Connector(
					edge.getSource(), edge.getTarget(), rp, true));
		}
	}

	/**
	 * Returns null when nothing is stored under Point(nodeX, nodeY).
	 */
	public Vector3D[] getEdgeBends(int nodeX, int nodeY) {
		Connector e = (Connector) edges.get(new Point(nodeX, nodeY));
		if (e == null)
			return null;
		else
			return e.getPoints();
	}

	public Connector getEdge(int nodeX, int nodeY) {
		return (Connector) edges.get(new Point(nodeX, nodeY));
	}

	/**
	 * nodeX is the node whose flags hold nodeY, matching the key order used by addEdge; undirected
	 * graphs also drop the reverse flag and key.
	 */
	public void removeEdge(int nodeX, int nodeY) {
		nodes.getNode(nodeX).clearFlag(nodeY);
		edges.remove(new Point(nodeX, nodeY));
		if (!directed && nodeX != nodeY) {
			nodes.getNode(nodeY).clearFlag(nodeX);
			edges.remove(new Point(nodeY, nodeX));
		}
	}

	/**
	 * Target comes before source because that is the key order addEdge stores.
	 */
	public void removeGraphEdge(Connector edge) {
		removeEdge(edge.getTarget().getIndex(), edge.getSource().getIndex());
	}

	/**
	 * Scans every node and returns those whose flags contain index, the opposite side from
	 * getNodeLinks.
	 */
	public BitVector getConnectedNodes(int index) {
		BitVector bv = new BitVector();
		for (GraphicElement node = nodes.first(); node != null; node = nodes.next(node))
			if (node.hasFlag(index))
				bv.set(node.index);

		return bv;
	}

	public BitVector getNodeLinks(int index) {
		return nodes.getNode(index).getFlags();
	}

	public int getNodeCount() {
		return nodes.size();
	}

	public GraphicElement getFirstNode() {
		return nodes.first();
	}

	public GraphicElement getNextNode(GraphicElement node) {
		return nodes.next(node);
	}

	public int getNodeId(GraphicElement node) {
		return node.index;
	}

	public int getLastNode() {
		return nodes.firstIndex();
	}

	public int getPreviousNode(int index) {
		return nodes.nextIndex(index);
	}

	public int getNodeSlots() {
		return nodes.slotCount();
	}

	public int getMaxNodeId() {
		return nodes.maxIndex();
	}

	/**
	 * Does nothing when the state is already the requested one.
	 */
	public void setDirected(boolean newState) {
		if (newState == directed)
			return;
		if (newState) {
			directed = true;
			makeDirected();
		} else {
			makeUndirected();
			directed = false;
		}
	}

	/**
	 * For each connector with nothing under its swapped key, flags the source with the target and
	 * stores a mirror built with true as its last argument. Bends are copied in reverse only when
	 * the target index is larger than the source index; otherwise the mirror gets no bends.
	 */
	private void makeUndirected() {
		Enumeration epen = edges.elements();
		do {
			if (!epen.hasMoreElements())
				break;
			Connector pe = (Connector) epen.nextElement();
			Point np = new Point(pe.getSource().getIndex(), pe.getTarget()
					.getIndex());
			Connector ne = (Connector) edges.get(np);
			if (ne == null) {
				int toIndex = pe.getTarget().getIndex();
				int fromIndex = pe.getSource().getIndex();
				pe.getSource().setFlag(toIndex);
				Vector3D rp[] = new Vector3D[0];
				if (toIndex > fromIndex) {
					Vector3D pts[] = pe.getPoints();
					int n = pts.length;
					rp = new Vector3D[n];
					for (int i = 0; i < n; i++)
						rp[i] = pts[n - 1 - i];

				}
				edges.put(new Point(fromIndex, toIndex), new Connector(pe
						.getSource(), pe.getTarget(), rp, true));
			}
		} while (true);
	}

	/**
	 * Drops every connector whose isReversed() is true, together with the flag its target holds
	 * for its source.
	 */
	private void makeDirected() {
		Enumeration epen = edges.elements();
		do {
			if (!epen.hasMoreElements())
				break;
			Connector pe = (Connector) epen.nextElement();
			if (pe.isReversed()) {
				pe.getTarget().clearFlag(pe.getSource().getIndex());
				edges.remove(new Point(pe.getTarget().getIndex(), pe
						.getSource().getIndex()));
			}
		} while (true);
	}

	/**
	 * Fills slots 0 to count-1 and rewrites flags and edge keys that pointed at moved indexes
	 * through rmap. Returns at once when the slots are already dense, that is, when the node count
	 * equals the largest index plus one.
	 */
	public void compactIds() {
		int nc = getNodeCount();
		if (nc == nodes.maxIndex() + 1)
			return;
		int maxId = nodes.maxIndex();
		int rmap[] = new int[maxId + 1];
		// move nodes lying beyond the node count into free slots and remember the new index
		for (int id = getPreviousNode(nc - 1); id != -1; id = getPreviousNode(id)) {
			GraphicElement node = getNode(id);
			nodes.add(node);
			rmap[id] = node.index;
			nodes.remove(id);
		}

		// With nodes in slots 0, 2 and 5, node 5 is moved; if add puts it in slot 1, rmap[5] is 1,
		// so a flag 5 becomes 1 and an edge key (5, 0) becomes (1, 0).
		for (GraphicElement node = getFirstNode(); node != null; node = getNextNode(node))
			for (int i = node.getFlagValue(nc - 1); i != -1; i = node
					.getFlagValue(i + 1))
				if (i >= nc) {
					node.setFlag(rmap[i]);
					node.clearFlag(i);
				}

		Enumeration e = edges.keys();
		do {
			if (!e.hasMoreElements())
				break;
			Point k = (Point) e.nextElement();
			if (k.x >= nc || k.y >= nc) {
				// A coordinate past the old largest index cannot be looked up in rmap, so that key
				// is dropped.
				if (k.x > maxId || k.y > maxId) {
					edges.remove(k);
				} else {
					Connector edge = (Connector) edges.get(k);
					// The entry is removed before its coordinates change because a Point's hash
					// depends on them, and a changed key could no longer be found.
					edges.remove(k);
					if (k.x >= nc)
						k.x = rmap[k.x];
					if (k.y >= nc)
						k.y = rmap[k.y];
					edges.put(k, edge);
				}
			}
		} while (true);
	}

	/**
	 * Empties the bend list of every stored connector, mirrors included.
	 */
	public void clearBends() {
		Enumeration e;
		for (e = edges.elements(); e.hasMoreElements(); ((Connector) e
				.nextElement()).points = new Vector3D[0])
			;
	}

	/**
	 * From each node whose visible field is false, follows each flagged neighbour along a chain of
	 * nodes whose visible field is true, stepping to each one's getFlagCount() node. Each such
	 * chain is replaced by one labelled connector whose bends are the chain nodes' absolute
	 * positions. Afterwards every node with visible true is removed.
	 */
	public void collapseDummyNodes() {
		for (GraphicElement node = getFirstNode(); node != null; node = getNextNode(node)) {
			if (node.visible)
				continue;
			for (int nid = node.getFlagCount(); nid != -1; nid = node
					.getFlagLength()) {
				GraphicElement targetNode = getNode(nid);
				GraphicElement nextNode = targetNode;
				int dummyCount = 0;
				String label = getEdge(node.index, nid).getLabel();
				for (; nextNode != null && nextNode.visible; nextNode = getNode(nextNode
						.getFlagCount()))
					dummyCount++;

				// A chain with no intermediate node, or one that runs into a missing node, is left
				// unchanged.
				if (dummyCount > 0 && nextNode != null) {
					Vector3D bends[] = new Vector3D[dummyCount];
					GraphicElement cnode = targetNode;
					// The count is reset and the walk repeated so the bends fill the array in
					// chain order.
					dummyCount = 0;
					for (; cnode.visible; cnode = getNode(cnode.getFlagCount()))
						bends[dummyCount++] = new Vector3D(cnode
								.getAbsolutePosition());

					connectLabeled(node.index, cnode.index, bends, label);
				}
			}

		}

		for (GraphicElement node = getFirstNode(); node != null; node = getNextNode(node)) {
			if (node.visible)
				removeGraphNode(node);
		}
	}

	public Enumeration getEdges() {
		return edges.elements();
	}

	public int getEdgeCount() {
		return edges.size();
	}

	public GraphicElement getNodeByIndex(int index) {
		return nodes.getNode(index);
	}

	/**
	 * Expanding makes the parent stand in for its leaves: its position becomes their mean position
	 * and each size component the square root of their summed squares. Leaves of width 3 and 4 at
	 * x 0 and 10 give width 5 at x 5; the results are also saved as altPosition and alternateSize.
	 */
	public void setExpanded(GraphicElement node, boolean expand) {
		if (expand && node.parent != null) {
			node.parent.visited = true;
			GraphicElement parent = node.parent;
			setSubtreeFlag(parent, true);
			Vector3D sp = new Vector3D(0.0D, 0.0D, 0.0D);
			Vector3D2 ss = new Vector3D2(0.0D, 0.0D, 0.0D);
			int ln = accumulateLeaves(parent, sp, ss);
			sp.x /= ln;
			sp.y /= ln;
			sp.z /= ln;
			ss.x = Math.sqrt(ss.x);
			ss.y = Math.sqrt(ss.y);
			ss.z = Math.sqrt(ss.z);
			parent.setPosition3DFrom(sp);
			parent.setSize3DFrom(ss);
			parent.altPosition = sp;
			parent.alternateSize = ss;
		} else if (!expand && node.marked) {
			// Collapsing shifts and scales every leaf by how far the node moved and how much it
			// grew since the expand branch saved altPosition and alternateSize: a width of 10
			// against a saved 5 doubles each leaf's width.
			node.visited = false;
			setSubtreeFlag(node, false);
			node.setModified(false);
			double dx = node.posX - node.altPosition.x;
			double dy = node.posY - node.altPosition.y;
			double dz = node.posZ - node.altPosition.z;
			double fw = node.width / node.alternateSize.x;
			double fh = node.height / node.alternateSize.y;
			double fd = node.depth / node.alternateSize.z;
			offsetSubtree(node, dx, dy, dz, fw, fh, fd);
		}
	}

	/**
	 * Descends into children that are marked and not visited and counts every other child as a
	 * leaf, adding its position and squared size into sp and ss.
	 */
	private int accumulateLeaves(GraphicElement node, Vector3D sp,
			Vector3D2 ss) {
		int ln = 0;
		for (int fi = node.getFlagCount(); fi != -1; fi = node.getFlagLength()) {
			GraphicElement cn = getNode(fi);
			if (cn.isMarked() && !cn.isVisited())
				ln += accumulateLeaves(cn, sp, ss);
			else {
				ln++;
				ss.x += cn.width * cn.width;
				ss.y += cn.height * cn.height;
				ss.z += cn.depth * cn.depth;
				sp.x += cn.posX;
				sp.y += cn.posY;
				sp.z += cn.posZ;
			}
		}

		return ln;
	}

	private void offsetSubtree(GraphicElement node, double dx, double dy,
			double dz, double fw, double fh, double fd) {
		for (int fi = node.getFlagCount(); fi != -1; fi = node.getFlagLength()) {
			GraphicElement cn = getNode(fi);
			if (cn.isMarked() && !cn.isVisited())
				offsetSubtree(cn, dx, dy, dz, fw, fh, fd);
			else {
				cn.posX += dx;
				cn.posY += dy;
				cn.posZ += dz;
				cn.width *= fw;
				cn.height *= fh;
				cn.depth *= fd;
			}
		}

	}

	/**
	 * Sets delegated on each child; when setting, recursion enters every marked child, but when
	 * clearing it skips marked children whose visited is true.
	 */
	private void setSubtreeFlag(GraphicElement node, boolean flag) {
		for (int fi = node.getFlagCount(); fi != -1; fi = node.getFlagLength()) {
			GraphicElement cn = getNode(fi);
			cn.delegated = flag;
			if (cn.marked && (flag || !cn.visited))
				setSubtreeFlag(cn, flag);
		}

	}

	/**
	 * removeNode deletes a marked node together with the nodes still in its flags, so each child
	 * is unflagged and given a null parent first and stays in the graph.
	 */
	public void ungroup(GraphicElement node) {
		if (!node.isMarked())
			return;
		for (int fi = node.getFlagCount(); fi != -1; fi = node.getFlagLength()) {
			node.clearFlag(fi);
			GraphicElement cn = getNode(fi);
			cn.delegated = false;
			cn.parent = null;
			if (cn.isMarked() && !cn.visited)
				setSubtreeFlag(cn, false);
		}

		removeNode(node.getIndex());
	}

	/**
	 * newParent must not be null. A former parent whose getFlagCount() is -1 once the node is
	 * cleared is removed, as in removeNode.
	 */
	public void setParent(GraphicElement node, GraphicElement newParent) {
		if (node.hasParent()) {
			GraphicElement oldParent = node.parent;
			oldParent.clearFlag(node.getIndex());
			if (oldParent.getFlagCount() == -1)
				removeNode(oldParent.getIndex());
		}
		node.parent = newParent;
		newParent.setFlag(node.getIndex());
	}

	/**
	 * ungroup returns at once for unmarked nodes, so only group nodes are dissolved.
	 */
	public void ungroupAll() {
		for (int id = nodes.firstIndex(); id != -1; id = nodes.nextIndex(id))
			ungroup(getNode(id));

	}
}

package com.obvelin.uml.core;

import com.obvelin.uml.common.diagrams.layouts.CircularConnectionException;

import java.util.Enumeration;
import java.util.Iterator;
import java.util.Vector;

/**
 * Positions nodes in a hierarchy graph. This approach consists of four stages:
 * 
 * 1 - Assign levels to all nodes of the tree. 2 - Add dummy nodes on each arc
 * that spans multiple levels. 3 - Reorder the nodes in each level so there are
 * as few crossings as possible. 4 - Assign nodes of each level to horizontal
 * positions and vertical positions.
 */
public class HierarchicalLayout implements Visitor {
	/**
	 * useful for debugging
	 */
	static public boolean debug = false;

	public final static int PHASE_INIT = 0;

	public final static int PHASE_HIERARCHY = 1;

	public final static int PHASE_DUMMY = 2;

	public final static int PHASE_REORDER = 3;

	public final static int PHASE_POSITION = 4;

	public final static int PHASE_CLEANUP = 5;

	public final static int PHASE_COUNT = 5;

	public final static int PHASE_REORDER_DONE = 3;

	/**
	 * Last finished phase. Each phase method runs at most once and returns when phase is already
	 * at or past its own.
	 */
	private int phase;

	/**
	 * levels[i] lists the nodes of level i from left to right. The index in the vector is the
	 * position the barycenters use.
	 */
	private java.util.Vector[] levels;

	/**
	 * Level being processed, or -1 between phases.
	 */
	private int currentLevel;

	/**
	 * Determines the direction of the first reordering sweep.
	 */
	private boolean forward = true;

	/**
	 * 'd' or 'u' makes level height follow node height, and any other value follows width. It is
	 * only set here.
	 */
	private char direction = 'd';

	/**
	 * Smallest x and y of the node positions before layout. The result is placed relative to it.
	 */
	private Vector2D origin;

	private DiagramGraph graph;

	private int levelCount;

	private double levelHeights[];

	private double layerGap;

	private double nodeGap;

	/**
	 * Collects the nodes for which getConnectedNodes is empty. These start nodes seed level 0.
	 */
	private GraphicElement[] collectNodes() {
		java.util.Vector nodeVector = new java.util.Vector();
		for (GraphicElement node = graph.getFirstNode();
			node != null;
			node = graph.getNextNode(node)) {
			if (graph.getConnectedNodes(node.getIndex()).isEmpty())
				nodeVector.addElement(node);
		}		
		GraphicElement[] nodes = new GraphicElement[nodeVector.size()];
		nodeVector.copyInto(nodes);
		return nodes;
	}

	public void accept(DiagramGraph g, Placeable placeable) {
		this.graph = g;

		if (graph.getFirstNode() == null)
			return;

		// If every node has a connection there is no start node, so the graph is treated as
		// circular.
		GraphicElement[] nodes = collectNodes();
		if (nodes.length == 0) {
			throw new CircularConnectionException();
		}
		
		// The placeable's y is the vertical gap between levels, and its x is the horizontal gap
		// between nodes of one level.
		layerGap = placeable.getY();		
		nodeGap = placeable.getX();	

		assignLevels();
		if (debug)
			dumpLevels("createHirerachy");
		addDummyNodes();
		if (debug)
			dumpLevels("addDummyNodes");
		reorderNodes();
		if (debug)
			dumpLevels("reorderNodes");
		// Level heights must be known before applyLayout, which stacks levels by them.
		levelHeights = new double[levelCount];
		for (int i = 0; i < levelCount; i++) {
			levelHeights[i] = 0;
		}
		computeLevelHeights(nodes);
		if (debug) {
			for (int i = 0; i < levelCount; i++) {
				System.out.println("level: " + i + " height =" + (int) levelHeights[i]);
			}
		}
		// Initial x positions come first; assignCoordinates only shifts them.
		positionNodesInLevels();
		assignCoordinates(placeable);
		if (debug)
			dumpLevels("assignXPositions");
		removeDummyNodes();
		if (debug)
			dumpLevels("removeDummyNodes");
		applyLayout();		
	}

	private void dumpLevels(String caption) {
		for (int i = 0; i < levels.length; i++) {
			Vector level = levels[i];
			System.out.print(caption + " " + i + ": ");
			for (GraphicElement node : (Vector<GraphicElement>)level) {				
				System.out.print(" (" + node.getText() + ")");
			}
			System.out.println();
		}
	}

	/**
	 * Returns the smallest getTop() over all nodes, paired with origin.y.
	 */
	private Vector2D computeBounds() {
		// leftmost node edge and the top of the layout origin
		double minX, minY;
		minX = Double.MAX_VALUE;
		minY = origin.y;
		for (GraphicElement node = graph.getFirstNode();
			node != null;
			node = graph.getNextNode(node)) {
				double nodeLeft = ((NodeLayoutData) node.userData).getTop();
			if (nodeLeft < minX) {
				minX = nodeLeft;
			}		
		}
		return new Vector2D(minX, minY);
	}

	/**
	 * for each node walk the children and recursively mark children with
	 * successive levels
	 */
	private void assignLevels() {

		phase = PHASE_HIERARCHY;
		GraphicElement[] nodes = collectNodes();
		double minX = Double.MAX_VALUE; 
		double minY = Double.MAX_VALUE;

		for (GraphicElement node = graph.getFirstNode();
			node != null;
			node = graph.getNextNode(node)) {

			NodeLayoutData nd = new NodeLayoutData();
			node.userData = nd;
			Vector2D position = node.getPosition();
			Point2D size = node.getSize();
			if (position.x < minX)
				minX = position.x;
			if (position.y < minY)
				minY = position.y;
			nd.width = size.x;
		}
		this.origin = new Vector2D(minX, minY);
		levelCount = 0;
		assignLevelsFrom(nodes, 0);
		adjustLevels(nodes);
		// levelCount held the highest level index; this makes it a count. Highest level 2 gives 3
		// levels.
		levelCount++;
		levels = new Vector[levelCount];

		for (int i = 0; i < levelCount; i++)
			levels[i] = new Vector();

		for (GraphicElement node = graph.getFirstNode();
			node != null;
			node = graph.getNextNode(node)) {
			NodeLayoutData nd = (NodeLayoutData) node.userData;
			checkCondition(nd.level >= 0 && nd.level < levelCount, "createHirerachy");
			levels[nd.level].addElement(node);
		}

	}

	/** sanity check */
	public void checkCondition(boolean condition, String msg) {
		if (!condition)
			System.out.println(msg + ": Unexpected condition found");
	}

	/**
	 * Moves each start node to one level above its shallowest child. Children at levels 3 and 4
	 * put it at level 2. Children always sit at level 1 or deeper, so the result is never
	 * negative.
	 */
	private void adjustLevels(GraphicElement[] nodes) {
		for (int i = 0; i < nodes.length; i++) {
			GraphicElement node = nodes[i];
			NodeLayoutData nd = (NodeLayoutData) node.userData;
			int min = Integer.MAX_VALUE;
			for (GraphicElement child : (Vector<GraphicElement>)nd.children) {
				NodeLayoutData cnd = (NodeLayoutData) child.userData;
				if (cnd.level < min)
					min = cnd.level;
			}
			if (min != Integer.MAX_VALUE) {
				min -= 1;
				nd.level = min;
			}
		}
	}

	private void assignLevelsFrom(GraphicElement[] nodes, int currentLevel) {
		for (int i = 0; i < nodes.length; i++) {
			assignLevel(nodes[i], currentLevel);
		}
	}

	/**
	 * A node's level only grows, so it ends at its longest path from a start node.
	 */
	private void assignLevel(GraphicElement node, int currentLevel) {

		NodeLayoutData nd = (NodeLayoutData) node.userData;
		// Concatenating with "" turns a null text into the string "null".
		nd.label = node.getText() + "";

		if (nd.level < currentLevel)
			nd.level = currentLevel;

		if (currentLevel > levelCount)
			levelCount = currentLevel;

		// The loop depends on getFlagCount and then repeated getFlagLength calls giving successive
		// child node indices, ending with -1.
		int children = node.countFlags();
		if (children == 0)
			return;
		GraphicElement[] childNodes = new GraphicElement[children];
		// for each child ...
		int i = 0;
		int sibling = node.getFlagCount();

		while (sibling != -1) {
			GraphicElement childNode = graph.getNode(sibling);
			NodeLayoutData childNd = (NodeLayoutData) childNode.userData;
			childNodes[i] = childNode;
			i++;
			if (!nd.children.contains(childNode))
				nd.children.addElement(childNode);
			if (!childNd.parents.contains(node))
				childNd.parents.addElement(node);
			sibling = node.getFlagLength();
		}

		// All children are collected first, so each of them gets currentLevel + 1.
		assignLevelsFrom(childNodes, currentLevel + 1);
	}

	/**
	 * Here the target is the parent and the source is the child. A link spanning several levels
	 * gets one dummy per level in between. For a target at level 1 and a source at level 4,
	 * dummies go on levels 2 and 3. The original edge stays in the graph; only the children and
	 * parents lists are rewired.
	 */
	private void addDummyNodes() {
		java.util.Enumeration edgeEnum = graph.getEdges();
		int dummyNodeLabel = 0;

		checkCondition(phase < PHASE_DUMMY, "addDummyNodes");
		if (phase >= PHASE_DUMMY)
			return;
		phase = PHASE_DUMMY;
		for (; edgeEnum.hasMoreElements();) {
			Connector edge = (Connector) edgeEnum.nextElement();
			GraphicElement targetNode = edge.getTarget();
			NodeLayoutData targetData = (NodeLayoutData) targetNode.userData;
			GraphicElement sourceNode = edge.getSource();
			NodeLayoutData sourceData = (NodeLayoutData) sourceNode.userData;
			if (sourceData.level > targetData.level + 1) {
				targetData.children.removeElement(sourceNode);
				sourceData.parents.removeElement(targetNode);

				GraphicElement newSourceNode = targetNode;
				GraphicElement dummyNode = null;
				NodeLayoutData dummyData = null;

				for (int level = targetData.level + 1; level < sourceData.level; level++) {

					int key = graph.addNodeTyped(true);
					dummyNode = graph.getNodeByKey(key);
					dummyData = new NodeLayoutData();
					dummyNode.userData = dummyData;
					dummyData.level = level;

					dummyData.label = "d" + (dummyNodeLabel++);

					dummyData.dummy = true;
					dummyData.parents.addElement(newSourceNode);

					((NodeLayoutData) newSourceNode.userData).children.addElement(dummyNode);
					// levels already exists at this point, so dummies are added to it directly.
					levels[level].addElement(dummyNode);
					Connector newEge = new Connector(newSourceNode, dummyNode, new Vector3D[0], true);
					graph.addEdge(newEge);

					newSourceNode = dummyNode;
					dummyNode = null;

				}

				((NodeLayoutData) newSourceNode.userData).children.addElement(sourceNode);
				sourceData.parents.addElement(newSourceNode);
				Connector newEdge = new Connector(newSourceNode, sourceNode, new Vector3D[0], true);
				graph.addEdge(newEdge);
			}
		}
	}

	/**
	 * Marks the cleanup phase; the dummy nodes are left in the graph.
	 */
	public void removeDummyNodes() {

		checkCondition(phase < PHASE_CLEANUP, "removeDummyNodes");
		if (phase >= PHASE_CLEANUP)
			return;
		phase = PHASE_CLEANUP;

	}

	/* ------ end of phase one methods ------ */

	public void reorderNodes() {
		checkCondition(phase < PHASE_REORDER, "reorderNodes");

		if (phase >= PHASE_REORDER)
			return;

		if (!sweepLevels(forward)) {
			minimizeCrossings();
		}

		currentLevel = -1;
		phase = PHASE_REORDER;

	}

	/**
	 * Reorder nodes on each level in an attempt to find an ordering with few as
	 * possible crossings. Iterate on the hierarchy levels, downward and
	 * upward, sorting the vertices on each level according to the average
	 * position of the vertices directly connected on the adjacent level.
	 * Returns false if the ordering did not settle within five rounds.
	 */
	private boolean sweepLevels(boolean sweepDown) {
		// With sweepDown, a round sorts downward by parents and then upward by children; otherwise
		// the order is reversed.
		boolean changed = true;
		int round = 0;
		while (changed && round < 5) {				
			changed = false;
			if (sweepDown) {
				for (int i = 0; i < (levels.length - 1); i++) {
					currentLevel = i + 1;
					boolean hasChanged = sortLevel(currentLevel, true);
					if (hasChanged)
						changed = true;
				}
			}
			for (int i = (levels.length - 1); i > 0; i--) {
				currentLevel = i - 1;
				boolean hasChanged = sortLevel(currentLevel, false);
				if (hasChanged)
					changed = true;	
			}
			if (!sweepDown) {
				for (int i = 0; i < (levels.length - 1); i++) {
					currentLevel = i + 1;
					boolean hasChanged = sortLevel(currentLevel, true);
					if (hasChanged)
						changed = true;
				}
			}

			round++;
		}

		// This returns false whenever five rounds ran, even if the last one changed nothing.
		if (round >= 5)
			return false;			
		return true;
	}

	/**
	 * Sort a given level using a bubble sort algorithm.
	 */
	private boolean sortLevel(int level, boolean sortParents) {
		boolean levelModified = false;
		// Barycenters are fixed before sorting, so swaps do not change the keys. The bubble sort
		// keeps equal barycenters in their current order.
		updateLevelPositions(level, sortParents);
		int len = levels[level].size();
		GraphicElement[] elems = new GraphicElement[len];
		levels[level].copyInto(elems);
		boolean swapped;
		do {
			swapped = false;
			for (int i = 1; i < len; i++) {
				NodeLayoutData nld1 = (NodeLayoutData) elems[i].userData;
				NodeLayoutData nld0 = (NodeLayoutData) elems[i - 1].userData;
				if (nld1.getBarycenter() < nld0.getBarycenter()) {					
					swapped = true;
					levelModified = true;                 	
					GraphicElement swap = elems[i - 1];
					elems[i - 1] = elems[i];
					elems[i] = swap;
					replaceLevel(level, elems);
				}
			}
		} while (swapped);
		return levelModified;
	}

	/**
	 * Replaces the level's vector with a new one holding elems in order.
	 */
	private void replaceLevel(int level, GraphicElement[] elems) {
		int len = elems.length;
		levels[level] = new Vector(len, 10);
		for (int i = 0; i < len; i++)
			levels[level].addElement(elems[i]);
	}

	/**
	 * Assign new barycenter values to the nodes on the given level, either by
	 * the average position of their parents or by the average position of
	 * their children.
	 */
	public void updateLevelPositions(int currentLevel, boolean sortParents) {
		Enumeration levelNodes = levels[currentLevel].elements();
		StringBuffer debugMsg = new StringBuffer("..bc: ");

		while (levelNodes.hasMoreElements()) {
			GraphicElement node = (GraphicElement) levelNodes.nextElement();
			NodeLayoutData nd = (NodeLayoutData) node.userData;
			if (sortParents)
				computeParentBarycenter(node, false);
			else
				computeChildBarycenter(node, false);
			debugMsg.append(nd.label + "=" + nd.getBarycenter() + " ");
		}
		debugMsg.toString();
	}

	/**
	 * Compute the barycenter value of the given node from the positions of
	 * its parents.
	 */
	private void computeParentBarycenter(GraphicElement node, boolean useCoordinate) {
		// Averages the parents' positions, either level indices or x coordinates. Parents at
		// indices 0 and 3 give 1.5. A node without parents keeps its own position, so it stays in
		// place.
		NodeLayoutData nd = (NodeLayoutData) node.userData;
		int nodeCount = nd.parents.size();
		boolean hasChildren = false;
		double median = 0;
		for (GraphicElement parent : (Vector<GraphicElement>)nd.parents) {
			NodeLayoutData pnd = (NodeLayoutData) parent.userData;
			hasChildren = true;
			double ppos;
			if (useCoordinate) {			
				ppos = pnd.x;
			} else {
				ppos = levels[pnd.level].indexOf(parent);
			}
			median += ppos / nodeCount;
		}
		if (!hasChildren) {
			if (useCoordinate) {
				median = nd.x;
			} else {
				median = levels[nd.level].indexOf(node);
			}
		}
		nd.setBarycenter(median);
	}

	/**
	 * Compute the barycenter value of the given node from the positions of
	 * its children.
	 */
	private void computeChildBarycenter(GraphicElement node, boolean useCoordinate) {
		// Same as the parent variant, but averages over the children.
		NodeLayoutData nd = (NodeLayoutData) node.userData;
		int nodeCount = nd.children.size();
		boolean hasChildren = false;
		double median = 0;
		for (GraphicElement child : (Vector<GraphicElement>) nd.children) {
			NodeLayoutData cnd = (NodeLayoutData) child.userData;
			hasChildren = true;
			double cpos;			
			if (useCoordinate) {
				cpos = cnd.x;
			} else {
				cpos = levels[cnd.level].indexOf(child);
			}
			median += cpos / nodeCount;
		}
		if (!hasChildren) {
			if (useCoordinate) {
				median = nd.x;
			} else {
				median = levels[nd.level].indexOf(node);
			}
		}
		nd.setBarycenter(median);
	}

	/* ------ end of phase 2 methods ------ */

	/**
	 * Reverses runs of nodes with equal barycenters on each level and sweeps
	 * the levels again after each change, in alternate up and down sweeps,
	 * for at most three passes.
	 */
	private boolean minimizeCrossings() {
		boolean changed = true;
		// forward - do a down sweep first; otherwise do the upsweep first
		boolean down = forward;
		int pass = 1;
		while (changed && (pass <= 3)) {
			changed = false;
			if (down) {
				for (int i = 0; i < (levels.length - 1); i++) {
					currentLevel = i;
					// Every reversal is followed by a full sweep, so the sort can build on the new
					// tie order.
					if (reverseEqualRuns(currentLevel, false)) {
						changed = true;
						sweepLevels(false);
					}
				}
			}
			for (int i = levels.length - 1; i > 0; i--) {
				currentLevel = i;
				if (reverseEqualRuns(currentLevel, true)) {
					changed = true;
					sweepLevels(true);
				}
			}
			if (!down) {
				for (int i = 0; i < (levels.length - 1); i++) {
					currentLevel = i;
					if (reverseEqualRuns(currentLevel, false)) {
						changed = true;
						sweepLevels(false);
					}
				}
			}
			pass++;
		}
		if (pass >= 3)
			return false;
		return false;
	}

	/**
	 * Reverses each run of nodes with equal barycenter values on the given
	 * level.
	 * 
	 * @see #updateLevelPositions(int, boolean)
	 * @param level
	 *            the hierarchy level to reorder
	 * @param useParents
	 *            if <code>true</code> the order has to be decided according
	 *            to the parent levels, otherwise according to the child levels
	 * @return <code>true</code> if any shuffling was necessary
	 */
	private boolean reverseEqualRuns(int level, boolean useParents) {
		// Finds consecutive nodes with identical barycenters and reverses each such run, which
		// breaks ties the stable sort keeps. For [1,2,2,2,3], positions 1 to 3 are reversed. Runs
		// of one node are left alone.
		java.util.Vector layer = levels[level];
		int index = 0, lastIndex = -1, layerLength;
		// -1000 is a start value that no index-based barycenter can equal, because those are never
		// negative.
		double currentPos = -1000, newCurrentPos;
		boolean shuffled = false;

		updateLevelPositions(level, useParents);
		layerLength = layer.size();
		GraphicElement[] layerArray = new GraphicElement[layerLength];
		layer.copyInto(layerArray);

		index = 0;
		for (index = 0; index < layerLength; index++) {
			newCurrentPos = ((NodeLayoutData) layerArray[index].userData).getBarycenter();
			if (newCurrentPos != currentPos) {
				if (index > (lastIndex + 1)) {
					reverseRange(layerArray, lastIndex, (index - 1));
					shuffled = true;
				}
				lastIndex = index;
				currentPos = newCurrentPos;
			}
		}
		// A run reaching the end of the level is closed here.
		if (index > (lastIndex + 1)) {
			reverseRange(layerArray, lastIndex, (index - 1));
			shuffled = true;
		}
		if (shuffled) {
			levels[level].removeAllElements();
			for (index = 0; index < layerLength; index++)
				levels[level].addElement(layerArray[index]);
		}
		return shuffled;
	}

	/**
	 * Reverses the inclusive range start..end. For 1..3, positions 1 and 3 are swapped and 2
	 * stays.
	 */
	private void reverseRange(GraphicElement[] list, int start, int end) {
		for (int i = 0; i < (end - start + 1) / 2; i++) {
			GraphicElement swap = list[start + i];
			list[start + i] = list[end - i];
			list[end - i] = swap;
		}
	}

	/**
	 * Sweep down and up a number of times aligning nodes with barycenters of
	 * their connected components and shifting layers if necessary to avoid
	 * overlaps.
	 */
	public void assignCoordinates(Placeable placeable) {
		// Runs once. Two rounds align levels downward by parents and upward by children. A last
		// down pass then re-aligns levels 3 and deeper only.
		checkCondition(phase < PHASE_POSITION, "assignXPositions");
		if (phase >= PHASE_POSITION)
			return;
		for (int i = 0; i < 2; i++) {
			for (int j = 0; j < levels.length - 1; j++) {
				currentLevel = j + 1;
				alignLevel(currentLevel, false);
			}
			for (int j = levels.length - 1; j > 0; j--) {
				currentLevel = j - 1;
				alignLevel(currentLevel, true);
			}
		}
		for (int j = 2; j < levels.length - 1; j++) {
			currentLevel = j + 1;
			alignLevel(currentLevel, false);
		}
		currentLevel = -1;
		phase = PHASE_POSITION;
	}

	/**
	 * With useParents, the target is the mean x of the children, otherwise the mean x of the
	 * parents. A node without such links keeps its x.
	 */
	private void alignLevel(int layerNumber, boolean useParents) {
		Vector layer = levels[layerNumber];
		int layerLength = layer.size();
		// Create an indirect sort table - don't modifiy levels[i] directly.
		int[] sortedIndex = new int[layerLength];
		int indexCount = 0;
		int maxKey = 0;
		//  compute the sort keys for non-dummy nodes. Set sort keys for dummy
		// nodes to ensure they will always be first in the sort order.
		for (int i = 0; i < layerLength; i++) {
			GraphicElement node = (GraphicElement) layer.elementAt(i);
			NodeLayoutData nd = (NodeLayoutData) node.userData;
			if (nd.dummy) {
				// Dummies go first in sortedIndex. Other nodes follow by descending link count, so
				// better-linked nodes move first and push those with lower keys.
				nd.sortKey = Integer.MAX_VALUE;
				sortedIndex[indexCount++] = i;
			} else {
				if (useParents)
					nd.sortKey = nd.children.size();
				else
					nd.sortKey = nd.parents.size();
				maxKey = Math.max(maxKey, nd.sortKey);
			}
			if (useParents)
				computeChildBarycenter(node, true);
			else
				computeParentBarycenter(node, true);
		}
		// Build the indirect sort table.
		for (int key = maxKey; key >= 0; key--) {
			for (int i = 0; i < layerLength; i++) {
				NodeLayoutData nd = (NodeLayoutData) ((GraphicElement) layer.elementAt(i)).userData;
				if (nd.sortKey == key)
					sortedIndex[indexCount++] = i;
			}
		}
		// Shift the nodes into position.
		for (int index = 0; index < layerLength; index++)
			shiftNode(layer, sortedIndex[index]);
	}

	/**
	 * Moves the node toward its barycenter. It takes the slack up to the first neighbour whose
	 * sortKey is not lower, and lower-keyed neighbours in between may be pushed.
	 */
	private void shiftNode(Vector layer, int index) {
		NodeLayoutData nd = (NodeLayoutData) ((GraphicElement) layer.elementAt(index)).userData;
		double diff = nd.getBarycenter() - nd.x; // total difference from
		// target
		double gap; // gap between nodes
		// If there's nothing to do, return.
		if (diff == 0)
			return;
		// Try to shift the node to the left.
		if (diff < 0) {
			// See how far we can go.
			gap = 0;
			double prevRight = nd.getTop();
			int i = index - 1;
			for (; i >= 0; i--) {
				NodeLayoutData nnd = (NodeLayoutData) ((GraphicElement) layer.elementAt(i)).userData;
				gap += prevRight - nnd.getBottom() - nodeGap;
				if (nnd.sortKey < nd.sortKey)
					prevRight = nnd.getTop();
				else
					break;
			}
			// The cast drops the fractional part of the room before comparing.
			if (i >= 0 && (long) gap < Math.abs(diff))
				gap = -gap;
			else
				gap = diff;
			if (gap == 0)
				return;
			nd.shiftBy(gap);
			// Shift over other nodes, if necessary.
			double prevLeft = nd.getTop();
			for (i = index - 1; i >= 0; i--) {
				NodeLayoutData nnd = (NodeLayoutData) ((GraphicElement) layer.elementAt(i)).userData;
				gap = (prevLeft - nnd.width / 2.0 - nodeGap);
				if (gap < nnd.x)
					nnd.setX(gap);
				prevLeft = nnd.getTop();
			}
		} else { // diff > 0, need to shift right
			// See how far we can go.
			gap = 0;
			double prevRight = nd.getBottom();
			int i = index + 1;
			for (; i < layer.size(); i++) {
				NodeLayoutData nnd = (NodeLayoutData) ((GraphicElement) layer.elementAt(i)).userData;
				gap += nnd.getTop() - prevRight - nodeGap;
				if (nnd.sortKey < nd.sortKey)
					prevRight = nnd.getBottom();
				else
					break;
			}
			// If the scan reached the end of the level, nothing blocks the node and it takes the
			// full diff.
			if (!(i < (layer.size()) && (long) gap < diff))
				gap = diff;
			if (gap == 0)
				return;
			nd.shiftBy(gap);
			// Shift over other nodes, if necessary.
			double prevLeft = nd.getBottom();
			for (i = index + 1; i < layer.size(); i++) {
				NodeLayoutData nnd = (NodeLayoutData) ((GraphicElement) layer.elementAt(i)).userData;
				gap = (prevLeft + nnd.width / 2.0 + nodeGap);
				if (gap > nnd.x)
					nnd.setX(gap);
				prevLeft = nnd.getBottom();
			}
		}
	}

	/**
	 * Assign coordinates to each node.
	 */
	private void positionNodesInLevels() {
		// Centres each node in a slot of its width plus nodeGap. With nodeGap 20 and widths 40 and
		// 60, the centres are at origin.x+30 and origin.x+100.
		double currentY = origin.y;
		double halfGap = nodeGap / 2;
		for (int i = 0; i < levels.length; i++) {
			double x = origin.x;
			for (Iterator iter = levels[i].iterator(); iter.hasNext();) {
				GraphicElement node = (GraphicElement) iter.next();
				NodeLayoutData nld = (NodeLayoutData) node.userData;
				Point2D size = node.getSize();
				x += halfGap + size.x / 2.0;
				nld.x = x;
				x += halfGap + size.x / 2.0;
			}
			currentY += layerGap + levelHeights[i];
		}
	}

	/**
	 * Shifts x so the smallest getTop() lands on origin.x. Each level starts layerGap plus the
	 * previous level's height lower. With origin.y 0, gap 50 and heights 30 and 40, levels start
	 * at 0, 80 and 170.
	 */
	private void applyLayout() {
		Vector2D bounds = computeBounds();
		double dx = origin.x - bounds.x;
		double currentY = bounds.y;
		for (int i = 0; i < levels.length; i++) {
			for (Iterator iter = levels[i].iterator(); iter.hasNext();) {
				GraphicElement node = (GraphicElement) iter.next();				
				NodeLayoutData nld = (NodeLayoutData) node.userData;
				nld.y = levelHeights[i];
				node.setPosition(nld.getTop() + dx, currentY);
			}
			currentY += layerGap + levelHeights[i];
		}
	}
	
	/**
	 * Computes the height of each level from the nodes reachable from the
	 * given nodes.
	 */
	private void computeLevelHeights(GraphicElement[] nodes) {
		for (int i = 0; i < nodes.length; i++) {
			computeLevelHeight(nodes[i]);
		}
	}

	/**
	 * Takes the tallest node per level along the layout axis. direction is always 'd' here, so
	 * height is used. Nodes reachable through several paths are visited once per path.
	 */
	private void computeLevelHeight(GraphicElement node) {
		NodeLayoutData nld = (NodeLayoutData) node.userData;
		if (direction == 'd' || direction == 'u') {
			if (node.getSize().y > levelHeights[nld.level]) {
				levelHeights[nld.level] = node.getSize().y;
			}
		} else {
			if (node.getSize().x > levelHeights[nld.level]) {
				levelHeights[nld.level] = node.getSize().x;
			}
		}
		for (GraphicElement succ : (Vector<GraphicElement>) nld.children) {				
			computeLevelHeight(succ);
		}
	}

	/**
	 * @return Returns the forward.
	 */
	public boolean getForward() {
		return forward;
	}

	/**
	 * @param forward
	 *            The forward to set.
	 */
	public void setForward(boolean forward) {
		this.forward = forward;
	}
}

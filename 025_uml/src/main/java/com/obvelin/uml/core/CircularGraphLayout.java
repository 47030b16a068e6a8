package com.obvelin.uml.core;

import java.util.Enumeration;
import java.util.HashSet;
import java.util.Vector;

import org.eclipse.draw2d.geometry.Point;

/**
 * Lays out graph nodes evenly on a circle. The mode decides their order around the circle, aiming
 * to reduce edge crossings. Node indices address arrays of node-count length, so they must lie in
 * 0..nodeCount-1.
 */
public class CircularGraphLayout implements Visitor  {

	/**
	 * Layout flags.
	 */
	public boolean debugEnabled = false;
	
	/**
	 * Any value other than the four MODE_ constants makes accept() return without moving any node.
	 */
	private int layoutMode = MODE_SORTED;

	private int vertexCount;
	private DiagramGraph graph; 
	private int nodeCount; // number of nodes in component
	private int edgeCount; // number of edges in component
	/**
	 * edgeEnds[e] holds {target, source} node indices of edge e. Crossing tests treat both ends
	 * alike.
	 */
	private int[][] edgeEnds; // given edge nums, which nodes do they connect
	private int[] degrees; // degrees of nodes
	private int maxDegree; // maximum degree of nodes
	/**
	 * adjacency[u][0] is the neighbour count of u, and adjacency[u][1..count] are the neighbours.
	 * Rows are maxDegree + 1 long so slot 0 fits.
	 */
	private int[][] adjacency; // given node nums, what nodes are adjacent to them
	private boolean alignVertical = true; //should  align to vertical axis or not
	private Rectangle2 layoutArea; //the area to perform layout
	private Point origin = new Point(0, 0); //the origin point of the layout
	
	// work arrays
	private int[] positionOf;
	/**
	 * order and positionOf are inverses: order[positionOf[u]] == u. Update both together, as
	 * assignSlot does.
	 */
	private int[] order; // node at each position on the circle
	private int[] originalOrder;
	/**
	 * Indexed by circle position, not by node.
	 */
	private int[] componentOf; // used in heuristic loop shuffle algorithm
	private int[] depth; // used in DFS; needed in class so don't have to pass around
	private int[] parent; // used in DFS; " 
	
	/* constants */
	/** Leaves nodes in existing order. */
	public final static int MODE_NONE = 1;
	/** Uses a DFS based 2-level Priority Sort. */
	public final static int MODE_SORTED = 2;
	/** Uses local swap optimization on top of Sorted method.  */
	public final static int MODE_OPTIMIZED = 3;
	/** Uses the Greedy heuristic algorithm. */
	public final static int MODE_HEURISTIC = 4;
		
	/**
	 * Algorithms for minimizing edge crossings in circular layout of undirected graphs
	 * uses depth-first search to build node order.  
	 * local-swap optimization
	 */
	/*
	 * Create an instance of the class.  Then call accept() with the graph.
	 * After layout is computed, the graph coordinates are assigned.
	 */
	public void accept(DiagramGraph graph,Placeable placeable){
		this.layoutArea=placeable.getOwner();	
		this.graph=graph;
		vertexCount=this.graph.getNodeCount();
		
		nodeCount=this.graph.getNodeCount();// number of nodes in component
		edgeCount=this.graph.getEdgeCount();// number of edges in component
		
		// buildAdjacency must run first, because it allocates order, originalOrder and degrees,
		// which initPositions reads.
		buildAdjacency(); 
		initPositions();
				
		switch (layoutMode) {
			case MODE_NONE: 
			break;

			case MODE_SORTED:
					orderByDepthTree();
					improveByLocalSwaps();
			break;

			case MODE_OPTIMIZED:
					orderByDepthTree();
					improveByLocalSwaps();
					countCrossings();
					shuffleImprove();
					countCrossings();	
			break;

			case MODE_HEURISTIC:
				greedyOrder(); 
			break;

			default: 
			return;
		}
		// Reached for all four modes. The default case returns before this, leaving positions
		// unchanged.
		placeOnCircle();
	}
	
	/*
	 * Place nodes on a circle according to the order in order[].
	 */
	private void placeOnCircle() {
		// An offset of 0 puts position 0 to the right of the centre. An offset of pi/2 puts it
		// directly above the centre, since draw2d y grows downward.
		final double angleOffset = alignVertical? 0.5*Math.PI: 0; //the angle offset to align to the corresponding axises
		double sumWidth = 0, sumHeight = 0;
		
		//get the sum width and height
		for (int i = 0; i < nodeCount; i++) {
			GraphicElement node = graph.getNodeByKey(order[i]);
			sumWidth += node.width;
			sumHeight += node.height;
		}
		
		//set node to a new position circle	
		for (int i = 0; i < nodeCount; i++){
			// Radius is the smaller of the summed widths and heights. Three 100x40 nodes give
			// radius 120, and nodes sit 96 (80%) from the centre.
			int radius = (int)Math.min(sumWidth, sumHeight);
			Point centerPoint = new Point(origin.x + radius, origin.y + radius);
			int dist = radius * 80 / 100;
			// Equal angular steps: with 4 nodes, consecutive positions are 90 degrees apart.
			double angle = 2 * Math.PI / nodeCount; //agular resolution
			int nodeX = (int) (origin.x + Math.cos (i * angle - angleOffset) * dist + centerPoint.x);
			int nodeY = (int) (origin.y + Math.sin (i * angle - angleOffset) * dist + centerPoint.y);
			graph.getNodeByKey(order[i]).setPosition(nodeX, nodeY);
		}
	}

	/*
	 * Initialize the position of each node according to the layout mode.
	 */
	private void initPositions() {
		// Sized by vertexCount because it is indexed by node index.
		positionOf = new int [vertexCount];
		switch (layoutMode) {
			case MODE_NONE: 
			case MODE_SORTED: 
			case MODE_OPTIMIZED: 
				IntArraySorter.sort(order, null, nodeCount);
				break;
			case MODE_HEURISTIC: 
				// use heuristic to choose nodes order
				// degrees and order are sorted in tandem way
				IntArraySorter.sort(degrees, originalOrder, 0, nodeCount - 1, false); 
				break;
			default: 
				System.err.println("error: known module");
				break;
		}
		// Rebuilds positionOf as the inverse of order.
		for (int i = 0; i < nodeCount; i++) {
			positionOf[order[i]] = i;
		}
	}
	
	/*
	 * Build adjacency list for the graph.  Each vertex has a list of adjacent nodes;
	 * index 0 of each list holds the number of neighbours.
	 */
	private void buildAdjacency() {
		
		degrees = new int [nodeCount];
		originalOrder = new int[nodeCount];
		order = new int [nodeCount];
		// fill arrays degrees[] and originalOrder[]
		maxDegree = 0;
		int i = 0; //node count
		// Positions follow the graph's iteration order. degrees[i] belongs to the i-th node
		// visited, not to node index i.
		for (GraphicElement node = graph.getFirstNode(); node != null; 
				node = graph.getNextNode(node)) {
			int u = node.getIndex();
			order[i] = u;
			this.originalOrder[i] = u;
			degrees[i] = graph.getNodeLinks(u).cardinality();
			if (degrees[i] > maxDegree) {
				maxDegree = degrees[i];
			}
			i++;
		}
		edgeEnds = new int [edgeCount][2];
		adjacency = new int [vertexCount][maxDegree + 1];
		
		// Holds both directions of each processed node pair, so a later edge between the same two
		// nodes is skipped rather than counted twice.
		HashSet hashSet = new HashSet();
		
		//Build up the adjacency list
		int j=0;
		for(Enumeration edges = graph.getEdges();edges.hasMoreElements();j++){
			Connector edge = (Connector) edges.nextElement();
			if (hashSet.contains(edge)){
				continue;
			}
			GraphicElement target = edge.getTarget();
			GraphicElement source = edge.getSource();
			
			int v=target.getIndex();
			int w=source.getIndex();	

			this.edgeEnds[j][0] = target.getIndex(); //we treat the graph as undirected
			this.edgeEnds[j][1] = source.getIndex ();
			
			this.adjacency[v][0] += 1;
			this.adjacency[v][this.adjacency[v][0]] = w;
			
			
			this.adjacency[w][0] += 1;
			this.adjacency[w][this.adjacency[w][0]] = v;
			
			hashSet.add(graph.getEdge(v,w));
			hashSet.add(graph.getEdge(w,v));
		}
	}
	
	/*
	 * Returns true iff nodes are adjacent.
	 */
	private boolean isAdjacent(int u, int v) {
		// Linear scan; cost grows with the degree of u.
		for (int i = 1; i <= adjacency[u][0]; i++) {
			if (adjacency[u][i] == v) {
				return true;
			}
		}
		return false;
	}

	/* 
	 * Given nodes position and node number,
	 * set the order[] and the positionOf[] arrays. 
	 */
	private void assignSlot(int node, int position) {
		order[position] = node;
		positionOf[node] = position;
	}
	
	/* 
	 * Given two nodes positions, swap them and update order.
	 */
	private void swapSlots(int position1, int position2) {
		// Looks nodes up before writing, so both arrays stay inverse after the exchange.
		int node1 = order[position1];
		int node2 = order[position2];
		int pos1 = positionOf[node1];
		assignSlot(node1, positionOf[node2]);
		assignSlot(node2, pos1);
	}

	/*
	 * Useful utils.
	 * Use the locally global order[] and positionOf[] arrays.
	 */
	private int nextIndex(int i) {
		// Positions wrap around the circle: with 5 nodes, nextIndex(4) = 0 and prevIndex(0) = 4.
		return (i + 1) % nodeCount;
	}
	private int prevIndex(int i) {
		return (i - 1 + nodeCount) % nodeCount;
	}
	private int wrapIndex(int i) { 
		// Covers i from -nodeCount upward: with 5 nodes, wrapIndex(-2) = 3.
		return (i + nodeCount) % nodeCount;
	}
	
	/*
	 * Sorts a[startIndex..endIndex] in ascending order using quicksort.
	 * Arrays shorter than 2 are left unchanged.
	 */
	private void quickSort(int[] a, int startIndex, int endIndex) {
		if (a == null || a.length < 2) {
			return;
		}
		int la = startIndex;
		int ra = endIndex;
		// Partitions around the middle element. Callers sort 1..count because slot 0 of those
		// arrays is unused.
		int mid = a[(startIndex + endIndex) / 2];
		int t;
		while (true){
			while (la < endIndex && mid > a[la]) {
				la++;
			}
			while (ra > startIndex && mid < a[ra]) {
				ra--;
			}
			if (la < ra) {
				t = a[la]; 
				a[la] = a[ra]; 
				a[ra] = t;
			}
			if (la <= ra) {
				la++; 
				ra--;
			}
			if (la > ra) {
				break;
			}
		}
		if (startIndex < ra) {
			quickSort(a, startIndex, ra);
		}
		if (la < endIndex) {
			quickSort(a, la, endIndex);
		}
	}

	/*
	 * Returns number of crossings between nodes u and u+1 given their
	 * adjacency lists and the current node order.
	 */
	private int crossingDelta(int pos) {
		// p1 walks v's sorted neighbour offsets and p2 walks u's. The result counts pairs where a
		// v-offset exceeds a u-offset: alpha {3,5} with beta {2,4} gives 3.
		int p1 = 1; // index of adjacency list for first edge
		int p2 = 1; // index of adjacency list for second edge
		int sum = 0;
		int result = 0;
		
		int u = order[pos];
		int v = order[nextIndex(pos)];
		
		// if either node has degree 0, no crossings possible
		if (adjacency[v][0] * adjacency[u][0] == 0) {
			return 0;
		}
		
		// positions of the neighbours, relative to pos
		int[] alpha = new int [adjacency[v][0] + 1];
		int[] beta = new int [adjacency[u][0] + 1];
		
		for (int i = 1; i <= adjacency[v][0]; i++) {
			// Offsets are clockwise distances from pos. With 6 nodes and pos 4, a neighbour at
			// position 1 gets 1 + 6 - 4 = 3.
			alpha[i] = ((positionOf[adjacency[v][i]] >= pos) ? 
					(positionOf[adjacency[v][i]] - pos) : 
						(positionOf[adjacency[v][i]] + nodeCount - pos));
		}
		for (int i = 1; i <= adjacency[u][0]; i++) {
			beta[i] = ((positionOf[adjacency[u][i]] >= pos) ? 
					(positionOf[adjacency[u][i]] - pos) : 
						(positionOf[adjacency[u][i]] + nodeCount - pos));
		}

		/* If u and v are adjacent, must be at least degree 2 to contribute to crossings.
		 * If both are degree two, they contribute the same number to initialization of sum.  */
		if (isAdjacent(v, u)) {
			// The shared edge sorts first in both lists (u sits at offset 0 for v, v at offset 1
			// for u), so starting at index 2 skips it.
			p1 = 2;
			p2 = 2;
			if (adjacency[v][0] == 1 || adjacency[u][0] == 1) {
				return 0;
			}
		}
		
		quickSort(alpha, 1, adjacency[v][0]);
		quickSort(beta, 1, adjacency[u][0]);

		while (true) {
			if (p2 > adjacency[u][0]) {
				// Once u's list runs out, each remaining v-neighbour crosses all sum u-edges
				// counted so far.
				result += sum * (adjacency[v][0] + 1 - p1);
				break;
			} else if (alpha[p1] > beta[p2]) {
				sum += 1;
				p2 += 1;
			} else {
				result += sum;
				p1 += 1;
				if (p1 > adjacency[v][0]) {
					break;
				}
			}
		}
		return result;
	}

	/* 	
	 * Build an original order heuristically.
	 * It builds the left and right of the order at the same time, 
	 * then puts the remaining nodes in the middle.
	 */
	private void greedyOrder() {
		// Needs at least two nodes, because originalOrder[1] is read. The left side fills
		// positions downward from nodeCount - 1, the right side upward from 0.
		int[] lCNT = new int [vertexCount];
		int[] rCNT = new int [vertexCount];
		boolean[] sNode = new boolean [vertexCount];

		int[] suggestion = new int [vertexCount];

		// left, right sequence numbers
		int l = nodeCount - 1;
		int r = 0;
		int u, v;
		
		// compute the 2 first vertices 
		u = originalOrder[0];
		positionOf[u] = l--;
		sNode[u] = true;
		v = originalOrder[1];
		positionOf[v] = r++;
		sNode[v] = true;
		if (debugEnabled) {
			System.out.println("leftHead=" + u + " rightHead=" + v);
		}

		// fill at Left and Right lists
		int i;
		// Runs nodeCount/2 - 1 times, placing one left and one right node each time. With 7 nodes,
		// 6 are placed and 1 is left for the middle.
		for (i = 1; i < nodeCount / 2; i++) { 
			for (int j = 1; j <= adjacency[u][0]; j++) { 
			    int w0 = adjacency[u][j];
				if (!sNode[w0]) {
					lCNT[w0] += 1;
				}
			}
			for (int j = 1; j <= adjacency[v][0]; j++) { 
			    int w = adjacency[v][j];
				if (!sNode[w]) {
					rCNT[w] += 1;
				}
			}
			for (int j = 0; j < nodeCount; j++) {
				int node = originalOrder[j];
				if (!sNode[node]) {
					// Positive means more links to the last left head than to the last right head.
					suggestion[node] = lCNT[node] - rCNT[node];
				}
			}
			
			int mostToLeft = 0;
			Vector maxNodes = new Vector(); // the index in array "(suggestion)" when the greatest value have been met
			int maxCount = 0;
			for (int j = 0; j < nodeCount; j++) {
				int u0 = originalOrder[j];
				if (!sNode[u0]) {
					if (suggestion[u0]>mostToLeft){
						mostToLeft=suggestion[u0];
						maxNodes.removeAllElements(); 
						maxNodes.addElement(new Integer(u0));
						maxCount=1;
					}else if (suggestion[u0]==mostToLeft){
						maxNodes.addElement(new Integer(u0));
						maxCount++;
						if (debugEnabled) {
							System.out.println("value=" + mostToLeft + " u=" + u0);
						}
					}
				}
			}
			int chosen = 0;
			// Ties are broken at random, so repeated layouts can differ.
			if (maxNodes.capacity() > 1) {
				chosen = (int)(maxCount*Math.random());
			}
			u = ((Integer)maxNodes.elementAt(chosen)).intValue();
			positionOf[u] = l--;
			sNode[u] = true;

			for (int j = 0; j < nodeCount; j++) {
				int u0 = originalOrder[j];
				if (!sNode[u0]) {
					suggestion[u0] = rCNT[u0] - lCNT[u0];
				}
			}
			
			int  mostToRight = 0;
			int maxCount0 = 0;
			for (int j = 0; j < nodeCount; j++) {
				int u0 = originalOrder[j];
				if (!sNode[u0]) {
					if (suggestion[u0]>mostToRight){
						mostToRight=suggestion[u0];
						maxNodes.removeAllElements(); 
						maxNodes.addElement(new Integer(u0));
						maxCount0=1;
					}else if (suggestion[u0]==mostToRight){
						maxNodes.addElement(new Integer(u0));
						maxCount0++;
					}
				}
			}
			chosen = 0;
			if (maxNodes.capacity() > 1) {
				chosen = (int)(maxCount0*Math.random());
			}
			v = ((Integer)maxNodes.elementAt(chosen)).intValue();
			positionOf[v] = r++;
			sNode[v] = true;
		
			if (debugEnabled) {
				System.out.println("leftHead=" + u + " rightHead=" + v);
			}
		}

		// Assign the remaining nodes
		if (nodeCount / 2 != 0) {
			for (int j = 0; j < nodeCount; j++) {
				int w0 = originalOrder[j];
				if (!sNode[w0]) {
					positionOf[w0] = l--;
				}
			}
		}

		// Build order from position (when there are no interstices)
		for (int j=0; j < nodeCount; j++) {
			u = originalOrder[j];
			int path = positionOf[u];
			
			if (debugEnabled) {
				System.out.println("u="+u+" seq="+path);
			}
			order[path] = u;
		}
	}

	/* 	
	 * Being given a node order, improve it
	 * using local swap optimization
	 */
	private void improveByLocalSwaps() {
		// Each round tries up to nodeCount random starts. It bubbles the node one slot forward
		// through a full lap, summing crossing deltas, then walks back to the best slot seen.
		final int NODE_IMPROVE_MAX_ITTER = 8;
		int sum = 0; 
		int min = 0; 
		int current_crossing = countCrossings();
		int old_crossing = current_crossing;
		int optimal = 0;
		int itterNum = 0;

		do {
			// No crossings means nothing can improve.
			if (current_crossing == 0 ) {
				break;
			}
			itterNum += 1;
			// For each of the non adjacent pair i j
			// verify if it is better swap them or not!
			for (int size_of_population = 0; size_of_population < nodeCount; size_of_population++) {
				// randomly chose a node on order
				int p = (int) Math.floor(Math.random() * nodeCount);
				int new_p = nextIndex(p);
				sum = 0; 
				min = 0; 
				optimal = p;
				for (int k = 1; k < nodeCount; k++) { 
					int old_delta = crossingDelta(p);
					swapSlots(p, new_p);
					int new_delta = crossingDelta(p);
					// The difference of the two deltas is the change in total crossings caused by
					// that one swap.
					sum += new_delta - old_delta;
					if (sum < min) { // strictly less to get best gain
						min = sum; 
						optimal = new_p;
					}
					p = nextIndex(p);
					new_p = nextIndex(new_p);
				}
				// Only a strict gain is applied. current_crossing is kept up to date from the
				// deltas, not recounted.
				if (min < 0) {
					current_crossing += min; // update 
					// put the new best node ordering
					// Reaching back from p, the furthest position of the swap
					int old_p = prevIndex(p);
					while (p != optimal) {
						swapSlots(p, old_p);
						p = prevIndex(p);
						old_p = prevIndex(old_p);
					}
				}
			}
			// At most 8 rounds. After round 4, a round with no gain stops the loop.
			if ((itterNum > NODE_IMPROVE_MAX_ITTER / 2 ) && (current_crossing == old_crossing)) {
				break;
			}
			old_crossing = current_crossing;
		} while(itterNum < NODE_IMPROVE_MAX_ITTER);
	}

	/*
	 * Labels a component by a nonnegative integer at its nodes.  Each node of current_component
	 * is given its own number.  Here, maximum number is equal to number of components - 1.
	 * The next component's nodes get the next number.
	 * Array assumed to be long enough to hold all components.
	 */
	private int labelComponents() { 
		// Find a component.  Arbitrarily choose 0 to be first number.
		int i = 0;
		while (i < nodeCount && isAdjacent(order[i], order[nextIndex(i)])) {
			i = nextIndex(i);
			i++;
		}

		// walk the tour to find rest of component
		int count = 0;
		// Starts just after a break, so a run wrapping past position 0 is not split.
		int p = nextIndex(i); 
		int initial = nextIndex(i);
		do {
			componentOf[p] = count;
			//if current_component of node not equal to that of its neighbor, increment count
			if (!isAdjacent(order[p], order[nextIndex(p)])) {
				count++;
			}
			p = nextIndex(p);
			// want to walk around whole array (even if there is only one component)
		} while (p != initial);
		
		return count;
	}

	/*
	 * Return beginning node of a component.
	 */
	private int componentStart(int cnum) {
		for (int i = 0; i < nodeCount; i++) {
			// A run starts where the label differs from the previous slot.
			if (componentOf[i] == cnum && componentOf[prevIndex(i)] != cnum) {
				return i;
			}
		}
		// should not get here
		return 0;
	}
	
	/*
	 * Return ending node of a component.
	 */
	private int componentEnd(int cnum) {
		for (int i = 0; i < nodeCount; i++) {
			if (componentOf[i] == cnum && componentOf[nextIndex(i)] != cnum) {
				return i;
			}
		}
		// should not get here
		return nodeCount - 1;
	}
	
	/*
	 * Return size of a component.
	 */
	private int componentSize(int cnum) {
		int count = 0;
		int p = componentStart(cnum);
		while (count < nodeCount && componentOf[p] == cnum) {
			p = nextIndex(p);
			count++;
		}
		return count;
	}

	/*
	 * Move a component forward to the position of another component.
	 */
	private void moveComponent(int cnum0, int cnum1) {
		int u0 = componentStart(cnum0);
		int v0 = componentEnd(cnum0);
		int q0 = componentSize(cnum0);
	      
		int u1 = componentStart(cnum1);
		int v1 = componentEnd(cnum1);
		int q1 = componentSize(cnum1);
	      
		// Snapshots are needed because assignSlot overwrites order while later loops still read
		// old positions.
		int oldOrder[] = new int [nodeCount];
		int oldComp[] = new int [nodeCount];

		for (int i = 0; i < nodeCount; i++) {
			oldOrder[i] = order[i];
			oldComp[i] = componentOf[i];
		}
		
		for (int p = u1; p != nextIndex(v1); p = nextIndex(p)) { 
			int u = oldOrder[p];
			int q = wrapIndex(u0 + (p - u1));
			assignSlot(u, q);
			componentOf[q] = oldComp[p];
		}
		
		for (int p = nextIndex(v0); p != u1; p = nextIndex(p)) {
			int u = oldOrder[p];
			int q = wrapIndex(p + (q1 - q0));
			assignSlot(u, q);
			componentOf[q] = oldComp[p];
		}
		
		for (int p = u0; p != nextIndex(v0); p = nextIndex(p)) {
			int u = oldOrder[p];
			int q = wrapIndex(p - u0 + u1 + (q1 - q0));
			assignSlot(u, q);
			componentOf[q] = oldComp[p];
		}
	}

	/*	
	 * Reverse the order of a component among positions.
	 */
	private void reverseComponent(int cnum) {
		int start = componentStart(cnum);
		int end = componentEnd(cnum);
		// Snapshot for the same reason: position p's node moves to end - (p - start).
		int tour1[] = new int [nodeCount];
		int q = 0;
		
		for (int i = 0; i < nodeCount; i++) {
			tour1[i] = order[i];
		}
		for (int p = start; p != nextIndex(end); p = nextIndex(p)) {
			q = end - (p - start);
			q = wrapIndex(q);
			assignSlot(tour1[p], q);
		}
	}

	/* 
	 * Move cycle around.
	 */
	private void shuffleImprove() {
		int p;
		
		// Must be allocated before labelComponents writes into it.
		componentOf = new int [nodeCount]; 
		// The number of attempts is half the initial run count.
		int m0 = labelComponents() / 2;
		for (int m = 0; m < m0; m++) {
			int mi = labelComponents();
			// A single run leaves nothing to move.
			if (mi == 1) { 
				return;
			} else {
				// randomly choose component cnum to move
				int cnum = (int) (Math.floor(Math.random() * mi));
				int min = countCrossings();
				if (min == 0) {
					return;
				}
				int optimal = cnum;
				// try every place to move cnum
				for (int u = 1; u < mi; u++) {
					p = (cnum + u) % mi;
					moveComponent(cnum, p); 
					int current_crossing = countCrossings();
					if (current_crossing < min) {
						min = current_crossing; 
						optimal = p;
					}
					// if update fails, try again with component reversed
					reverseComponent(p);
					current_crossing = countCrossings();
					if (current_crossing < min) {
						min = current_crossing; 
						optimal = p;
					} else {
						reverseComponent(p);
					}
				}
				// Finally, move component to optimal location
				if (optimal != cnum) {
					p = cnum;
					do {
						p = (p + 1) % mi;
						moveComponent(cnum, p);
					} while (p != optimal);
				}
			}
		}
	}
	
	/*
	 * Computes and returns number of edge crossings in current tour.
	 */
	private int countCrossings() {
		int count = 0;
		for (int i = 0; i < edgeCount; i++) {
			int v1 = edgeEnds[i][0];
			int w1 = edgeEnds[i][1];
			for (int j = 0; j < edgeCount; j++) {
				int v2 = edgeEnds[j][0];
				int w2 = edgeEnds[j][1];
				if (v1 != v2 && v1 != w2 && w1 != v2 && w1 != w2) {
					// Edges sharing an endpoint are skipped since they cannot cross. edgesCross
					// holds for only one of the two orders of a crossing pair, so each crossing
					// counts once. Positions (1,3) and (0,2) are counted when the first edge is
					// (1,3).
					if (edgesCross(v1, w1, v2, w2)){
						count++;
					}
				}
			}
		}
		return count;
	}
	
	/*
	 * Returns true if the edges (node1, node2) and (node3, node4) are counted
	 * as crossing for the current positions.
	 */
	private boolean edgesCross(int node1, int node2, int node3, int node4) {
		int min1 = Math.min(positionOf[node1], positionOf[node2]);
		int max1 = Math.max(positionOf[node1], positionOf[node2]);
		int min2;
		int max2;
		
		int tmpMin,tmpMax;
		// check if nodes are not inverted
		if (positionOf[node1]>positionOf[node2]){
			tmpMax=positionOf[node1];
			tmpMin=positionOf[node2];
		}
		else{
			tmpMin=positionOf[node1];
			tmpMax=positionOf[node2];
		}	
		if (positionOf[node3]>positionOf[node4]){
			max2=positionOf[node3];
			min2=positionOf[node4];
		}
		else{
			min2=positionOf[node3];
			max2=positionOf[node4];
		}
		//set the returned values
		min1=tmpMin;
		max1=tmpMax;
					
		// Together these return true only when min2 < min1 < max2 < max1, that is, the second edge
		// starts earlier and the two interleave.
		if (min2 > min1){
			return false;
		}
		if (max2 < min1) {
			return false;
		}
		if (min2 < min1 && max2 > max1) {
			return false;
		}
		if (min2 > min1 && max2 < max1) {
			return false;
		}
		if (min2 > max1) {
			return false;
		}
		return true;
	}
	
	/*
	* A sorting technique based on depth-first search.
	* The longest path of the DFS tree is placed first; the remaining nodes
	* are then appended path by path, following their parents.
	*/
	private void orderByDepthTree() {
		depth = new int [vertexCount]; 
		parent = new int [vertexCount];

		// sort adjacency[] lists low-to-high
		for (int i = 0; i < nodeCount; i++) {
			int u = order[i];
			// Sorted lists make the DFS visit neighbours in a fixed order.
			IntArraySorter.sort(adjacency[u], null, 1, adjacency[u][0], true);
		}
		
		// set all depths to undefined and parents to self
		for (int i = 0; i < nodeCount; i++) {
			int u=order[i];
			depth[u]=-1;
			parent[u]=u;
		}

		// mark all vertices with their depth, procede in order of given node order
		// declare roots to be parents of themselves
		for (int i = 0; i < nodeCount; i++) {
			int u = order[i];
			if (depth[u] == -1) { // node is previously unmarked
				// Each unvisited node starts a new DFS tree; a root keeps depth 0 and parent ==
				// itself. Recursion depth grows with the longest DFS path.
				assignDepth(u, 0);
			}
		}

		// find lowest node
		int max = 0;
		for (int i = 0; i < nodeCount; i++) {
			int u = order[i];
			if (depth[u] > max) {
				max = depth[u];
			}
		}
				
		// bestPath[u][0] is distance from u to bottom of its subtree, 
		// gained by taking bestPath[u][1]
		// secondPath[u][0] is distance from u to bottom of its subtree, 
		// gained by taking secondPath[u][1]
		// bestPath[u][2] and secondPath[u][2] are the children of u
		int[][] bestPath = new int [vertexCount][3];
		int[][] secondPath = new int [vertexCount][3];
		for (int i = max; i >= 0; i--) {  // start at the bottom nodes
			for (int j = 0; j < nodeCount; j++) {
				int u = order[j];
				// Having no recorded path yet marks a leaf. From it, the loop climbs the parent
				// chain, updating best and second-best path lengths through distinct children. It
				// stops at a root or when the path no longer beats the second best.
				if (depth[u] == i && bestPath[u][0] == 0 && secondPath[u][0] == 0) {
					int childNode = u;
					u = parent[u];
					int path = bestPath[childNode][0]+ 1;
					while (depth[childNode] > 0 && path > secondPath[u][0]) {
						if (path > bestPath[u][0]) { // if new path, use existing best as new secondBest
							if (childNode != bestPath[u][2]) { //child nodes must be distinct
								secondPath[u][0] = bestPath[u][0];
								secondPath[u][1] = bestPath[u][1];
								secondPath[u][2] = bestPath[u][2];
							}
							bestPath[u][0] = path;
							bestPath[u][1] = order[j];
							bestPath[u][2] = childNode;
						} else { //if path is second best
							if (childNode != bestPath[u][2] && childNode != secondPath[u][2]) {
								secondPath[u][0] = path;
								secondPath[u][1] = order[j];
								secondPath[u][2] = childNode; // make sure children are distinct
							}
						}
						childNode = u;
						u = parent[u];
						path = bestPath[childNode][0] + 1;
					}
				}
			}
		}
		
		// look for diameter of DFS-tree
		int maxLength = 0;
		int maxNode = 0;
		for (int i = 0; i < nodeCount; i++) {
			int u = order[i];
			if (bestPath[u][0] + secondPath[u][0] > maxLength) {
				maxLength = bestPath[u][0] + secondPath[u][0];
				maxNode = u;
			}
		}
		
		// tourU[] will hold the new tour order
		int[] tourU = new int [nodeCount]; 
		int p, // points into nodes of tour
			q; // points into nodes of parent[]
		// Places best leaf .. maxNode at 0..best, then the second branch backward down to best+1.
		// With best 2, second 1: leaf1, mid, maxNode, leaf2.
		for (q = bestPath[maxNode][1], p = 0; p <= bestPath[maxNode][0]; q = parent[q], p++) {
			tourU[p] = q;
		}
		for (q = secondPath[maxNode][1], p = maxLength; p > bestPath[maxNode][0]; q = parent[q], p--) {
			tourU[p] = q;
		}
		
		// Fill tourU[] with paths leading out of those already used, as defined in parent array
		boolean[] assigned = new boolean [vertexCount]; // has node been used in tourU?
		for (int i = 0; i <= maxLength; i++) {
			assigned[tourU[i]] = true;
		}
		int g = maxLength + 1;
		// Remaining nodes are taken deepest first, each followed by its unassigned ancestors until
		// an assigned node or a root.
		for (int h = max; h >= 0 && g < nodeCount; h--) {
			for (int i = 0; i < nodeCount; i++) {
				int u = order[i];
				if (depth[u] == h && !assigned[u]) {
					do {
						tourU[g] = u;
						assigned[u] = true;
						g++;
						if (g >= nodeCount || u == parent[u]) {
							break;
						}
						u = parent[u]; // reach back for another node in same path
					} while (!assigned[u]);
				}
				if (g >= nodeCount) {
					break;
				}
			}
		}
		
		// No more paths to explore.
		// Mark nodes in order as used.
		// Copy tour order to positions
		for (int i = 0; i < nodeCount; i++) {
			assigned[tourU[i]] = true;
		}
		// Rebuilds positionOf as the inverse of the new order.
		for (int i = 0; i < nodeCount; i++) {
			order[i] = tourU[i];
			positionOf[order[i]] = i;
		}
	}

	/*
	 * Marks the nodes with their depth when explored via DFS.
	 * Assumed that the nodes were given depth = -1 (undefined) before start of recursion.
	 */
	private void assignDepth(int u, int k) {
		depth[u] = k;
		for (int j = 1; j <= adjacency[u][0]; j++) {
			int childNode = adjacency[u][j];
			if (depth[childNode] == -1) {
				parent[childNode] = u;
				assignDepth(childNode, k + 1);
			}
		}
	}

	public boolean getAlignVertical() {
		return this.alignVertical;
	}

	/**
	 * Read only by placeOnCircle, so it takes effect on the next accept().
	 */
	public void setAlignVertical(boolean alignVertical) {
		this.alignVertical = alignVertical;
	}
	
}

package com.obvelin.uml.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class GraphLayoutTest {

	/** The diagram area and the gaps the layouts read from their Placeable. */
	private static final Placeable AREA = new Placeable() {
		public void setSelected(boolean yes) {
		}

		public void setZoom(double zoom) {
		}

		public void reset() {
		}

		public Rectangle2 getOwner() {
			return new Rectangle2(0, 0, 800, 600);
		}

		public double getX() {
			return 40;
		}

		public double getY() {
			return 40;
		}
	};

	/** Five 100x40 nodes, all at the origin: a root with two children, each with one child. */
	private static DiagramGraph tree(boolean directed) {
		DiagramGraph graph = new DiagramGraph(directed);
		for (int i = 0; i < 5; i++)
			graph.getNode(graph.addNode()).setSize(100, 40);
		// A Connector takes the parent (target) first, as DiagramLayout builds them.
		graph.addEdge(new Connector(graph.getNode(0), graph.getNode(1)));
		graph.addEdge(new Connector(graph.getNode(0), graph.getNode(2)));
		graph.addEdge(new Connector(graph.getNode(1), graph.getNode(3)));
		graph.addEdge(new Connector(graph.getNode(2), graph.getNode(4)));
		return graph;
	}

	private static void assertNoOverlap(DiagramGraph graph) {
		Rectangle2 a = new Rectangle2(0, 0, 0, 0);
		Rectangle2 b = new Rectangle2(0, 0, 0, 0);
		for (GraphicElement n = graph.getFirstNode(); n != null; n = graph.getNextNode(n))
			for (GraphicElement m = graph.getNextNode(n); m != null; m = graph.getNextNode(m))
				assertFalse(n.getText() + " overlaps " + m.getText(), n.copyBoundsTo(a).intersects(m.copyBoundsTo(b)));
	}

	@Test
	public void circularLayoutPlacesTheNodesApart() {
		DiagramGraph graph = tree(false);
		new CircularGraphLayout().accept(graph, AREA);
		assertNoOverlap(graph);
	}

	/** With the default vertical alignment, two nodes are placed one above the other. */
	@Test
	public void circularLayoutAlignsTwoNodesVertically() {
		DiagramGraph graph = new DiagramGraph(false);
		for (int i = 0; i < 2; i++)
			graph.getNode(graph.addNode()).setSize(100, 40);
		graph.addEdge(new Connector(graph.getNode(0), graph.getNode(1)));
		new CircularGraphLayout().accept(graph, AREA);
		assertEquals(graph.getNode(0).posX, graph.getNode(1).posX, 0.001);
	}

	/** Making an undirected graph directed drops the reverse copy of each edge. */
	@Test
	public void undirectedGraphMadeDirectedKeepsOneEdgePerLink() {
		DiagramGraph graph = tree(false);
		graph.setDirected(true);
		assertEquals(4, graph.getEdgeCount());
	}

	@Test
	public void kamadaKawaiLayoutPlacesTheNodesApart() {
		DiagramGraph graph = tree(false);
		new CircularGraphLayout().accept(graph, AREA);
		new KamadaKawaiLayout().accept(graph, AREA);
		assertNoOverlap(graph);
	}

	@Test
	public void hierarchicalLayoutPutsEachLevelBelowTheOneItHangsFrom() {
		DiagramGraph graph = tree(true);
		new HierarchicalLayout().accept(graph, AREA);
		assertNoOverlap(graph);
		assertTrue(graph.getNode(1).posY > graph.getNode(0).posY);
		assertTrue(graph.getNode(3).posY > graph.getNode(1).posY);
	}

	/** A node with two parents is centred between them and pushes its less linked neighbour aside. */
	@Test
	public void hierarchicalLayoutCentresANodeBetweenItsTwoParents() {
		DiagramGraph graph = new DiagramGraph(true);
		for (int i = 0; i < 4; i++)
			graph.getNode(graph.addNode()).setSize(100, 40);
		graph.addEdge(new Connector(graph.getNode(0), graph.getNode(2)));
		graph.addEdge(new Connector(graph.getNode(1), graph.getNode(2)));
		graph.addEdge(new Connector(graph.getNode(1), graph.getNode(3)));
		new HierarchicalLayout().accept(graph, AREA);
		assertNoOverlap(graph);
		assertEquals((graph.getNode(0).posX + graph.getNode(1).posX) / 2, graph.getNode(2).posX, 0.001);
	}
}

package com.obvelin.uml.core;

/**
 * inheritance is true for edges made from diagram connections and false for synthetic repelling
 * links.
 */
public class Edge {
	
	private Node source;

	private Node target;
	private boolean inheritance;

	public Edge(Node source, Node target, boolean inheritance) {
		this.source = source;
		this.target = target;
		this.inheritance = inheritance;
		// Each end records the other; collectComponents uses this to skip pairs already linked.
		source.neighbors.add(target);
		target.neighbors.add(source);
	}

	static public Node getTarget(Edge edge) {
		return edge.target;
	}

	static public Node getSource(Edge edge) {
		return edge.source;
	}

	static public boolean isInheritance(Edge edge) {
		return edge.inheritance;
	}

	/**
	 * @param e
	 * @param source
	 *            the source to set
	 */
	static public void setSource(Edge e, Node source) {
		e.source = source;
	}
	/**
	 * @param e
	 * @param target
	 *            the target to set
	 */
	static public void setTarget(Edge e, Node target) {
		e.target = target;
	}

}

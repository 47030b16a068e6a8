/*
 * Links two layout nodes and, on construction, adds each end to the other's neighbors set, so both
 * ends must be non-null. The attached flag is true for edges that LayoutGroup.addConnector builds
 * from a diagram connector and false for edges from addEdge.
 */
package com.obvelin.uml.license;

public class LayoutEdge {

	private LayoutNode source, target;

	private boolean attached;

	public static LayoutNode getTarget(LayoutEdge edge) {
		return edge.target;
	}

	public LayoutEdge(LayoutNode source, LayoutNode target, boolean attached) {
		super();
		this.source = source;
		this.target = target;
		this.attached = attached;
		source.neighbors.add(target);
		target.neighbors.add(source);
	}

	public static LayoutNode getSource(LayoutEdge edge) {
		return edge.source;
	}

	public static void setSource(LayoutEdge edge, LayoutNode source) {
		edge.source = source;
	}

	public static void setTarget(LayoutEdge edge, LayoutNode target) {
		edge.target = target;
	}

	public static boolean isAttached(LayoutEdge edge) {
		return edge.attached;
	}
}

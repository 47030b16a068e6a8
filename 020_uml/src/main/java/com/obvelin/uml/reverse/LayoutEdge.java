/*
 * A forced edge comes from a real connection; the constructor records each end as the other's
 * neighbour.
 */
package com.obvelin.uml.reverse;

class LayoutEdge {

	LayoutNode source, target;

	boolean forced;

	public LayoutEdge(LayoutNode source, LayoutNode target, boolean forced) {
		super();
		this.source = source;
		this.target = target;
		this.forced = forced;
		source.neighbors.add(target);
		target.neighbors.add(source);
	}
}

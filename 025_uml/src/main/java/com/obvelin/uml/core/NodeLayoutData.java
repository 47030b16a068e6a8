package com.obvelin.uml.core;

import java.util.Vector;

/**
 * What HierarchicalLayout keeps for one node while it runs: the node's level, its links to the
 * levels above and below, and its horizontal place, x being the centre of a node width wide.
 */
public class NodeLayoutData {

	public int level;

	public String label;

	public boolean dummy;

	public Vector children = new Vector();

	public Vector parents = new Vector();

	public double width;

	public double x;

	public double y;

	public int sortKey;

	private double barycenter;

	/**
	 * The left edge.
	 */
	public double getTop() {
		return x - width / 2.0;
	}

	/**
	 * The right edge.
	 */
	public double getBottom() {
		return x + width / 2.0;
	}

	public void setX(double x) {
		this.x = x;
	}

	public void shiftBy(double dx) {
		x += dx;
	}

	public double getBarycenter() {
		return barycenter;
	}

	public void setBarycenter(double barycenter) {
		this.barycenter = barycenter;
	}
}

/*
 * Holds a drawn edge between two graphic elements with its bend points, label and reversed flag.
 * savePoints snapshots the points and restorePoints later rebuilds them from that snapshot with a
 * shift, so the two are called in that order.
 */
package com.obvelin.uml.core;

public class Connector {
	public GraphicElement source, target;

	private String label;

	public boolean selected = false;

	public Vector3D points[];

	private Vector3D[] savedPoints = null;

	private boolean reversed = false;

	public Object userData;

	public Connector(GraphicElement target, GraphicElement source) {
		this(target, source, new Vector3D[0], false);
	}

	/**
	 * Copies the reversed flag, the label and a new points array from c, but the new array holds
	 * the same Vector3D objects; selected and userData are not carried over.
	 */
	public Connector(GraphicElement target, GraphicElement source, Connector c) {
		this.source = source;
		this.target = target;
		this.reversed = c.reversed;
		this.label = c.label;
		Vector3D[] points = c.getPoints();
		this.points = new Vector3D[points.length];
		System.arraycopy(points, 0, this.points, 0, points.length);
	}

	public Connector(GraphicElement target, GraphicElement source,
			Vector3D points[], boolean reversed) {
		this.source = source;
		this.target = target;
		this.points = points;

		if (points == null)
			this.points = new Vector3D[0];

		this.reversed = reversed;
		label = new String("");
	}

	public Vector3D[] getPoints() {
		return points;
	}

	public GraphicElement getSource() {
		return source;
	}

	public GraphicElement getTarget() {
		return target;
	}

	public void savePoints() {
		this.savedPoints = new Vector3D[this.points.length];
		for (int i = 0; i < this.points.length; ++i) {
			this.savedPoints[i] = new Vector3D(this.points[i]);
		}
	}

	/**
	 * Each point is reset from its saved copy, transformed with originalContext, moved by dx and
	 * dy, then transformed with currentContext; points must not outnumber the saved copies.
	 */
	public void restorePoints(LayoutContext currentContext,
			LayoutContext originalContext, int dx, int dy) {
		if (this.savedPoints == null) {
			return;
		}
		for (int i = 0; i < this.points.length; ++i) {
			this.points[i].copyFrom(savedPoints[i]);
			this.points[i].transform(originalContext);
			this.points[i].x += dx;
			this.points[i].y += dy;
			this.points[i].transform(currentContext);
		}
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public boolean isReversed() {
		return reversed;
	}

	public void setReversed(boolean reversed) {
		this.reversed = reversed;
	}
}

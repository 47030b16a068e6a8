/*
 * Tracks one element for ForceDirectedLayout by a center point and size read from the graphical
 * bridge when built, plus a weight and a neighbour set filled in by edges.
 */
package com.obvelin.uml.core;

import com.obvelin.uml.common.bridges.IGraphicalBridge;

import java.util.Collection;
import java.util.HashSet;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;

public class Node {

	public Point center;

	public Dimension size;

	public Object element;

	public int weight;

	public Collection neighbors;

	public final ForceDirectedLayout outer;

	public Node(ForceDirectedLayout outer, Object element) {
		this.outer = outer;
		this.neighbors = new HashSet();
		IGraphicalBridge graphicalBridge = this.outer.getBridge()
				.getGraphical();
		this.element = element;
		this.size = graphicalBridge.getSize(element);
		center = graphicalBridge.getLocation(element).translate(
				size.getScaled(0.5));
	}

	public Rectangle getBounds() {
		return new Rectangle(center.getTranslated(size.getScaled(-0.5)), size);
	}

	/**
	 * Writes the top-left for the current center, shifted by point, back to the element and fires
	 * a wire layout event; center itself does not change.
	 */
	public void moveBy(Point point) {
		IGraphicalBridge graphicalBridge = this.outer.getBridge()
				.getGraphical();
		graphicalBridge.setLocation(element, center.getTranslated(
				size.getScaled(-0.5)).translate(point));
		graphicalBridge.sendLayoutWireEvent(element);
	}

}

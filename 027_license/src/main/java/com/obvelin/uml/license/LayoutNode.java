/*
 * Mirrors one diagram element for the spring layout, holding its center point and size as read
 * from the graphical bridge; SpringLayout sets weight and LayoutEdge fills neighbors.
 */
package com.obvelin.uml.license;

import com.obvelin.uml.common.bridges.IGraphicalBridge;

import java.util.Collection;
import java.util.HashSet;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;

public class LayoutNode {

	public Point location;

	public Dimension size;

	public Object element;

	public int weight;

	public Collection neighbors;

	public final SpringLayout owner;

	public LayoutNode(SpringLayout owner, Object element) {
		this.owner = owner;
		neighbors = new HashSet();

		IGraphicalBridge g = owner.getBridge().getGraphical();
		this.element = element;
		size = g.getSize(element);
		// The stored location is the center, so an element at (10, 20) sized 100 by 40 gets
		// location (60, 40).
		location = g.getLocation(element).translate(size.getScaled(0.5D));
	}

	public Rectangle getBounds() {
		return new Rectangle(location.getTranslated(size.getScaled(-0.5D)),
				size);
	}

	/**
	 * The new top-left is the current center minus half the size plus delta, written to the
	 * element through the bridge; this node's own location is left unchanged.
	 */
	public void moveBy(Point delta) {

		IGraphicalBridge g = owner.getBridge().getGraphical();
		Rectangle entityBounds = new Rectangle(location
				.getTranslated(size.getScaled(-0.5D)), size);
		g.setLocation(element, entityBounds.getLocation().translate(delta));

		g.sendLayoutWireEvent(element);
	}

}

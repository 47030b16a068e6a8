/*
 * Holds one ClusterLayout element with its size, its centre point and its link count as weight.
 * The centre moves during relaxation, and shift writes the matching top-left corner back to the
 * diagram.
 */
package com.obvelin.uml.reverse;

import com.obvelin.uml.common.bridges.IGraphicalBridge;

import java.util.Collection;
import java.util.HashSet;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;

class LayoutNode {

	Point position;
	Dimension size;
	Object element;
	int weight;
	Collection neighbors;
	final ClusterLayout owner;

	public LayoutNode(ClusterLayout owner, Object element) {
		this.owner = owner;
		neighbors = new HashSet();
		IGraphicalBridge graphical = owner.getBridge().getGraphical();
		this.element = element;
		size = graphical.getSize(element);
		// position is the centre: location plus half the size.
		position = graphical.getLocation(element).translate(size.getScaled(0.5));
	}

	Rectangle getBounds() {
		return new Rectangle(position.getTranslated(size.getScaled(-0.5)),
				size);
	}

	void shift(Point delta) {
		IGraphicalBridge graphical = owner.getBridge().getGraphical();
		graphical.setLocation(element, 
				position.getTranslated(size.getScaled(-0.5)).translate(delta));
		graphical.sendLayoutWireEvent(element);
	}
}

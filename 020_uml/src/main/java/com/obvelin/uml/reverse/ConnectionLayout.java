/*
 * Places the ends of one main connection, then spreads the connections that share its two elements
 * along the element borders. layoutConnection fixes the main wire's anchors and resets both
 * ConnectionEnd objects from them. layout then gives each other wire in the group the next anchor
 * at each end, so for each group the two calls must come in that order.
 */
package com.obvelin.uml.reverse;

import com.obvelin.uml.common.bridges.IBridge;
import com.obvelin.uml.common.bridges.IWireBridge;
import com.obvelin.uml.common.diagrams.AnchorType;
import com.obvelin.uml.common.diagrams.layouts.IDiagramLayout;
import com.obvelin.uml.common.diagrams.layouts.LayoutConfiguration;
import com.obvelin.uml.common.geometry.RectangleHelper;

import java.util.Collection;
import java.util.Iterator;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;

public class ConnectionLayout extends LayoutBase implements IDiagramLayout {
	/**
	 * The main connection of the current group.
	 */
	Object wire;
	/**
	 * The group's other connections, kept as the caller's collection.
	 */
	Collection connections;
	ConnectionEnd sourceEnd = new ConnectionEnd(this, true);
	ConnectionEnd targetEnd = new ConnectionEnd(this, false);

	/**
	 * Spacing passed to RectangleHelper.suggestNextAnchor between neighbouring anchors.
	 */
	int gap = 10;

	public ConnectionLayout(IBridge bridge) {
		super(bridge);
	}

	public void layoutConnection(Object con, Collection others) {
		IWireBridge wireBridge = getBridge().getWire();
		wire = con;
		connections = others;
		bridge.getWire().setProperty(con, AnchorType.FIXED_AT_EDGE_LITERAL, true,true);
		Object source = wireBridge.getSource(wire);
		Object target = wireBridge.getTarget(wire);
		Rectangle sourceBounds = wireBridge.getBounds(source);
		Rectangle targetBounds = wireBridge.getBounds(target);
		// Both bounds are made absolute before the anchors are computed.
		wireBridge.sourceTranslateToAbsolute(wire, sourceBounds);
		wireBridge.targetTranslateToAbsolute(wire, targetBounds);
		Point[] anchors = RectangleHelper.findAutoAnchors(sourceBounds, targetBounds,
				wireBridge.getRouterType(con), LayoutConfiguration.BORDER_MARGIN);
		Point startAnchor = anchors[0];
		Point endAnchor = anchors[1];
		wireBridge.setSourceEndLocation(con, startAnchor);
		wireBridge.setTargetEndLocation(con, endAnchor);
		// The stored end locations are read back and offset by each element's top-left corner,
		// giving the absolute points the ends walk from.
		Rectangle rect = wireBridge.getBounds(source);
		startAnchor = wireBridge.getSourceEndLocation(con);
		startAnchor.translate(rect.getTopLeft());
		rect = wireBridge.getBounds(target);
		endAnchor = wireBridge.getTargetEndLocation(con);
		endAnchor.translate(rect.getTopLeft());
		sourceEnd.reset(source, startAnchor, endAnchor);
		targetEnd.reset(target, endAnchor, startAnchor);
	}

	
	public void layout(IProgressMonitor monitor) {
		IWireBridge wireBridge = getBridge().getWire();
		for (Iterator i = connections.iterator(); i.hasNext();) {
			Object con = i.next();
			wireBridge.setProperty(con, AnchorType.FIXED_AT_EDGE_LITERAL,true);
			// A wire running the same way as the main one takes its source anchor from sourceEnd;
			// a reversed wire takes it from targetEnd, so each end stays on its own element.
			if (wireBridge.getSource(con) == sourceEnd.element) {
				wireBridge.setSourceEndLocation(con, sourceEnd.nextAnchor());
				wireBridge.setTargetEndLocation(con, targetEnd.nextAnchor());
			} else {
				wireBridge.setSourceEndLocation(con, targetEnd.nextAnchor());
				wireBridge.setTargetEndLocation(con, sourceEnd.nextAnchor());
			}
		}
	}
}

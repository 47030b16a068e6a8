/*
 * Holds the routing state of one wire between a source and a target edit part: its ordered end
 * models, a current end, an offset, bounds and a lazily computed anchor point. refresh turns the
 * whole state around so the wire can be routed in the opposite direction.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.WireEndEditModel;

import java.util.Collection;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;

public class WireRouteState implements WireGeometry {

	public WireEndEditModel[] wireEnds;
	public WireEndEditModel endModel;

	public Point offset = new Point();
	public Rectangle sourceBounds = new Rectangle();
	public Rectangle targetBounds = new Rectangle();
	public Point anchorPoint;
	public AbstractModelEditPart sourceFigure;
	public AbstractModelEditPart targetFigure;

	public WireRouteState(AbstractModelEditPart sourceFigure, AbstractModelEditPart targetFigure,
			Collection wireEnds, WireEndEditModel endModel) {
		this.sourceFigure = sourceFigure;
		this.targetFigure = targetFigure;
		this.endModel = endModel;
		// The collection is copied into a new array, so later changes to the collection are not
		// seen here.
		this.wireEnds = new WireEndEditModel[wireEnds.size()];
		wireEnds.toArray(this.wireEnds);
	}

	public WireEndEditModel[] getEndpoints() {
		return this.wireEnds;
	}

	public WireEndEditModel getFirstEnd() {
		return this.endModel;
	}

	public AbstractModelEditPart getSourceHandle() {
		return this.sourceFigure;
	}

	public AbstractModelEditPart getTargetHandle() {
		return this.targetFigure;
	}

	/**
	 * The anchor is the wire location translated by the origin of the target's model bounds and is
	 * cached until refresh: location (5,10) with target bounds at (100,200) gives (105,210).
	 */
	public Point getStartPoint() {
		if (anchorPoint == null) {
			Rectangle r = targetFigure.getModelBounds();
			anchorPoint = endModel.getWire().getLocation2().getCopy();
			anchorPoint.translate(r.x, r.y);
		}
		return anchorPoint;
	}

	public void setEnd(WireEndEditModel end) {
		this.endModel = end;
	}

	/**
	 * Each end is replaced by its getWire() result in reversed order, and source and target swap:
	 * [e0, e1, e2] becomes [e2.getWire(), e1.getWire(), e0.getWire()].
	 */
	public void refresh() {
		WireEndEditModel[] oldEnds = wireEnds;
		wireEnds = new WireEndEditModel[wireEnds.length];
		// flip over
		for (int i = 0, j = wireEnds.length - 1; i < wireEnds.length; i++, j--) {
			wireEnds[i] = oldEnds[j].getWire();
		}

		if (endModel != null) {
			endModel = endModel.getWire();
		}
		AbstractModelEditPart temp = sourceFigure;
		sourceFigure = targetFigure;
		targetFigure = temp;
		anchorPoint = null;
		offset.setLocation(0, 0);

		sourceBounds = new Rectangle();
		targetBounds = new Rectangle();
	}

	/**
	 * Returns the sourceBounds field; getLabelBounds returns targetBounds and getEndPoint returns
	 * offset.
	 */
	public Rectangle getEndBounds() {
		return sourceBounds;
	}

	public Rectangle getLabelBounds() {
		return targetBounds;
	}

	public Point getEndPoint() {
		return offset;
	}

	public Rectangle getStartBounds() {
		return sourceFigure.getModelBounds();
	}
}

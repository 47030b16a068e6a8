/*
 * Holds the state for laying out wire ends between two owners: the ends, a current end, both
 * owners, a cached base point, and the working slots and point that finish() resets when layout
 * moves to the opposite side.
 */
package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.WireEndEditModel;

import java.util.Collection;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;

public class WireLayoutContextImpl implements WireLayoutContext {
	protected WireEndEditModel[] ends;
	protected WireEndEditModel end;
	protected ModelEditPart source;
	protected ModelEditPart target;
	protected Point anchor;
	protected Point offset = new Point();
	protected Rectangle startBounds = new Rectangle();
	protected Rectangle endBounds = new Rectangle();

	public WireLayoutContextImpl(ModelEditPart source, ModelEditPart target,
			Collection neighbours, WireEndEditModel wireEnd) {
		this.source = source;
		this.target = target;
		end = wireEnd;
		// The array follows the neighbours collection's iteration order.
		ends = new WireEndEditModel[neighbours.size()];
		neighbours.toArray(ends);
	}

	public WireEndEditModel[] getWireEnds() {
		return ends;
	}

	public WireEndEditModel getCurrentEnd() {
		return end;
	}

	public void setCurrentEnd(WireEndEditModel end) {
		this.end = end;
	}

	public ModelEditPart getOwner() {
		return source;
	}

	public ModelEditPart getOtherOwner() {
		return target;
	}

	/**
	 * Computed on first call from the current end's wire second location, shifted by the other
	 * owner's container origin, then cached until finish(); a current end must be set first.
	 */
	public Point getBasePoint() {
		if (anchor == null) {
			Rectangle bounds = target.getContainerBounds();
			anchor = end.getWire().getLocation2().getCopy();
			anchor.translate(bounds.x, bounds.y);
		}
		return anchor;
	}

	/**
	 * Swaps the context to the opposite side: reversed opposite ends,
	 * exchanged owners and reset work state.
	 */
	public void finish() {
		WireEndEditModel[] wireEnds = ends;
		ends = new WireEndEditModel[ends.length];
		// E.g. ends [a,b,c] become [c.getWire(), b.getWire(), a.getWire()].
		for (int i = 0, j = ends.length - 1; i < ends.length; i++, j--) {
			ends[i] = wireEnds[j].getWire();
		}
		if (end != null) {
			end = end.getWire();
		}
		ModelEditPart editPart = source;
		source = target;
		target = editPart;
		anchor = null;
		// The work point is zeroed in place, so a reference taken from getWorkPoint sees the
		// reset; the slots are replaced, so earlier references keep their old values.
		offset.setLocation(0, 0);
		startBounds = new Rectangle();
		endBounds = new Rectangle();
	}

	public Rectangle getPrimarySlot() {
		return startBounds;
	}

	public Rectangle getSecondarySlot() {
		return endBounds;
	}

	public Point getWorkPoint() {
		return offset;
	}

	public Rectangle getOwnerBounds() {
		return source.getContainerBounds();
	}

}

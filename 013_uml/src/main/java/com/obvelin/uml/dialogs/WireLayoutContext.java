package com.obvelin.uml.dialogs;

import com.obvelin.uml.ui.editors.editmodel.WireEndEditModel;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;

/**
 * Context used for computation of the locations.
 * 
 */
public interface WireLayoutContext {

	/**
	 * @return the wire ends to lay out
	 */
	WireEndEditModel[] getWireEnds();

	/**
	 * @return the current wire end
	 */
	WireEndEditModel getCurrentEnd();

	/**
	 * @param end the current wire end
	 */
	void setCurrentEnd(WireEndEditModel end);

	/**
	 * @return the ModelEditPart
	 */
	ModelEditPart getOwner();

	/**
	 * @return the other side of the current edit part
	 */
	ModelEditPart getOtherOwner();

	/**
	 * @return the base point of the current wire end
	 */
	Point getBasePoint();

	/**
	 * @return Point
	 */
	Point getWorkPoint();

	/**
	 * @return Rectangle
	 */
	Rectangle getOwnerBounds();

	/**
	 * @return Rectangle - invalid bounds and must be setLocation, setSize.
	 */
	Rectangle getPrimarySlot();

	/**
	 * @return Rectangle
	 */
	Rectangle getSecondarySlot();

	/**
	 * Completes the layout of the context.
	 */
	void finish();
}

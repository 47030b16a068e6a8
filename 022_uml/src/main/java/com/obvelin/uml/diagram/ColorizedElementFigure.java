/*
 * Places a zero-size opaque handle at the top-left corner of its owner part's figure and also sets
 * that figure's colors. At construction the colors come from UMLPreferences; refreshColors later
 * takes them from the part's GraphicalEditModel instead. Dragging the handle drags the owner part
 * through a DragEditPartsTracker.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.ui.editors.editmodel.GraphicalEditModel;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.RelativeLocator;
import org.eclipse.gef.DragTracker;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.tools.DragEditPartsTracker;

public class ColorizedElementFigure extends ResizeHandle2 {

	public ColorizedElementFigure(GraphicalEditPart owner) {
		// The owner must be set first, because configure reads getOwner to build the drag tracker.
		setOwner(owner);
		// RelativeLocator with 0.0, 0.0 anchors the handle at the owner figure's top-left corner.
		setLocator(new RelativeLocator(owner.getFigure(), 0.0, 0.0));
		IFigure figure = owner.getFigure();
		figure.setBackgroundColor(UMLPreferences.getBackgroundColor());
		figure.setForegroundColor(UMLPreferences.getCanvasColor());
		configure();
	}

	public void refreshColors() {
		GraphicalEditPart part = getOwner();
		IFigure figure = part.getFigure();
		// The owner's model must be a GraphicalEditModel, or this cast throws ClassCastException.
		GraphicalEditModel model = (GraphicalEditModel) part.getModel();
		figure.setBackgroundColor(model.getBackgroundColor());
		figure.setForegroundColor(model.getForegroundColor());
		part.refresh();
	}

	public DragTracker createDragTracker() {
		return null;
	}

	public void configure() {
		setOpaque(true);
		setPreferredSize(0, 0);
		setDragTracker(new DragEditPartsTracker(getOwner()));
	}
}

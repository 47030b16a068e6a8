/*
 * Stand-in for org.eclipse.gmf.runtime.diagram.ui.editparts.AbstractBorderedShapeEditPart of the GMF runtime, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.gmf.runtime.diagram.ui.editparts;

import org.eclipse.draw2d.IFigure;
import org.eclipse.gmf.runtime.notation.View;

/**
 * A shape whose border items (ports, pins) sit on the border of its main figure.
 */
public abstract class AbstractBorderedShapeEditPart extends ShapeNodeEditPart {

	public AbstractBorderedShapeEditPart(View view) {
		super(view);
	}

	protected void addBorderItem(IFigure borderItemContainer, IBorderItemEditPart borderItemEditPart) {
		borderItemContainer.add(borderItemEditPart.getFigure());
	}
}

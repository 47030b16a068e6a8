/*
 * Stand-in for org.eclipse.gmf.runtime.diagram.ui.editparts.LabelEditPart of the GMF runtime, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.gmf.runtime.diagram.ui.editparts;

import org.eclipse.draw2d.IFigure;
import org.eclipse.gmf.runtime.draw2d.ui.figures.WrapLabel;
import org.eclipse.gmf.runtime.notation.View;

/**
 * The edit part of a label of a connection or a border item.
 */
public class LabelEditPart extends GraphicalEditPart {

	public LabelEditPart(View view) {
		super(view);
	}

	protected IFigure createFigure() {
		return new WrapLabel();
	}
}

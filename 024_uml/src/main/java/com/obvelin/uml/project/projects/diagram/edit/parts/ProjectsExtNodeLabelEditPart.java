package com.obvelin.uml.project.projects.diagram.edit.parts;

import com.obvelin.uml.diagram.support.ExtNodeLabelLocator;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.LabelEditPart;
import org.eclipse.gmf.runtime.notation.NotationPackage;
import org.eclipse.gmf.runtime.notation.View;

/**
 * @generated
 */
public class ProjectsExtNodeLabelEditPart extends LabelEditPart {

	/**
	 * @generated
	 */
	public ProjectsExtNodeLabelEditPart(View view) {
		super(view);
	}

	/**
	 * @generated
	 */
	public void refreshBounds() {
		IFigure hostFigure = ((GraphicalEditPart) getParent()).getFigure();
		int x = ((Integer) getStructuralFeatureValue(NotationPackage.eINSTANCE
				.getLocation_X())).intValue();
		int y = ((Integer) getStructuralFeatureValue(NotationPackage.eINSTANCE
				.getLocation_Y())).intValue();
		Point loc = new Point(x, y);
		getFigure().getParent().setConstraint(getFigure(),
				new ExtNodeLabelLocator(this, hostFigure, loc, getKeyPoint()));
	}

	/**
	 * @generated not
	 */
	public Point getReferencePoint() {

		GraphicalEditPart host = (GraphicalEditPart) getParent();
		IFigure hostFigure = host.getFigure();
		return (getFigureBottomPoint(hostFigure));

	}

	public Point getFigureBottomPoint(IFigure figure) {
		Rectangle r = figure.getBounds();
		return r.getBottom();
	}
}

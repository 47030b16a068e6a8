/*
 * Stand-in for org.eclipse.gmf.runtime.diagram.ui.editparts.ListCompartmentEditPart of the GMF runtime, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.gmf.runtime.diagram.ui.editparts;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.ToolbarLayout;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.diagram.ui.figures.ResizableCompartmentFigure;

/**
 * A compartment that lists its children one under the other.
 */
public abstract class ListCompartmentEditPart extends CompartmentEditPart {

	public ListCompartmentEditPart(EObject model) {
		super(model);
	}

	protected IFigure createFigure() {
		ResizableCompartmentFigure figure = new ResizableCompartmentFigure();
		ToolbarLayout layout = new ToolbarLayout();
		layout.setStretchMinorAxis(true);
		figure.setLayoutManager(layout);
		return figure;
	}

	/**
	 * Gives the compartment its share of the parent's height, as the constraint of its figure.
	 */
	protected void setRatio(Double ratio) {
		getFigure().getParent().setConstraint(getFigure(), ratio);
	}
}

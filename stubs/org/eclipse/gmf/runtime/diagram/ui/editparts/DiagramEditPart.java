/*
 * Stand-in for org.eclipse.gmf.runtime.diagram.ui.editparts.DiagramEditPart of the GMF runtime, which no registry serves:
 * only the members the project calls.
 */
package org.eclipse.gmf.runtime.diagram.ui.editparts;

import org.eclipse.draw2d.FreeformLayer;
import org.eclipse.draw2d.FreeformLayout;
import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.CreationEditPolicy;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.EditPolicyRoles;
import org.eclipse.gmf.runtime.diagram.ui.editpolicies.XYLayoutEditPolicy;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.gmf.runtime.notation.View;

/**
 * The edit part of a diagram: a free-form layer holding the shapes of the diagram.
 */
public class DiagramEditPart extends GraphicalEditPart {

	public DiagramEditPart(View diagramView) {
		super(diagramView);
	}

	/**
	 * Views are created on the diagram where the user puts them, with their new elements.
	 */
	protected void createDefaultEditPolicies() {
		super.createDefaultEditPolicies();
		installEditPolicy(EditPolicyRoles.CREATION_ROLE, new CreationEditPolicy());
		installEditPolicy(EditPolicy.LAYOUT_ROLE, new XYLayoutEditPolicy());
	}

	protected IFigure createFigure() {
		FreeformLayer layer = new FreeformLayer();
		layer.setLayoutManager(new FreeformLayout());
		return layer;
	}

	/**
	 * The stand-in draws no page breaks, so there is nothing to move after a layout.
	 */
	public void updatePageBreaksLocation() {
		// no page breaks
	}

	public Diagram getDiagramView() {
		return (Diagram) getModel();
	}
}

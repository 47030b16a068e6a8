/*
 * Shows a compartment as a LabelFigure laid out by CompartmentLayout and forwards selection to its
 * parent part. On each visual refresh it restyles the figure from the model through the preference
 * style renderer.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.UMLPreferences;
import com.obvelin.uml.ui.editors.editmodel.CompartmentEditModel;

import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.Request;
import org.eclipse.gef.RequestConstants;

/**
 * EditPart for a compartment.
 */
public class CompartmentEditPart extends AbstractModelEditPart {

	public CompartmentEditPart() {
		setAnchorProvider(new ElementConnectionAnchorFactory(this));
	}

	/**
	 * Selection requests are forwarded to the parent.
	 */
	@Override
	public EditPart getTargetEditPart(Request request) {
		// The type is compared by identity, so only requests that carry the REQ_SELECTION constant
		// itself are forwarded.
		if (RequestConstants.REQ_SELECTION == request.getType()) {
			EditPart parent = getParent();
			if (null != parent) {
				return parent.getTargetEditPart(request);
			} else {
				// Without a parent, a selection request finds no target part here.
				return null;
			}
		} else {
			return super.getTargetEditPart(request);
		}
	}

	@Override
	public void createEditPolicies() {
		super.createEditPolicies();
		// These are installed after the inherited policies, so they replace any that the
		// superclass put in the same roles.
		installEditPolicy(EditPolicy.LAYOUT_ROLE, new XYLayoutEditPolicy());
		installEditPolicy(EditPolicy.SELECTION_FEEDBACK_ROLE, new ResizeHandlePolicy());
	}

	/**
	 * Creates the figure.
	 * 
	 * @return LabelFigure
	 */
	public IFigure createFigure() {
		LabelFigure result = new LabelFigure();
		result.setLayoutManager(CompartmentLayout.INSTANCE);
		return result;
	}

	@Override
	public void refreshVisuals() {
		super.refreshVisuals();
		LabelFigure figure = (LabelFigure) getFigure();
		UMLPreferences.getStyleRenderer().refreshCompartmentFigure(figure, (CompartmentEditModel) getModel());
	}
}

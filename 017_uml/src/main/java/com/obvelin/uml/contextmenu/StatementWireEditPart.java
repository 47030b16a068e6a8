/*
 * Draws a statement wire as a plain polyline connection, with the bendpoint, selection-feedback
 * and node-editing policies removed.
 */
package com.obvelin.uml.contextmenu;

import com.obvelin.uml.ui.editors.editmodel.StatementWireEditModel;

import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.EditPolicy;

public class StatementWireEditPart extends WireEditPart {

	@Override
	public IFigure createFigure() {
		WirePolylineConnection connection = new WirePolylineConnection();
		return connection;
	}

	@Override
	public void createEditPolicies() {
		super.createEditPolicies();
		// Installing null after super clears whatever super put in these roles. Doing this before
		// the super call would let super install them again.
		installEditPolicy(EditPolicy.CONNECTION_BENDPOINTS_ROLE, null);
		installEditPolicy(EditPolicy.SELECTION_FEEDBACK_ROLE, null);
		installEditPolicy("GraphicalNodeEditPolicy", null);
	}

	@Override
	public void refreshEditModel() {
		// Throws ClassCastException unless the model is a StatementWireEditModel.
		StatementWireEditModel editModel = (StatementWireEditModel) getModel();
		editModel.updateWire();
	}

}

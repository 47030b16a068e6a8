/*
 * An abstract schema edit part that adds label direct editing and redraws its figure on every
 * model property change. It handles creation, selection, add, connection and reconnection requests
 * itself and passes any other request up to its parent.
 */
package com.obvelin.uml.diagram;

import com.obvelin.uml.ui.editors.editmodel.SchemaEditModel;

import java.beans.PropertyChangeEvent;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.Request;
import org.eclipse.gef.RequestConstants;

public abstract class SchemaEditPart extends SchemaEditPart2 {

	@Override
	public void refreshDiagramModel()
	{
		((SchemaEditModel) getModel()).edit();
	}

	@Override
	public void createEditPolicies() {
		super.createEditPolicies();
		installEditPolicy(EditPolicy.DIRECT_EDIT_ROLE, new LabelDirectEditPolicy(DirectEditConstants.DEFAULT));
	}

	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		// The figure is refreshed whatever property changed.
		refreshFigure();
	}

	@Override
	public EditPart getTargetEditPart(Request request) {
		Object type = request.getType();
		// Request types are compared by identity with the shared constants. A request of any other
		// type goes to the parent, or gets null when there is no parent.
		if (RequestConstants.REQ_CREATE == type || RequestConstants.REQ_SELECTION == type || RequestConstants.REQ_ADD == type
				|| RequestConstants.REQ_CONNECTION_START == type || RequestConstants.REQ_CONNECTION_END == type
				|| RequestConstants.REQ_RECONNECT_SOURCE == type || RequestConstants.REQ_RECONNECT_TARGET == type) {
			return super.getTargetEditPart(request);
		}
		EditPart parent = getParent();
		if (parent != null)
			return parent.getTargetEditPart(request);
		return null;
	}
}
